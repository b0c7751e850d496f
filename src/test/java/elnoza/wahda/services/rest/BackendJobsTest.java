package elnoza.wahda.services.rest;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import elnoza.backend.BackendServer;
import elnoza.wahda.R;
import elnoza.wahda.activities.chat.AddMemberActivity;
import elnoza.wahda.activities.registration.RegistrationActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ContactsRealm;
import elnoza.wahda.utils.Validations;
import elnoza.wahda.utils.WahdaEncryptor;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs that reach the app's REST server, from their screens, against the backend stand-in on
 * 127.0.0.1:2376.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    /** The device's address book: numbers with names (the phones query only). */
    public static class DeviceContacts extends ContentProvider {
        static final List<String[]> ROWS = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) ROWS.forEach(cursor::addRow);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final Random mRandom = new Random();

    @Before
    public void setUp() throws IOException {
        BackendServer.start(BackendServer.PORT);
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        DeviceContacts.ROWS.clear();
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        shadowOf((TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("de");
    }

    @Test
    public void registrationSignsInStartsXmppAndOpensChatList() throws Exception {
        String phone = newNumber();
        register(phone);

        AccountRealm account = Database.registration().getAccount();
        assertEquals(Validations.toInternationalFormat(phone, "DE"), account.getPhoneNumber());
        assertEquals("elnoza.wahda.services.xmpp.XmppService", shadowOf(mApp).getNextStartedService().getComponent().getClassName());
        assertEquals("elnoza.wahda.activities.chat.ChatRoomsActivity", shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        JsonObject sessions = call("GET", "sessions", null, account.getJid(), account.getNotificationToken());
        assertEquals(Build.MODEL, sessions.getAsJsonArray("data").get(0).getAsJsonObject().get("device").getAsString());
    }

    @Test
    public void refusedNumberIsNotSent() throws Exception {
        Activity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(screen, R.id.ra_phone_number, "12");
        Thread.sleep(300);
        idle();
        assertEquals(mApp.getString(R.string.toast_wrong_phone_number), snackbar(screen));
        assertFalse(Database.registration().isRegistered());
    }

    @Test
    public void registrationSyncsTheDeviceContacts() throws Exception {
        String other = newNumber();
        String otherJid = registerElsewhere(other, "Bea");
        DeviceContacts.ROWS.add(new String[]{other, "Beatrix"});
        register(newNumber());

        String international = Validations.toInternationalFormat(other, "DE");
        waitFor(() -> Database.contacts().hasContact(international));
        ContactsRealm contact = Database.contacts().getContact(international);
        assertEquals("Bea", contact.getName());
        assertEquals(otherJid, contact.getJid());
    }

    @Test
    public void addsAContactByNumber() throws Exception {
        String other = newNumber();
        registerElsewhere(other, "Cem");
        register(newNumber());

        Activity screen = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        type(screen, R.id.am_phone_number, other);
        String international = Validations.toInternationalFormat(other, "DE");
        waitFor(() -> Database.contacts().hasContact(international));
        assertEquals("Cem", Database.contacts().getContact(international).getName());
        assertEquals(1, ((ListView) screen.findViewById(R.id.contact_list)).getAdapter().getCount());
    }

    @Test
    public void anErrorAnswerShowsTheServerError() throws Exception {
        register(newNumber());
        Realm.getDefaultInstance().executeTransaction(realm -> Database.registration().getAccount().setNotificationToken("stale"));

        Activity screen = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        type(screen, R.id.am_phone_number, newNumber());
        waitFor(() -> mApp.getString(R.string.toast_server_error).equals(snackbar(screen)));
    }

    /** Registers the number through the registration screen and waits for the account. */
    private void register(String phone) throws Exception {
        Activity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(screen, R.id.ra_phone_number, phone);
        waitFor(() -> Database.registration().isRegistered());
        idle();
    }

    /** Registers the number from another device, straight at the server; returns its jid. */
    private String registerElsewhere(String phone, String name) throws IOException {
        JsonObject body = new JsonObject();
        String token = UUID.randomUUID().toString();
        body.addProperty("phoneNumber", WahdaEncryptor.encryptPhoneNumber(Validations.toInternationalFormat(phone, "DE")));
        body.addProperty("imei", token);
        body.addProperty("userName", name);
        call("POST", "register", body.toString(), null, null);
        return org.apache.commons.codec.digest.DigestUtils.md5Hex(Validations.toInternationalFormat(phone, "DE") + token) + "@wahda";
    }

    private static JsonObject call(String method, String path, String body, String jid, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AbstractRequest.BASE_URL + path).openConnection();
        connection.setRequestMethod(method);
        if (jid != null) {
            connection.setRequestProperty("Wahda-Jid", jid);
            connection.setRequestProperty("Wahda-Token", token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) out.write(b);
            return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        }
    }

    /** A German mobile number nobody has registered yet, in national form. */
    private String newNumber() {
        return String.format("0151%08d", mRandom.nextInt(100_000_000));
    }

    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static String snackbar(Activity screen) {
        TextView text = screen.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
