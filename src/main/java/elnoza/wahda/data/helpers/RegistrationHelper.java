/*
 * Keeps the app's single stored account record and its contacts in the default Realm, and builds
 * settings lists from the device ringtone catalogue and a bundled phone-prefix JSON resource. Most
 * methods open the default Realm, take the first AccountRealm, change it inside a begin/commit
 * transaction and close the instance. register creates that record with every alert flag on and
 * sound paths pointing at bundled raw resources, and restoreDefaults writes the same values back.
 * listLocalNotificationSounds reads the stored path to mark the selected sound, and saveSound
 * writes the user's choice. Several methods expect register to have run already, because they call
 * setters on the account without a null check.
 */
package elnoza.wahda.data.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.databinding.ObservableArrayList;
import android.media.RingtoneManager;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import elnoza.wahda.R;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ContactsRealm;
import elnoza.wahda.enums.NotificationsSettingTypeEnum;
import elnoza.wahda.enums.SoundTypeEnum;
import elnoza.wahda.services.rest.json.Authorization;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.Profile;
import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.utils.WahdaEncryptor;
import elnoza.wahda.view.models.CountryPhoneItemModelView;
import elnoza.wahda.view.models.settings.SettingsSoundItemViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper that gets the context field from AbstractHelper and uses it for resources, the package
 * name and the ringtone manager.
 */
public class RegistrationHelper extends AbstractHelper {

