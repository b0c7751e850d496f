/*
 * Gathers device and identity data: a network address, XMPP ids derived from the MD5 hex of phone
 * numbers, a profile picture URL on SERVER_HOST, room ids built from contact lists, the SIM
 * country, the profile owner's name and a geocoded address. The name is cached in a static field
 * after the first successful read. The address lookups catch their exceptions and fall back to an
 * empty string.
 */
package elnoza.wahda.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.google.common.base.Joiner;
import com.google.common.collect.Ordering;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;

import okhttp3.HttpUrl;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class DeviceInfo {

    /**
     * This stays null until a profile name is found, so later calls retry the query.
     */
    private static String mUserName;

    /**
     * Returns the first non-loopback address, IPv4 or IPv6, in interface enumeration order; it
     * returns "" when there is none or when enumeration throws.
     */
    public static String getIpAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface networkInterface : interfaces) {
                List<InetAddress> addresses = Collections.list(networkInterface.getInetAddresses());
                for (InetAddress address : addresses) {
                    if (!address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return "";
    }

    /**
     * Host of the app's servers (REST on port 2376, XMPP on 5222); the system property
     * "wahda.host" points it at another machine.
     */
    public static final String SERVER_HOST = System.getProperty("wahda.host", "203.0.113.10");

    public static String toBasicJid(String pJid) {
        // replace removes every occurrence of "@wahda", so "abc@wahda" becomes "abc"; a conference
        // address is left unchanged because its domain does not start with "@wahda".
        return pJid.replace("@wahda", "");
    }

    public static String toJid(String pPhoneNumber) {
        // The result is the 32 lowercase hex characters of the number's MD5 plus the domain, so
        // toJid(n) always equals toXmppUser(n) + "@wahda".
        return new String(Hex.encodeHex(DigestUtils.md5(pPhoneNumber))) + "@wahda";
    }

    public static String toConferenceJid(String pPhoneNumber) {
        return new String(Hex.encodeHex(DigestUtils.md5(pPhoneNumber))) + "@conference.wahda";
    }

    public static String toXmppUser(String pPhoneNumber) {
        return new String(Hex.encodeHex(DigestUtils.md5(pPhoneNumber)));
    }

    public static String generateProfilePicPath(String pPhoneNumber) {
        // The MD5 hex of the encrypted phone number is used as both the folder and the file name,
        // giving the path hash/hash.jpg over http on port 2376.
        return new HttpUrl.Builder()
                .scheme("http")
                .host(SERVER_HOST)
                .port(2376)
                .addPathSegment(new String(Hex.encodeHex(DigestUtils.md5(WahdaEncryptor.encryptPhoneNumber(pPhoneNumber)))))
                .addPathSegment(new String(Hex.encodeHex(DigestUtils.md5(WahdaEncryptor.encryptPhoneNumber(pPhoneNumber)))) + ".jpg")
                .build()
                .toString();
    }

    public static String toRoomStanzaId(List<String> pContacts, Boolean pAddPrivate) {
        // The contacts are sorted case-insensitively, so the same contacts in any order give the
        // same id.
        Ordering<String> ordering = Ordering.from(String.CASE_INSENSITIVE_ORDER);
        List<String> sortedList = ordering.sortedCopy(pContacts);

        // "true" or "false" is used as the separator, so the flag changes the id. Example: ["bob",
        // "Alice"] with false joins to "Alicefalsebob" before hashing. A single contact has no
        // separator, so the flag has no effect, and duplicates are kept.
        Joiner joiner = Joiner.on(pAddPrivate.toString());
        String contactsPlain = joiner.join(sortedList);

        return new String(Hex.encodeHex(DigestUtils.md5(contactsPlain)));
    }

    public static String getImei(Context pContext) {

        // No hardware id is read: the result is the stored notification token once an account
        // exists, and otherwise a new random UUID, which differs on every call.
        AccountRealm accountRealm = Database.registration().getAccount();
        if (accountRealm == null) {
            return UUID.randomUUID().toString();
        } else {
            return accountRealm.getNotificationToken();
        }
    }

    public static String getSimCountryCode(Context pContext) {
        // Emulator builds, whose product name contains "sdk", get a fixed code without querying
        // telephony.
        if (Build.PRODUCT.matches(".*_?sdk_?.*")) return "SK";
        TelephonyManager telephonyManager = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM's ISO country code is uppercased, for example "sk" becomes "SK".
        return telephonyManager.getSimCountryIso().toUpperCase();
    }

    public static String getUserName(Context pContext) {

        if (mUserName == null) {

            // While the permission check fails or the profile is empty, mUserName stays null and
            // the query repeats on the next call.
            if (Permissions.hasPermission(pContext, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)) {

                ContentResolver cr = pContext.getContentResolver();
                Uri uri = ContactsContract.Profile.CONTENT_URI;
                Cursor cursor = cr.query(uri, null, null, null, null);

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    mUserName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    cursor.close();
                }

                cursor.close();
            }
        }

        return mUserName;
    }

    public static boolean hasInternetConnection(Context pContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the capabilities come back null, and the method returns false.
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        // A connected network counts only once the system has validated it.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public static String getLocation(Context pContext) {

        Geocoder geocoder = new Geocoder(pContext, Locale.getDefault());
        StringBuilder stringBuilder = new StringBuilder();

        try {
            double longitude;
            double latitude;
            LocationManager manager = (LocationManager) pContext.getSystemService(Context.LOCATION_SERVICE);

            // Both fine and coarse location permissions are required; without them the method
            // returns "".
            if (ActivityCompat.checkSelfPermission(pContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(pContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Only the last cached GPS fix is used and no new fix is requested, so a device
                // that has never had one returns "".
                Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) return "";
                longitude = location.getLongitude();
                latitude = location.getLatitude();

                // At most one address is requested; an IOException from the geocoder ends in ""
                // because nothing has been appended yet.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                if (addresses.size() > 0) {
                    // getMaxAddressLineIndex() is the index of the last line, so it is included
                    for (int index = 0; index <= addresses.get(0).getMaxAddressLineIndex(); index++) {
                        // Each line is followed by a space, so two lines come out as "line0 line1
                        // " with a trailing space.
                        stringBuilder.append(addresses.get(0).getAddressLine(index)).append(" ");
                    }
                }
            }
        } catch (IOException ignored) {
        }

        return stringBuilder.toString();
    }

}
