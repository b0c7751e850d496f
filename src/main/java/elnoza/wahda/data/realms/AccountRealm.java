/*
 * Persisted Realm model for the local account: one row keyed by id that holds the phone number,
 * user name, jid, notification token, a settings object, the account's contacts and chat rooms,
 * and three groups of alert, vibrate and popup flags with matching paths. All state is private and
 * reached through plain getters and setters, with three helpers at the end that derive a display
 * title, a full jid with the "@wahda" suffix, and whether a universal password is set. The
 * constructor switches on all nine group flags, so a new account starts with every one of those
 * options enabled.
 */
package elnoza.wahda.data.realms;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class AccountRealm extends RealmObject {
    /**
     * Realm primary key, so each stored account needs a distinct id; nothing in this class assigns
     * it, so it stays 0 until setId is called.
     */
    @PrimaryKey
    private long id;
    private String phoneNumber;
    private SettingsRealm settings;
    /**
     * Contacts and chat rooms are Realm lists of linked objects, and both start null because the
     * constructor does not create them.
     */
    private RealmList<ContactsRealm> contacts;
    private RealmList<ChatRoomsRealm> chatRooms;
    private String profilePic;
    private String userName;
    private String jid;
    private String notificationToken;
    /**
     * Nine flags in three groups (bc, gc, sc), each with alert, vibrate and popup, are all set
     * true by the constructor; isCreatingEnabled is declared on the same line but keeps Java's
     * default of false.
     */
    private boolean bcAlert,bcVibrate,bcPopup,gcAlert,gcVibrate,gcPopup,scAlert,scVibrate,scPopup,isCreatingEnabled;
    private String universalPassword;
    private boolean isRoomPassword;
    private boolean isMessagePassword;
    /**
     * One path for each flag group (sc, bc, gc), plus separate call and video call sound paths;
     * none of them has a default, so all start null.
     */
    private String scPath;
    private String bcPath;
    private String gcPath;
    private  String callSoundPath;
    private  String videoCallSoundPath;
    private boolean isAllHidden;

    /**
     * Only isAllHidden and the nine group flags get values here; every reference field, including
     * settings and both lists, is still null on a fresh instance until its setter runs.
     */
    public AccountRealm() {
        isAllHidden=false;
        bcAlert=true;
        bcVibrate=true;
        bcPopup=true;
        gcAlert=true;
        gcVibrate=true;
        gcPopup=true;
        scAlert=true;
        scVibrate=true;
        scPopup=true;

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public SettingsRealm getSettings() {
        return settings;
    }

    public void setSettings(SettingsRealm settings) {
        this.settings = settings;
    }

    /**
     * Returns the RealmList field typed as List even though the setter takes a RealmList, so
     * callers see only the List interface unless they cast.
     */
    public List<ContactsRealm> getContacts() {
        return contacts;
    }

    public void setContacts(RealmList<ContactsRealm> contacts) {
        this.contacts = contacts;
    }

    public RealmList<ChatRoomsRealm> getChatRooms() {
        return chatRooms;
    }

    public void setChatRooms(RealmList<ChatRoomsRealm> chatRooms) {
        this.chatRooms = chatRooms;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getNotificationToken() {
        return notificationToken;
    }

    public void setNotificationToken(String notificationToken) {
        this.notificationToken = notificationToken;
    }

    public boolean isBcAlert() {
        return bcAlert;
    }

    public void setBcAlert(boolean bcAlert) {
        this.bcAlert = bcAlert;
    }

    public boolean isBcVibrate() {
        return bcVibrate;
    }

    public void setBcVibrate(boolean bcVibrate) {
        this.bcVibrate = bcVibrate;
    }

    public boolean isBcPopup() {
        return bcPopup;
    }

    public void setBcPopup(boolean bcPopup) {
        this.bcPopup = bcPopup;
    }

    public boolean isGcAlert() {
        return gcAlert;
    }

    public void setGcAlert(boolean gcAlert) {
        this.gcAlert = gcAlert;
    }

    public boolean isGcVibrate() {
        return gcVibrate;
    }

    public void setGcVibrate(boolean gcVibrate) {
        this.gcVibrate = gcVibrate;
    }

    public boolean isGcPopup() {
        return gcPopup;
    }

    public void setGcPopup(boolean gcPopup) {
        this.gcPopup = gcPopup;
    }

    public boolean isScAlert() {
        return scAlert;
    }

    public void setScAlert(boolean scAlert) {
        this.scAlert = scAlert;
    }

    public boolean isScVibrate() {
        return scVibrate;
    }

    public void setScVibrate(boolean scVibrate) {
        this.scVibrate = scVibrate;
    }

    public boolean isScPopup() {
        return scPopup;
    }

    public void setScPopup(boolean scPopup) {
        this.scPopup = scPopup;
    }

    public String getUniversalPassword() {
        return universalPassword;
    }

    public void setUniversalPassword(String universalPassword) {
        this.universalPassword = universalPassword;
    }

    /**
     * Only a flag; whether a universal password exists is decided separately by
     * hasUniverzalPassword from the string itself.
     */
    public boolean isRoomPassword() {
        return isRoomPassword;
    }

    public void setRoomPassword(boolean roomPassword) {
        isRoomPassword = roomPassword;
    }

    public boolean isMessagePassword() {
        return isMessagePassword;
    }

    public void setMessagePassword(boolean messagePassword) {
        isMessagePassword = messagePassword;
    }

    public boolean isCreatingEnabled() {
        return isCreatingEnabled;
    }

    public void setCreatingEnabled(boolean creatingEnabled) {
        isCreatingEnabled = creatingEnabled;
    }


    public String getBcPath() {
        return bcPath;
    }

    public void setBcPath(String bcPath) {
        this.bcPath = bcPath;
    }

    public String getGcPath() {
        return gcPath;
    }

    public void setGcPath(String gcPath) {
        this.gcPath = gcPath;
    }

    public String getScPath() {
        return scPath;
    }

    public void setScPath(String scPath) {
        this.scPath = scPath;
    }

    public boolean isAllHidden() {
        return isAllHidden;
    }

    public void setAllHidden(boolean allHidden) {
        isAllHidden = allHidden;
    }

    public String getCallSoundPath() {
        return callSoundPath;
    }

    public void setCallSoundPath(String callSoundPath) {
        this.callSoundPath = callSoundPath;
    }

    public String getVideoCallSoundPath() {
        return videoCallSoundPath;
    }

    public void setVideoCallSoundPath(String videoCallSoundPath) {
        this.videoCallSoundPath = videoCallSoundPath;
    }

    public String toFullJid(){
        return jid+"@wahda";
    }

    /**
     * Prefers userName when it has at least one character, otherwise returns phoneNumber without
     * checking it; userName "" with phoneNumber "555" gives "555", and both null gives null.
     */
    public String getTitle(){
        if(userName!=null && !userName.isEmpty()){
            return userName;
        }else {
            return phoneNumber;
        }
    }
    /**
     * True only for a non-null, non-empty universalPassword; no trimming is done, so a single
     * space counts as set.
     */
    public boolean hasUniverzalPassword(){
        if(universalPassword!=null&&!universalPassword.isEmpty()){
            return true;
        }else  {
            return  false;
        }
    }

}