    public RegistrationHelper(Context context) {
        super(context);
    }
    /**
     * Builds the sound picker list: a bundled default entry first, then every system sound of the
     * matching type, with a flag on each entry that is true only where its path equals the path
     * stored for this sound type.
     */
    public ObservableArrayList<SettingsSoundItemViewModel> listLocalNotificationSounds(SoundTypeEnum soundTypeEnum) {
        RingtoneManager ringtoneManager = new RingtoneManager(context);
        // Call and video-call types list ringtones; every other type lists notification sounds.
        ringtoneManager.setType(soundTypeEnum.equals(SoundTypeEnum.CALL) || soundTypeEnum.equals(SoundTypeEnum.VIDEO_CALL) ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = ringtoneManager.getCursor();

        Realm realm = Realm.getDefaultInstance();
        AccountRealm account  = realm.where(AccountRealm.class).findFirst();
        // BASIC's path is the starting value, so a type matched by no branch below is compared
        // against the basic chat sound.
        String currentSound = account.getBcPath();
        if (soundTypeEnum.equals(SoundTypeEnum.BASIC)){
            currentSound = account.getBcPath();
        } else if (soundTypeEnum.equals(SoundTypeEnum.GROUP)) {
            currentSound = account.getGcPath();
        } else if (soundTypeEnum.equals(SoundTypeEnum.SECRET)) {
            currentSound = account.getScPath();
        }
        else if (soundTypeEnum.equals(SoundTypeEnum.CALL)) {
            currentSound = account.getCallSoundPath();
        }
        else if (soundTypeEnum.equals(SoundTypeEnum.VIDEO_CALL)) {
            currentSound = account.getVideoCallSoundPath();
        }
        // The paths are plain Strings, so they can still be read after the instance is closed.
        realm.close();


        ObservableArrayList<SettingsSoundItemViewModel> list = new ObservableArrayList<>();
        String path = String.format("%s://%s/%s/%s", ContentResolver.SCHEME_ANDROID_RESOURCE, context.getPackageName(), "raw", soundTypeEnum.equals(SoundTypeEnum.CALL) || soundTypeEnum.equals(SoundTypeEnum.VIDEO_CALL) ? "ringtone" : "alert");
        list.add(new SettingsSoundItemViewModel(path.equals(currentSound), context.getString(R.string.set_settings_sound_default), path));
        while (cursor.moveToNext()){
            String name = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
             path = cursor.getString(RingtoneManager.URI_COLUMN_INDEX) + "/" + cursor.getString(RingtoneManager.ID_COLUMN_INDEX);
            list.add(new SettingsSoundItemViewModel(path.equals(currentSound), name, path));
        }
        cursor.close();
        return list;
    }
    /**
     * Returns the dialling prefix stored under the given key in the raw "phone" JSON object. A
     * missing key, a read error or a parse error all give "".
     */
    public String getPrefix(String country) {
        try {
            InputStream is = context.getResources().openRawResource(R.raw.phone);
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder json = new StringBuilder();
            String nextLine;
            // Lines are joined without separators. That does not change valid JSON, because line
            // breaks between tokens are not significant.
            while ((nextLine = br.readLine()) != null) {
                json.append(nextLine);
            }
            br.close();
            JSONObject jsonObject = new JSONObject(json.toString());
            return jsonObject.has(country) ? jsonObject.getString(country) : "";
        }catch (IOException | JSONException e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Produces country entries sorted by display name, where the first entry of each initial
     * letter carries that letter as a section header. Callers get whatever was built before an
     * IOException or top-level JSONException, which may be an empty list.
     */
    public List<CountryPhoneItemModelView> getCountriesPhoneNumbers() {
        List<CountryPhoneItemModelView> list = new ArrayList<>();
        try {
            InputStream is = context.getResources().openRawResource(R.raw.phone);

            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder json = new StringBuilder();
            String nextLine;
            while ((nextLine = br.readLine()) != null) {
                json.append(nextLine);
            }
            br.close();
            JSONObject jsonObject = new JSONObject(json.toString());
            Iterator<String> keys = jsonObject.keys();

            List<CountryPhoneItemModelView> unsortedList = new ArrayList<>();
            while (keys.hasNext()) {
                try {
                    String code = keys.next();
                    String prefix = jsonObject.getString(code);
                    // Each key is used as a region code, and the display name comes from the
                    // device's default locale, so the order and the headers change with the
                    // language.
                    Locale locale = new Locale("", code);
                    unsortedList.add(new CountryPhoneItemModelView("", locale.getDisplayCountry(), prefix, code));
                    // The list is re-sorted after each insertion. Only its final state after the
                    // loop matters, and that state is ordered by display name.
                    Collections.sort(unsortedList, (obj1, obj2) -> (obj1.getCountry().compareTo(obj2.getCountry())));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String currentLetter = "";
            for (CountryPhoneItemModelView item : unsortedList) {
                // Example: for Albania, Algeria, Belgium, Albania starts "A" and gets a header
                // copy, Algeria matches and is added as is, and Belgium starts a new "B" header.
                if (currentLetter.isEmpty() || !item.getCountry().toUpperCase().startsWith(currentLetter))
                {
                    currentLetter = item.getCountry().substring(0, 1);
                    list.add(new CountryPhoneItemModelView(currentLetter.toUpperCase(), item.getCountry(), item.getPrefix(), item.getCode()));
                }
                else{
                    list.add(item);
                }
            }
            return list;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Any stored account row counts as registered. No field is checked.
     */
    public boolean isRegistered(){
        Realm realm = Realm.getDefaultInstance();
        boolean isRegistered = realm.where(AccountRealm.class).findFirst() != null;
        realm.close();
        return isRegistered;
    }
    /**
     * Inserts a contact only when no stored contact has the same phone number. An existing match
     * is left as it is, with no fields updated.
     */
    public void addContact(Contact contact){
        Realm realm = Realm.getDefaultInstance();
            // The query runs outside a transaction. The write transaction opens only when an
            // insert is needed.
            ContactsRealm contactRealm = realm.where(ContactsRealm.class).equalTo("phoneNumber", contact.getPhoneNumber()).findFirst();
            if (contactRealm == null) {
                realm.beginTransaction();
                contactRealm = create(ContactsRealm.class);
                contactRealm.setAvatarUrl(contact.getAvatarUrl());
                contactRealm.setName(contact.getUsername());
                contactRealm.setHidden(contact.isHidden());
                contactRealm.setPhoneNumber(contact.getPhoneNumber());
                contactRealm.setJid(contact.getJid());
                realm.commitTransaction();
            }
        realm.close();
    }
    /**
     * Creates a new account row from the server authorization. Every call adds another row, and
     * the other methods only ever use the first one.
     */
    public void register(Authorization model){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        AccountRealm modelRealm = create(AccountRealm.class);
        modelRealm.setPhoneNumber(WahdaEncryptor.decryptPhoneNumber(model.getPhoneNumberHash()));
        // A null server username falls back to the name DeviceInfo reads from the device.
        modelRealm.setUserName( model.getUserName() != null ? model.getUserName() :  DeviceInfo.getUserName(context));
        // The notification token holds the decrypted IMEI value. updateAccount relies on this,
        // because it rebuilds the jid from the phone number plus this token.
        modelRealm.setNotificationToken(WahdaEncryptor.decryptImeiCode(model.getImeiHash()));
        // The jid input is the decrypted phone number concatenated with the decrypted IMEI.
        modelRealm.setJid(DeviceInfo.toJid(modelRealm.getPhoneNumber() + WahdaEncryptor.decryptImeiCode(model.getImeiHash())));
        // Every secret, basic and group notification flag starts on, matching what restoreDefaults
        // resets them to.
        modelRealm.setScVibrate(true);
        modelRealm.setScPopup(true);
        modelRealm.setScAlert(true);
        modelRealm.setBcVibrate(true);
        modelRealm.setBcPopup(true);
        modelRealm.setBcAlert(true);
        modelRealm.setGcVibrate(true);
        modelRealm.setGcPopup(true);
        modelRealm.setGcAlert(true);
        String path = String.format("%s://%s/%s/%s", ContentResolver.SCHEME_ANDROID_RESOURCE, context.getPackageName(), "raw", "alert");
        String ringtonePath = String.format("%s://%s/%s/%s", ContentResolver.SCHEME_ANDROID_RESOURCE, context.getPackageName(), "raw", "ringtone");
        modelRealm.setBcPath(path);
        modelRealm.setGcPath(path);
        modelRealm.setScPath(path);
        modelRealm.setVideoCallSoundPath(ringtonePath);
        modelRealm.setCallSoundPath(ringtonePath);

        realm.commitTransaction();
        realm.close();
    }
    /**
     * Turns one notification flag on or off, choosing it by the enum constant. With no account
     * stored, nothing is written.
     */
    public void setNotificationSettings(boolean isOn, NotificationsSettingTypeEnum type){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm modelRealm = realm.where(AccountRealm.class).findFirst();
        if (modelRealm != null){
            realm.beginTransaction();

            // The nine cases each map to exactly one setter. A constant not listed here still
            // opens and commits a transaction but changes nothing.
            switch (type){
                case BASIC_ALERT:{
                    modelRealm.setBcAlert(isOn);
                    break;
                }
                case BASIC_VIBRATE:{
                    modelRealm.setBcVibrate(isOn);
                    break;
                }
                case BASIC_POPUP:{
                    modelRealm.setBcPopup(isOn);
                    break;
                }
                case GROUP_ALERT:{
                    modelRealm.setGcAlert(isOn);
                    break;
                }
                case GROUP_VIBRATE:{
                    modelRealm.setGcVibrate(isOn);
                    break;
                }
                case GROUP_POPUP:{
                    modelRealm.setGcPopup(isOn);
                    break;
                }
                case SECRET_ALERT:{
                    modelRealm.setScAlert(isOn);
                    break;
                }
                case SECRET_POPUP:{
                    modelRealm.setScPopup(isOn);
                    break;
                }
                case SECRET_VIBRATE:{
                    modelRealm.setScVibrate(isOn);
                    break;
                }
            }
            realm.commitTransaction();
        }
        realm.close();
    }
    /**
     * Stores the chosen path for one sound type, using the same type-to-field mapping that
     * listLocalNotificationSounds reads from. It requires a stored account, because the result of
     * findFirst is not null-checked.
     */
    public void saveSound(SoundTypeEnum type, String path){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm modelRealm = realm.where(AccountRealm.class).findFirst();
        realm.beginTransaction();

        if (type.equals(SoundTypeEnum.BASIC)){
            modelRealm.setBcPath(path);
        } else if (type.equals(SoundTypeEnum.GROUP)) {
            modelRealm.setGcPath(path);
        } else if (type.equals(SoundTypeEnum.SECRET)) {
            modelRealm.setScPath(path);
        }
        else if (type.equals(SoundTypeEnum.CALL)) {
            modelRealm.setCallSoundPath(path);
        }
        else if (type.equals(SoundTypeEnum.VIDEO_CALL)) {
            modelRealm.setVideoCallSoundPath(path);
        }

        realm.commitTransaction();
        realm.close();
    }
    /**
     * Resets all nine flags and the five sound paths to the values register assigns. Other account
     * fields such as the password, the profile picture and the jid are left as they are.
     */
    public void restoreDefaults(){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm modelRealm = realm.where(AccountRealm.class).findFirst();
        realm.beginTransaction();

        modelRealm.setBcAlert(true);
        modelRealm.setBcVibrate(true);
        modelRealm.setBcPopup(true);
        modelRealm.setGcAlert(true);
        modelRealm.setGcVibrate(true);
        modelRealm.setGcPopup(true);
        modelRealm.setScAlert(true);
        modelRealm.setScPopup(true);
        modelRealm.setScVibrate(true);
        String path = String.format("%s://%s/%s/%s", ContentResolver.SCHEME_ANDROID_RESOURCE, context.getPackageName(), "raw", "alert");
        String ringtonePath = String.format("%s://%s/%s/%s", ContentResolver.SCHEME_ANDROID_RESOURCE, context.getPackageName(), "raw", "ringtone");
        modelRealm.setBcPath(path);
        modelRealm.setGcPath(path);
        modelRealm.setScPath(path);
        modelRealm.setVideoCallSoundPath(ringtonePath);
        modelRealm.setCallSoundPath(ringtonePath);

        realm.commitTransaction();
        realm.close();
    }
    /**
     * Saves the given text unchanged into the universal password field. With no account stored,
     * nothing happens.
     */
    public void createUniversalPassword(String cleanText){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm modelRealm = realm.where(AccountRealm.class).findFirst();
        if (modelRealm != null){
            realm.beginTransaction();

            modelRealm.setUniversalPassword(cleanText);
            realm.commitTransaction();
        }
        realm.close();
    }
    /**
     * Clears the password by storing an empty string, not null.
     */
    public void clearPassword(){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm modelRealm = realm.where(AccountRealm.class).findFirst();
        if (modelRealm != null){
            realm.beginTransaction();

            modelRealm.setUniversalPassword("");
            realm.commitTransaction();
        }
        realm.close();
    }
    public void enableCreatingMessageUniversal(boolean isEnable){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm modelRealm = realm.where(AccountRealm.class).findFirst();
        if (modelRealm != null){
            realm.beginTransaction();

            modelRealm.setCreatingEnabled(isEnable);
            realm.commitTransaction();
        }
        realm.close();
    }
    public void enableMessageUniversalPassword(boolean isEnable){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm modelRealm = realm.where(AccountRealm.class).findFirst();
        if (modelRealm != null){
            realm.beginTransaction();

            modelRealm.setMessagePassword(isEnable);
            realm.commitTransaction();
        }
        realm.close();
    }
    public void enableRoomUniversalPassword(boolean isEnable){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm modelRealm = realm.where(AccountRealm.class).findFirst();
        if (modelRealm != null){
            realm.beginTransaction();

            modelRealm.setRoomPassword(isEnable);
            realm.commitTransaction();
        }
        realm.close();
    }
    /**
     * Stores a profile picture path that DeviceInfo derives from the account's jid, so it follows
     * the jid as it stood at the time of the call.
     */
    public void addProfilePic(){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm modelRealm = realm.where(AccountRealm.class).findFirst();
        if (modelRealm != null){
            realm.beginTransaction();

            modelRealm.setProfilePic(DeviceInfo.generateProfilePicPath(modelRealm.getJid()));
            realm.commitTransaction();
        }
        realm.close();
    }
    /**
     * Marks the profile picture as absent with an empty string.
     */
    public void removeProfilePic(){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm modelRealm = realm.where(AccountRealm.class).findFirst();
        if (modelRealm != null){
            realm.beginTransaction();

            modelRealm.setProfilePic("");
            realm.commitTransaction();
        }
        realm.close();
    }
    /**
     * Copies only the username from the profile and ignores its other fields.
     */
    public void updateProfile(Profile profile){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm modelRealm = realm.where(AccountRealm.class).findFirst();
        if (modelRealm != null){
            realm.beginTransaction();

            modelRealm.setUserName(profile.getUsername());
            realm.commitTransaction();
        }
        realm.close();
    }
    /**
     * Sets the all-hidden flag. It requires a stored account, because the account is not
     * null-checked.
     */
    public void setAllStatus(boolean isHidden){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm modelRealm = realm.where(AccountRealm.class).findFirst();
        realm.beginTransaction();

        modelRealm.setAllHidden(isHidden);
        realm.commitTransaction();
        realm.close();
    }
    /**
     * Copies the account into a new Contact, passing constant flags and the current time in
     * milliseconds. It needs a stored account, and the instance is closed only after every field
     * has been read.
     */
    public Contact getMyContact(){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm account  = realm.where(AccountRealm.class).findFirst();
        Contact contact = new Contact(
                account.getId(),
                account.getUserName(),
                account.getJid(),
                account.getProfilePic(),
                account.getPhoneNumber(),
                false,
                true,
                new Date().getTime(),
                true
                );
        realm.close();
        return contact;
    }
    /**
     * Returns the managed account object, or null when none exists. The Realm instance is not
     * closed here, so the object stays readable on the calling thread.
     */
    public AccountRealm getAccount(){
        Realm realm = Realm.getDefaultInstance();
        AccountRealm account  = realm.where(AccountRealm.class).findFirst();
        return account;
    }
    /**
     * Rebuilds the jid from the phone number plus the notification token. Right after register,
     * this gives the same input register used, so the jid changes only if the token was changed
     * later.
     */
    public void updateAccount(){

        Realm realm = Realm.getDefaultInstance();
        AccountRealm account  = realm.where(AccountRealm.class).findFirst();
        realm.beginTransaction();
        account.setJid(DeviceInfo.toJid(account.getPhoneNumber() + account.getNotificationToken()));
        realm.commitTransaction();
    }
}
