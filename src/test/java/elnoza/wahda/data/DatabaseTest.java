/*
 * Exercises Database's registration, contacts, messages and logs helpers under Robolectric,
 * checking each result through the same helpers the app calls. Most tests first call registerWith,
 * because the own JID, the contacts and the rooms all come from the registered account. Contact
 * ids come back in the order the contacts were passed, and later addRoom calls pick members by
 * that position. The first test asserts that no account exists before register, so it needs an
 * empty store at its start.
 */
package elnoza.wahda.data;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ContactsRealm;
import elnoza.wahda.enums.ChatMessageTypeEnum;
import elnoza.wahda.enums.FileTypeEnum;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.enums.NotificationsSettingTypeEnum;
import elnoza.wahda.enums.SoundTypeEnum;
import elnoza.wahda.services.rest.json.Authorization;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.utils.FileUtils;
import elnoza.wahda.utils.WahdaEncryptor;
import elnoza.wahda.view.models.chat.ChatMessageItemModelView;
import elnoza.wahda.view.models.chat.ChatRoomItemModelView;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The data jobs through Database's helpers, as the screens and the XMPP service call them, on the
 * store the manifest's Application sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The own number: it is hashed into the authorization, and passing it as a contact checks that
     * the own number is not stored as a contact.
     */
    private static final String ME = "+33612345678";
    /**
     * The test expects this value back unhashed as the notification token, and appended to ME to
     * form the account JID.
     */
    private static final String IMEI = "356938035643809";
    /**
     * The default call sound that the test expects after registration and after the schema 1 to 2
     * migration.
     */
    private static final String RINGTONE = "android.resource://elnoza.wahda/raw/ringtone";

    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // Grants the permissions so the contact and account paths that receive the resolver can
        // run in the test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
    }

    /** The registration answer of the server, as its JSON arrives. */
    private static Authorization authorization(String userName) {
        // Built as JSON and read with Gson, so the Authorization fields are filled by their
        // serialized names, as the server's answer would be.
        JsonObject json = new JsonObject();
        // The registration test asserts that the account returns the plain ME and IMEI, so
        // register must recover both from these hashed fields.
        json.addProperty("phoneNumberHash", WahdaEncryptor.encryptPhoneNumber(ME));
        json.addProperty("imeiHash", WahdaEncryptor.encryptImeiCode(IMEI));
        json.addProperty("userName", userName);
        return new Gson().fromJson(json, Authorization.class);
    }

    private static Contact contact(String phone, String name, boolean hidden) {
        // A contact's JID comes from its phone number through DeviceInfo.toJid, the same
        // derivation the file-message test uses for an incoming sender.
        return new Contact(null, name, DeviceInfo.toJid(phone), "", phone, hidden, true, 1000L, false);
    }

    /** Registers the account and stores the contacts as the contact sync does. */
    private List<Long> registerWith(Contact... contacts) {
        // Registers before adding contacts, so the own number is known when addContacts runs and
        // the returned ids skip it.
        Database.registration().register(authorization("Amina"));
        List<Long> ids = new ArrayList<>();
        // Ids keep the order of the arguments, for example ids.get(2) is the third contact, which
        // later subList and get calls depend on.
        for (ContactsRealm c : Database.contacts().addContacts(Arrays.asList(contacts), resolver)) {
            ids.add(c.getId());
        }
        return ids;
    }

    @Test
    public void registersTheAccountFromTheServersAuthorization() {
        assertFalse(Database.registration().isRegistered());
        Database.registration().register(authorization("Amina"));

        AccountRealm account = Database.registration().getAccount();
        assertTrue(Database.registration().isRegistered());
        assertEquals(ME, account.getPhoneNumber());
        assertEquals(IMEI, account.getNotificationToken());
        // The account JID is derived from the number joined with the IMEI, unlike a contact's JID,
        // which comes from the number alone.
        assertEquals(DeviceInfo.toJid(ME + IMEI), account.getJid());
        assertEquals(RINGTONE, account.getCallSoundPath());
        // The own contact carries the account's JID and the authorization's userName.
        Contact me = Database.registration().getMyContact();
        assertEquals(account.getJid(), me.getJid());
        assertEquals("Amina", me.getUsername());
    }

    @Test
    public void storesContactsOnceAndSkipsTheOwnNumber() {
        Contact malik = contact("+33600000001", "Malik", false);
        // Malik is then added again through addContacts, Zaha is added through registration, and
        // syncContact runs on Malik, yet only two contacts remain: Malik once and Zaha, with the
        // own number skipped.
        registerWith(malik, contact(ME, "me", false));
        Database.contacts().addContacts(Collections.singletonList(malik), resolver);
        Database.registration().addContact(contact("+33600000002", "Zaha", true));
        Database.contacts().syncContact(Collections.singletonList(malik), resolver);

        assertEquals(2, Database.contacts().listContacts().size());
        assertTrue(Database.contacts().hasContact("+33600000001"));
        assertFalse(Database.contacts().hasContact(ME));
        ContactsRealm zaha = Database.contacts().getContact("+33600000002");
        // Zaha keeps the hidden flag she was added with, and a newly added contact is not online.
        assertTrue(zaha.isHidden());
        assertFalse(zaha.isOnline());
    }

    @Test
    public void addsEditsDeletesAndListsTheMessagesOfARoom() {
        Contact malik = contact("+33600000001", "Malik", false);
        List<Long> ids = registerWith(malik);
        // From the calls in this file, the second argument marks the room private and the third is
        // its password; here the room is a one-to-one open room with Malik.
        Long roomId = Database.messages().addRoom(ids, false, "");
        String myJid = Database.registration().getAccount().getJid();
        // An outgoing message from the own JID with stanza id s1, the id that the edit and delete
        // calls later use.
        Database.messages().addMessage(roomId, myJid, "s1", "hello", MessageStateEnum.SENDING);
        // an incoming message, as its XMPP body is parsed
        String body = new Message(Database.messages().chatStanzaId(roomId), "hi Amina", "s2", null, false, false, "",
                malik, Collections.singletonList(Database.registration().getMyContact()), "").toJson();
        // The incoming message is serialized and parsed again, carrying the room's chat stanza id,
        // with Malik as sender and the own contact as recipient, so addMessage has to find the
        // room from these fields.
        Database.messages().addMessage(Message.fromJson(body), resolver);
        Database.messages().editMessageText("s1", "hello!");

        // Messages come in insertion order, with the callback ignored: the edited own message
        // first, then Malik's message with his name.
        List<ChatMessageItemModelView> list = Database.messages().listMessages(roomId, time -> { });
        assertEquals(2, list.size());
        assertEquals("hello!", list.get(0).getMessage());
        assertTrue(list.get(0).isMy());
        assertEquals(MessageStateEnum.SENDING, list.get(0).getState());
        assertEquals("hi Amina", list.get(1).getMessage());
        assertFalse(list.get(1).isMy());
        assertEquals("Malik", list.get(1).getUsername());

        Database.messages().deleteMessages(Collections.singletonList("s1"));
        assertEquals(1, Database.messages().listMessages(roomId, time -> { }).size());
        // A one-to-one room takes the contact's name as its title, and after the delete its
        // preview shows the latest remaining message.
        ChatRoomItemModelView room = Database.messages().listAllRooms().get(0);
        assertEquals("Malik", room.getTitle());
        assertEquals("hi Amina", room.getMessage());
    }

    @Test
    public void ownMessagesInAGroupStayTheOwners() {
        List<Long> ids = registerWith(contact("+33600000001", "Malik", false), contact("+33600000002", "Zaha", false));
        // The overload with a fourth argument sets the room title, which getRoomTitle returns.
        Long roomId = Database.messages().addRoom(ids, false, "", "Friends");
        Database.messages().addMessage(roomId, Database.registration().getAccount().getJid(), "s1", "hello all", MessageStateEnum.SENDING);

        // The message type is stored as the enum's name string, and an own message in a group is
        // OWNER.
        assertEquals(ChatMessageTypeEnum.OWNER.name(), Database.messages().getMessage("s1").getType());
        assertEquals("Friends", Database.messages().getRoomTitle(roomId));
    }

    @Test
    public void locksAndUnlocksARoomWithItsOrTheUniversalPassword() {
        List<Long> ids = registerWith(contact("+33600000001", "Malik", false));
        Long roomId = Database.messages().addRoom(ids, false, "");
        Database.messages().lockRoom("secret", roomId);

        assertTrue(Database.messages().getRoom(roomId).isPrivate());
        assertTrue(Database.messages().unlockRoom("secret", roomId));
        assertFalse(Database.messages().unlockRoom("other", roomId));
        Database.registration().createUniversalPassword("universal");
        // The universal password does not open the room until enableRoomUniversalPassword(true) is
        // called.
        assertFalse(Database.messages().unlockRoom("universal", roomId));
        Database.registration().enableRoomUniversalPassword(true);
        assertTrue(Database.messages().unlockRoom("universal", roomId));

        // The one-argument unlockRoom removes the lock, after which the old password no longer
        // opens the room.
        Database.messages().unlockRoom(roomId);
        assertFalse(Database.messages().getRoom(roomId).isPrivate());
        assertFalse(Database.messages().unlockRoom("secret", roomId));
    }

    @Test
    public void lockingMergesIntoThePrivateRoomOfTheSameMembersOnly() {
        List<Long> ids = registerWith(contact("+33600000001", "Malik", false),
                contact("+33600000002", "Zaha", false), contact("+33600000003", "Amir", false));
        // Rooms: open Malik, private Malik with password old, private Malik and Amir, and open
        // Malik and Zaha.
        Long open = Database.messages().addRoom(ids.subList(0, 1), false, "");
        Long secret = Database.messages().addRoom(ids.subList(0, 1), true, "old");
        Long otherGroup = Database.messages().addRoom(Arrays.asList(ids.get(0), ids.get(2)), true, "x", "Other");
        Long group = Database.messages().addRoom(ids.subList(0, 2), false, "", "Group");
        String myJid = Database.registration().getAccount().getJid();
        Database.messages().addMessage(open, myJid, "s1", "moved", MessageStateEnum.SENDING);
        Database.messages().addMessage(group, myJid, "s2", "stays", MessageStateEnum.SENDING);

        // Locking the open room merges it into the private room with the same single member: the
        // open room is deleted, its message moves, and the merged room now opens with the new
        // password.
        Database.messages().lockRoom("new", open);
        assertTrue(Database.messages().isDeletedRoom(open));
        assertEquals("moved", Database.messages().getRoom(secret).getMessages().get(0).getMessage());
        assertTrue(Database.messages().unlockRoom("new", secret));

        // Malik and Zaha have no private room with exactly those members, since otherGroup shares
        // only Malik, so group becomes private itself; 3 rooms remain: secret, otherGroup and
        // group.
        Database.messages().lockRoom("g", group);
        assertTrue(Database.messages().getRoom(group).isPrivate());
        assertEquals(0, Database.messages().getRoom(otherGroup).getMessages().size());
        assertEquals(3, Database.messages().listAllRooms().size());
    }

    @Test
    public void deletingAContactRemovesItsRoomsAndLeavesTheOthersReadable() {
        List<Long> ids = registerWith(contact("+33600000001", "Malik", false), contact("+33600000002", "Zaha", false));
        Database.messages().addRoom(ids.subList(0, 1), false, "");
        Long group = Database.messages().addRoom(ids, false, "", "Group");
        // Deleting Malik removes his one-to-one room, and the group keeps only Zaha.
        Database.contacts().deleteContact(ids.get(0));

        assertEquals(1, Database.messages().listAllRooms().size());
        assertEquals(1, Database.messages().getRoom(group).getContacts().size());
        assertTrue(Database.messages().listRoomsByUser("+33600000001").isEmpty());

        Database.messages().lockRoom("pw", group);
        // The group was locked just before, so clearing secured data removes the last room.
        Database.messages().clearAllSecuredData();
        assertEquals(0, Database.messages().listAllRooms().size());
        assertTrue(Database.messages().listRoomsByUser("+33600000002").isEmpty());
    }

    @Test
    public void changesNotificationSettingsAndSounds() {
        registerWith();
        // Only the group vibrate flag changes, and the group alert stays on.
        Database.registration().setNotificationSettings(false, NotificationsSettingTypeEnum.GROUP_VIBRATE);
        // With a custom sound saved, the first local sound is no longer shown as selected.
        Database.registration().saveSound(SoundTypeEnum.CALL, "content://media/internal/audio/media/7");

        AccountRealm account = Database.registration().getAccount();
        assertFalse(account.isGcVibrate());
        assertTrue(account.isGcAlert());
        assertEquals("content://media/internal/audio/media/7", account.getCallSoundPath());
        assertFalse(Database.registration().listLocalNotificationSounds(SoundTypeEnum.CALL).get(0).isSelected());

        Database.registration().restoreDefaults();
        // The account read earlier is checked without fetching it again, so this relies on it
        // reflecting later writes, as Realm's managed objects do.
        assertTrue(account.isGcVibrate());
        assertTrue(Database.registration().listLocalNotificationSounds(SoundTypeEnum.CALL).get(0).isSelected());
    }

    @Test
    public void universalPasswordOpensSecuredMessagesOnlyWhenEnabled() {
        List<Long> ids = registerWith(contact("+33600000001", "Malik", false));
        Long roomId = Database.messages().addRoom(ids, false, "");
        // Seven arguments make a secured message with its own password, mine.
        Database.messages().addMessage(roomId, Database.registration().getAccount().getJid(), "s1", "psst",
                MessageStateEnum.SENDING, true, "mine");
        Database.registration().createUniversalPassword("universal");

        assertTrue(Database.messages().unlockMessage("mine", "s1"));
        // As with rooms, the universal password opens the message only after it is enabled for
        // messages.
        assertFalse(Database.messages().unlockMessage("universal", "s1"));
        Database.registration().enableMessageUniversalPassword(true);
        assertTrue(Database.messages().unlockMessage("universal", "s1"));
        // clearPassword removes the universal password, so the account no longer reports one.
        Database.registration().clearPassword();
        assertFalse(Database.registration().getAccount().hasUniverzalPassword());
    }

    @Test
    public void keepsAndClearsTheErrorLog() {
        registerWith();
        // Each addLog call adds one entry, and clearLogs empties the list.
        Database.logs().addLog("connection lost");
        assertEquals(1, Database.logs().listLogs().size());
        Database.logs().clearLogs();
        assertEquals(0, Database.logs().listLogs().size());
    }

    @Test
    public void migratesAnAccountStoredByVersionOne() {
        // the previous release: schema 1, whose accounts had no call sounds
        Realm.init(app);
        // A schema 1 store with both call sounds set to null stands for an account saved before
        // call sounds existed.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(1).build());
        registerWith();
        Database.registration().saveSound(SoundTypeEnum.CALL, null);
        Database.registration().saveSound(SoundTypeEnum.VIDEO_CALL, null);

        // Reopening at schema 2 with DatabaseUpdate as the migration is expected to fill both call
        // sounds with the default ringtone.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(2)
                .migration(new DatabaseUpdate(app)).build());
        AccountRealm account = Database.registration().getAccount();
        assertEquals(RINGTONE, account.getCallSoundPath());
        assertEquals(RINGTONE, account.getVideoCallSoundPath());
    }

    @Test
    public void deletingAFileMessageDeletesOnlyItsFilesInTheWahdaFolder() throws Exception {
        List<Long> ids = registerWith(contact("+33600000001", "Malik", false));
        Long roomId = Database.messages().addRoom(ids, false, "");
        File inside = new File(FileUtils.WAHDA_DIRECTORY, "beach.jpg");
        // A sibling folder whose path starts with the Wahda folder's path checks that the limit is
        // the folder itself, not a shared string prefix.
        File outside = new File(FileUtils.WAHDA_DIRECTORY + " Backup", "beach.jpg");
        inside.getParentFile().mkdirs();
        outside.getParentFile().mkdirs();
        assertTrue(inside.createNewFile() && outside.createNewFile());
        // An incoming photo message from Malik whose files are stored as a JSON array of the two
        // paths.
        Database.messages().addMessage(roomId, DeviceInfo.toJid("+33600000001"), "s1", "", MessageStateEnum.DELIVERED, false, "",
                -1L, false, false, true, new Gson().toJson(new String[]{inside.getPath(), outside.getPath()}), "beach.jpg", FileTypeEnum.PHOTO);

        Database.messages().deleteMessages(Collections.singletonList("s1"));
        assertFalse(inside.exists());
        assertTrue(outside.exists());
    }

    @Test
    public void unlockingMergesIntoTheOpenRoomOfTheSameMembersOnly() {
        List<Long> ids = registerWith(contact("+33600000001", "Malik", false),
                contact("+33600000002", "Zaha", false), contact("+33600000003", "Amir", false));
        // Other is an open room of Malik and Amir, which overlaps the group's members without
        // matching them.
        Long other = Database.messages().addRoom(Arrays.asList(ids.get(0), ids.get(2)), false, "", "Other");
        Long group = Database.messages().addRoom(ids.subList(0, 2), true, "pw", "Group");
        Database.messages().addMessage(group, Database.registration().getAccount().getJid(), "s1", "stays", MessageStateEnum.SENDING);

        // No open room has exactly Malik and Zaha, so the group is made open in place and Other
        // gets no messages.
        Database.messages().unlockRoom(group);
        assertFalse(Database.messages().getRoom(group).isPrivate());
        assertEquals(0, Database.messages().getRoom(other).getMessages().size());
    }
}
