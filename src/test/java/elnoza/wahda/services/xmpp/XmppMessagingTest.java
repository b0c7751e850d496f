/*
 * Runs the app's XmppService against a local prosody and checks each XMPP job from both ends. The
 * app side is driven through its screens, Broadcaster calls and Database. Peer is a second Smack
 * client with its own account; it sends stanzas and records what it receives. setUp resets the
 * service's static state, registers a fresh local user and stores Peer as a contact, and start()
 * must run before a test deals with Peer. Broadcasts from the app collect in mBroadcasts and are
 * read back through broadcast(); every wait goes through await().
 */
package elnoza.wahda.services.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import elnoza.wahda.R;
import elnoza.wahda.WahdaApplication;
import elnoza.wahda.activities.chat.ChatActivity;
import elnoza.wahda.activities.chat.ChatRoomsActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.ChatRoomsRealm;
import elnoza.wahda.data.realms.ContactsRealm;
import elnoza.wahda.enums.FileTypeEnum;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.enums.XmppConnectionStates;
import elnoza.wahda.services.ApplicationLifecycleService;
import elnoza.wahda.services.rest.json.Authorization;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.File;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.services.xmpp.message.SendMessage;
import elnoza.wahda.services.xmpp.message.SendNotificationMessage;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.utils.FileUtils;
import elnoza.wahda.utils.WahdaEncryptor;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.SubscribeListener;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xevent.MessageEventManager;
import org.jivesoftware.smackx.xevent.MessageEventNotificationListener;
import org.jivesoftware.smackx.xevent.packet.MessageEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.parts.Resourcepart;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's XMPP jobs over the project's prosody on loopback: this app on one side, a plain Smack
 * client playing the other phone on the other.
 */
@RunWith(RobolectricTestRunner.class)
public class XmppMessagingTest {

    private WahdaApplication mApp;
    private ActivityController<ChatRoomsActivity> mScreen;
    private ServiceController<XmppService> mService;
    private Contact mMe;
    private Peer mPeer;
    /**
     * Filled from receiver callbacks and read by the test thread, hence a copy-on-write list; it
     * keeps every matching intent for the whole test.
     */
    private final List<Intent> mBroadcasts = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; LocalProsody reuses a server that is already on the port.
        LocalProsody.start();
    }

    @Before
    public void setUp() throws Exception {
        mApp = (WahdaApplication) RuntimeEnvironment.getApplication();
        // a new process: no screen or connection of an earlier test
        ReflectionHelpers.setStaticField(ApplicationLifecycleService.class, "sStarted", 0);
        ReflectionHelpers.setStaticField(XmppService.class, "sConnection", null);
        XmppService.sConnectionState = XmppConnectionStates.DISCONNECTED;
        // Up to eight random digits follow the prefix without padding, so the numbers vary in
        // length.
        String phone = "+4219" + (int) (Math.random() * 1e8);
        // The local account is written straight into the database with a hashed number and a
        // random device code, so no REST call is made.
        Database.registration().register(new Gson().fromJson("{phoneNumberHash:'" + WahdaEncryptor.encryptPhoneNumber(phone)
                + "',imeiHash:'" + WahdaEncryptor.encryptImeiCode(UUID.randomUUID().toString()) + "',userName:'Me'}", Authorization.class));
        // The user's own contact record; Peer addresses every stanza to its jid.
        mMe = Database.contacts().self(true);
        // Creating Peer connects it, creates its prosody account and logs it in, so it is
        // reachable before the app starts.
        mPeer = new Peer();
        Database.contacts().addContacts(Collections.singletonList(mPeer.contact), mApp.getContentResolver());
        // Only room-state and room-deletion broadcasts are collected here; the file tests add
        // their own receiver through listenToFileStatus.
        IntentFilter filter = new IntentFilter(XmppService.CHAT_ACTIVITY_STATE);
        filter.addAction(XmppService.ROOM_DELETED_BY_USER);
        mApp.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mBroadcasts.add(intent);
            }
        }, filter);
    }

    /** The app on screen, then the XMPP service started as the app starts it. */
    private void start() throws Exception {
        // The screen comes up before the service connects; later tests pause this screen to move
        // the app to the background.
        mScreen = Robolectric.buildActivity(ChatRoomsActivity.class).setup();
        mApp.startXmppService();
        // Under Robolectric, startXmppService only records the intent; the service is built from
        // that intent and driven through create and startCommand by hand.
        mService = Robolectric.buildService(XmppService.class, shadowOf(mApp).getNextStartedService()).create().startCommand(0, 1);
        await(() -> XmppService.getState() == XmppConnectionStates.CONNECTED);
        await(() -> mPeer.status() == Boolean.TRUE); // the app tells its contacts it is online
        // The online notice is dropped, so tests can count got as the app's chat messages only.
        mPeer.got.removeIf(Message::isUserState);
    }

    @After
    public void tearDown() throws Exception {
        if (mService != null) {
            mService.destroy();
            // Waiting for DISCONNECTED keeps a connection from outliving the test, since the next
            // setUp resets the static connection.
            await(() -> XmppService.getState() == XmppConnectionStates.DISCONNECTED);
        }
        if (mScreen != null) {
            mScreen.pause().stop().destroy();
        }
        // Peer disconnects last; its account stays on the server, and the next test makes a new
        // one.
        mPeer.connection.disconnect();
    }

    @Test
    public void oneToOneMessageIsStoredShownAndDeliveredBothWays() throws Exception {
        start();
        // message() addresses the one-to-one room of Peer and the user and uses a fresh stanza id.
        Message in = mPeer.message("hello");
        mPeer.send(in);
        await(() -> Database.messages().hasMessage(in.getStanzaId()));
        // Peer's send asks for a delivered notice, so the app should answer with one for this
        // stanza id.
        await(() -> mPeer.events.contains("delivered " + in.getStanzaId()));
        ChatRoomsRealm room = Database.messages().getRoomByMessageStanza(in.getStanzaId());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(mApp, ChatActivity.class).putExtra("roomId", room.getId())).setup().get();
        ListView list = chat.findViewById(R.id.messages);
        // The count before the second message lets the wait check that the open chat shows exactly
        // one more row.
        int shown = list.getAdapter().getCount();
        mPeer.send(mPeer.message("are you there?"));
        await(() -> list.getAdapter().getCount() == shown + 1);

        ((EditText) chat.findViewById(R.id.edit_text)).setText("hi back");
        // Sent through the chat screen, this is the first message Peer receives after start()
        // removed the online notice.
        chat.findViewById(R.id.send).performClick();
        await(() -> mPeer.got.size() == 1);
        Message out = mPeer.got.get(0);
        assertEquals("hi back", out.getMessage());
        MessageEventManager events = MessageEventManager.getInstanceFor(mPeer.connection);
        // Peer's delivered notice and then its displayed notice should move the stored message to
        // DELIVERED and then to SEEN; each is checked before the next notice goes out.
        events.sendDeliveredNotification(JidCreate.entityBareFrom(mMe.getJid()), out.getStanzaId());
        await(() -> MessageStateEnum.DELIVERED.name().equals(Database.messages().getMessage(out.getStanzaId()).getState()));
        events.sendDisplayedNotification(JidCreate.entityBareFrom(mMe.getJid()), out.getStanzaId());
        await(() -> MessageStateEnum.SEEN.name().equals(Database.messages().getMessage(out.getStanzaId()).getState()));
    }

    @Test
    public void typingGoesBothWays() throws Exception {
        start();
        // A typing notice for "room-1" handed to the service should reach Peer as a composing
        // event whose packet id is the room id.
        Broadcaster.xmpp(Parcels.wrap(new SendNotificationMessage(mPeer.contact.getJid(), MessageStateEnum.TYPING.name(), "room-1")));
        await(() -> mPeer.events.contains("composing room-1"));
        MessageEventManager.getInstanceFor(mPeer.connection).sendComposingNotification(JidCreate.entityBareFrom(mMe.getJid()), "room-2");
        // Peer's composing notice should come back as a CHAT_ACTIVITY_STATE broadcast whose
        // MESSAGE_STATE extra reads TYPING.
        await(() -> broadcast(XmppService.CHAT_ACTIVITY_STATE, XmppService.MESSAGE_STATE).contains(MessageStateEnum.TYPING.name()));
    }

    @Test
    public void editAndDeleteReachBothSides() throws Exception {
        start();
        Message in = mPeer.message("typo");
        mPeer.send(in);
        await(() -> Database.messages().hasMessage(in.getStanzaId()));
        ChatRoomsRealm room = Database.messages().getRoomByMessageStanza(in.getStanzaId());
        // The edit reuses the original stanza id and sets the edited flag, so the app replaces the
        // stored text instead of adding a message.
        Message edit = new Message(in.getRoomId(), "fixed", in.getStanzaId(), mPeer.contact, in.getRecipients());
        edit.setEdited(true);
        mPeer.send(edit);
        await(() -> "fixed".equals(Database.messages().getMessage(in.getStanzaId()).getMessage()));
        // This form of Message carries the deletion of the message with that stanza id.
        mPeer.send(new Message(true, in.getStanzaId(), in.getRecipients()));
        await(() -> !Database.messages().hasMessage(in.getStanzaId()));

        // The same from the user's side: send() stores and sends, the edit and the deletion go
        // through the service, and Peer should receive three stanzas in that order.
        Message out = send(room, "mine");
        Message outEdit = new Message(room.getJid(), "mine, edited", out.getStanzaId(), mMe, out.getRecipients());
        outEdit.setEdited(true);
        Broadcaster.xmpp(Parcels.wrap(new SendMessage(outEdit)));
        Broadcaster.xmpp(Parcels.wrap(new SendMessage(new Message(true, out.getStanzaId(), out.getRecipients()))));
        await(() -> mPeer.got.size() == 3);
        assertTrue(mPeer.got.get(1).isEdited());
        assertEquals("mine, edited", mPeer.got.get(1).getMessage());
        assertTrue(mPeer.got.get(2).isMessageDeleted());
        // The deletion also removes the user's own stored copy.
        assertFalse(Database.messages().hasMessage(out.getStanzaId()));
    }

    @Test
    public void deletedRoomGoesOnBothSides() throws Exception {
        start();
        Message in = mPeer.message("hello");
        mPeer.send(in);
        await(() -> Database.messages().hasMessage(in.getStanzaId()));
        // This form of Message, the room id followed by true, carries the deletion of the whole
        // room. The app should mark the room deleted and announce it with the room id in
        // STANZA_ID.
        mPeer.send(new Message(in.getRoomId(), true, in.getRecipients()));
        await(() -> Database.messages().isDeletedRoom(in.getRoomId()));
        await(() -> broadcast(XmppService.ROOM_DELETED_BY_USER, XmppService.STANZA_ID).contains(in.getRoomId()));

        // A later message from Peer is still stored, and its room is then looked up by the stanza
        // id.
        Message again = mPeer.message("again");
        mPeer.send(again);
        await(() -> Database.messages().hasMessage(again.getStanzaId()));
        ChatRoomsRealm room = Database.messages().getRoomByMessageStanza(again.getStanzaId());
        // The user's room deletion goes to every recipient of the room. Peer should get it as its
        // first message in this test, and the room should be marked deleted locally as well.
        Broadcaster.xmpp(Parcels.wrap(new SendMessage(new Message(room.getJid(), true, Database.messages().listRecipients(room.getId())))));
        await(() -> !mPeer.got.isEmpty() && mPeer.got.get(0).isRoomDeleted());
        assertTrue(Database.messages().isDeletedRoom(room.getJid()));
    }

    @Test
    public void groupIsCreatedJoinedTalkedInAndLeft() throws Exception {
        // A member with no prosody account, so the group has one member that never joins.
        Contact absent = new Contact(8L, "Absent", DeviceInfo.toJid("absent" + UUID.randomUUID()), "", "+421700000", false, true, 0L, false);
        Database.contacts().addContacts(Collections.singletonList(absent), mApp.getContentResolver());
        start();
        List<Long> members = Arrays.asList(Database.contacts().getContactByJid(mPeer.contact.getJid()).getId(),
                Database.contacts().getContactByJid(absent.getJid()).getId());
        // addRoom returns the new room's id; getRoom turns it into the stored room, whose jid
        // serves as the group's address.
        ChatRoomsRealm room = Database.messages().getRoom(Database.messages().addRoom(members, false, null, "Team"));
        List<Contact> recipients = Database.messages().listRecipients(room.getId());
        // The invitation carries the group name. Peer's invitation listener parses it and joins,
        // so the wait ends once Peer is in the room.
        Message invitation = new Message(room.getJid(), "", UUID.randomUUID().toString(), null, false, false, null, mMe, recipients, "Team");
        invitation.setInvitation(true);
        Broadcaster.xmpp(Parcels.wrap(new SendMessage(invitation)));
        await(() -> mPeer.room != null && mPeer.room.isJoined());
        assertEquals("Team", mPeer.invitation.getGroupName());

        Message out = send(room, "hi all");
        // Peer's message listener was added before it joined, so the group message lands in
        // groupGot.
        await(() -> mPeer.groupGot.size() == 1);
        assertEquals("hi all", mPeer.groupGot.get(0).getMessage());
        Message in = new Message(room.getJid(), "hi back", UUID.randomUUID().toString(), mPeer.contact, Arrays.asList(mMe, absent));
        mPeer.sendToGroup(in);
        // After the first copy is stored, the 500 ms pause gives the second copy time to arrive
        // before the rows are counted.
        mPeer.sendToGroup(in); // a duplicate stanza is stored once
        await(() -> Database.messages().hasMessage(in.getStanzaId()));
        Thread.sleep(500);
        assertEquals(1, Database.messages().listMessages(MessageStateEnum.DELIVERED).stream().filter(m -> m.getStanzaId().equals(in.getStanzaId())).count());

        // typing goes to the other members, not back to the one typing
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(mApp, ChatActivity.class).putExtra("roomId", room.getId())).setup();
        ((EditText) chat.get().findViewById(R.id.edit_text)).setText("h");
        // Typing in the open chat sends a composing notice to the group, with the room jid as the
        // packet id.
        await(() -> mPeer.events.contains("composing " + room.getJid()));
        // The app's own notice comes back through the room. Once it has had time to arrive and the
        // looper is drained, the subtitle must still not show typing.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        String typing = mApp.getString(R.string.xmpp_typing_status);
        assertFalse(typing.equals(String.valueOf(chat.get().getSupportActionBar().getSubtitle())));
        // Peer's notice turns the subtitle on, and the cancelled form turns it off again.
        mPeer.typeInGroup(true, room.getJid());
        await(() -> typing.equals(String.valueOf(chat.get().getSupportActionBar().getSubtitle())));
        mPeer.typeInGroup(false, room.getJid());
        await(() -> !typing.equals(String.valueOf(chat.get().getSupportActionBar().getSubtitle())));
        // a group message read on the open chat is seen by its sender
        Message read = new Message(room.getJid(), "seen?", UUID.randomUUID().toString(), mPeer.contact, Arrays.asList(mMe, absent));
        mPeer.sendToGroup(read);
        // With the chat open, a new group message should be answered with a displayed notice for
        // its stanza id.
        await(() -> mPeer.events.contains("displayed " + read.getStanzaId()));
        chat.pause().stop().destroy();

        // a group's file reaches each member, and a member's file lands in the group's chat
        java.io.File zip = zip();
        sendFile(room, zip);
        // Each transfer overwrites Peer's received file, so a matching length shows this transfer
        // finished.
        await(() -> mPeer.file.length() == zip.length());
        Message file = new Message(room.getJid(), "", UUID.randomUUID().toString(), mPeer.contact, Arrays.asList(mMe, absent));
        // Peer sends to the user's full jid. The message names the group room, so the stored file
        // message should land in that room and not in a one-to-one room.
        mPeer.sendFile(zip, file);
        await(() -> Database.messages().hasMessage(file.getStanzaId()));
        assertEquals(room.getId(), Database.messages().getRoomByMessageStanza(file.getStanzaId()).getId());

        // a member's deletion removes the stored message, with the app open and in the background
        mPeer.sendToGroup(new Message(true, in.getStanzaId(), Arrays.asList(mMe, absent)));
        await(() -> !Database.messages().hasMessage(in.getStanzaId()));
        // Stopping the chat list moves the app to the background, and the wait confirms Peer saw
        // it go offline before the deletion is tried.
        mScreen.pause().stop();
        await(() -> mPeer.status() == Boolean.FALSE);
        Message deletion = new Message(true, read.getStanzaId(), Arrays.asList(mMe, absent));
        await(() -> { // sent until the background's room listener has it
            mPeer.sendToGroup(deletion);
            return !Database.messages().hasMessage(read.getStanzaId());
        });
        // The screen is brought back before leaving the group, so tearDown finds it started and
        // resumed.
        mScreen.start().resume();

        Broadcaster.leaveMultiuserChat(room.getJid());
        // Leaving the room should leave Peer as its only occupant.
        await(() -> mPeer.room.getOccupantsCount() == 1);
    }

    @Test
    public void fileIsReceivedUnzippedAndSent() throws Exception {
        start();
        java.io.File zip = zip();
        Message in = mPeer.message("");
        mPeer.sendFile(zip, in);
        await(() -> Database.messages().hasMessage(in.getStanzaId()));
        // The stored file path is a JSON list of the unzipped files' paths; its first entry should
        // hold the zip's single text.
        List<String> paths = new Gson().fromJson(Database.messages().getMessage(in.getStanzaId()).getFilePath(), List.class);
        assertEquals("file body", new String(Files.readAllBytes(Paths.get(paths.get(0)))));

        // Sending the same zip back into that room should reach Peer at the same length.
        sendFile(Database.messages().getRoomByMessageStanza(in.getStanzaId()), zip);
        await(() -> mPeer.file.length() == zip.length());
    }

    private static java.io.File zip() throws Exception {
        // Writes a temporary zip holding one entry with the text "file body"; System.nanoTime
        // makes each call's entry name different from earlier ones.
        java.io.File zip = java.io.File.createTempFile("files", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("note" + System.nanoTime() + ".txt"));
            out.write("file body".getBytes());
        }
        return zip;
    }

    /** Stores a file message of the user in the room as the chat screen does, and hands it to the service. */
    private void sendFile(ChatRoomsRealm room, java.io.File zip) {
        Message out = new Message(room.getJid(), "", UUID.randomUUID().toString(), mMe, Database.messages().listRecipients(room.getId()));
        // The File descriptor names the upload files.zip with the zip's length and path. The same
        // path is stored with the SENDING row before the service is asked to send.
        out.setFile(new File("files.zip", zip.length(), zip.getPath(), FileTypeEnum.MESSAGE));
        Database.messages().addMessage(room.getId(), mMe.getJid(), out.getStanzaId(), "", MessageStateEnum.SENDING, false, null,
                -1L, false, false, true, zip.getPath(), "files.zip", FileTypeEnum.MESSAGE);
        Broadcaster.xmpp(Parcels.wrap(new SendMessage(out)));
    }

    @Test
    public void contactsAreSubscribedBothWays() throws Exception {
        start();
        // The app should ask to subscribe to Peer's presence on start, and Peer's subscribe
        // listener approves it.
        await(() -> mPeer.events.contains("subscribe " + mMe.getJid()));
        Roster roster = Roster.getInstanceFor(mPeer.connection);
        roster.createEntry(JidCreate.bareFrom(mMe.getJid()), "Me", null);
        // Peer's own request should be approved by the app; the entry then shows that Peer can see
        // the user's presence.
        await(() -> roster.getEntry(JidCreate.bareFrom(mMe.getJid())).canSeeHisPresence());
    }

    @Test
    public void inTheBackgroundMessagesNotifyAndStatusesFollow() throws Exception {
        start();
        // Pausing and stopping the only screen moves the app to the background, and the app should
        // tell Peer it is offline.
        mScreen.pause().stop();
        await(() -> mPeer.status() == Boolean.FALSE);
        Message in = mPeer.message("while away");
        mPeer.send(in);
        await(() -> Database.messages().hasMessage(in.getStanzaId()));
        NotificationManager notifications = (NotificationManager) mService.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // The message should raise a notification whose text is the message itself.
        await(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "while away".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        // A state message whose sender is Peer's contact, built as in Peer's constructor, so the
        // app should mark Peer online in its contacts.
        mPeer.send(new Message(true, new Contact(7L, "Peer", mPeer.contact.getJid(), "", mPeer.contact.getPhoneNumber(), false, true, 0L, true)));
        await(() -> Database.contacts().getContactByJid(mPeer.contact.getJid()).isOnline());

        mScreen.start().resume();
        // Resuming should send Peer an online notice again.
        await(() -> mPeer.status() == Boolean.TRUE);
    }

    @Test
    public void messagesQueuedOfflineAreSentAtLogin() throws Exception {
        // All three rows exist before the service starts, so the test checks how login handles
        // each state.
        Long roomId = Database.messages().addRoom(Collections.singletonList(Database.contacts().getContactByJid(mPeer.contact.getJid()).getId()), false, null);
        Database.messages().addMessage(roomId, mMe.getJid(), "queued-" + UUID.randomUUID(), "written offline", MessageStateEnum.SENDING);
        Database.messages().addMessage(roomId, mPeer.contact.getJid(), "unread", "not read yet", MessageStateEnum.DELIVERED);
        Database.messages().addMessage(roomId, mPeer.contact.getJid(), "read", "read offline", MessageStateEnum.SEEN_LOCAL);
        start();
        // Only the user's SENDING message goes out. Peer's SEEN_LOCAL message becomes SEEN, while
        // its DELIVERED one stays DELIVERED.
        await(() -> mPeer.got.size() == 1);
        assertEquals("written offline", mPeer.got.get(0).getMessage());
        await(() -> MessageStateEnum.SEEN.name().equals(Database.messages().getMessage("read").getState()));
        assertEquals(MessageStateEnum.DELIVERED.name(), Database.messages().getMessage("unread").getState());
    }

    @Test
    public void theServiceStartsAgainWhenTheAppIsSwipedAway() {
        // Removing the task from a service that was only built should record a new start of
        // XmppService.
        Robolectric.buildService(XmppService.class).get().onTaskRemoved(new Intent(mApp, ChatRoomsActivity.class));
        assertEquals(XmppService.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void reconnectsWhenTheNetworkReturns() throws Exception {
        start();
        // instantShutdown drops the connection without a clean close; the broadcast then signals
        // that the network is back, and the connection must authenticate again.
        XmppService.getConnection().instantShutdown();
        mApp.sendBroadcast(new Intent(XmppService.CONNECTION_ACTION));
        await(() -> XmppService.getConnection().isAuthenticated());
    }

    @Test
    public void aBannedSenderIsIgnored() throws Exception {
        // The ban is stored before start, so it holds from login.
        Database.contacts().banContact(Database.contacts().getContactByJid(mPeer.contact.getJid()).getId());
        start();
        Message in = mPeer.message("spam");
        mPeer.send(in);
        // The composing notice after the message marks a point in the stream. Once its broadcast
        // arrives, the earlier stanza has been handled too, so the missing message is not just a
        // delay.
        MessageEventManager.getInstanceFor(mPeer.connection).sendComposingNotification(JidCreate.entityBareFrom(mMe.getJid()), "after");
        await(() -> broadcast(XmppService.CHAT_ACTIVITY_STATE, XmppService.STANZA_ID).contains("after"));
        assertFalse(Database.messages().hasMessage(in.getStanzaId()));
    }

    private String broadcast(String action, String extra) {
        // Joins the given extra of every collected intent with that action, one per line in
        // arrival order; an intent without the extra adds "null". Tests use contains, so one
        // matching intent is enough.
        StringBuilder values = new StringBuilder();
        for (Intent intent : mBroadcasts) {
            if (action.equals(intent.getAction())) {
                values.append(intent.getStringExtra(extra)).append('\n');
            }
        }
        return values.toString();
    }

    /** Stores a message of the user in the room as the chat screen does, and hands it to the service. */
    private Message send(ChatRoomsRealm room, String text) {
        // The row is stored as SENDING under a fresh stanza id before the service gets the
        // message.
        String stanzaId = UUID.randomUUID().toString();
        Database.messages().addMessage(room.getId(), mMe.getJid(), stanzaId, text, MessageStateEnum.SENDING);
        Message message = new Message(room.getJid(), text, stanzaId, mMe, Database.messages().listRecipients(room.getId()));
        Broadcaster.xmpp(Parcels.wrap(new SendMessage(message)));
        return message;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 300 times, draining the main looper and sleeping 100 ms each round, about
        // thirty seconds in all. A RuntimeException from the condition, such as a record not
        // stored yet, counts as false and polling goes on; on timeout the test fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // not there yet
            }
            Thread.sleep(100);
        }
        fail("timed out");
    }

    /** The other phone: a plain Smack client with an account of its own. */
    private class Peer {
        /**
         * One connection per test, opened without TLS to the local server.
         */
        final XMPPTCPConnection connection;
        final Contact contact;
        /**
         * Bodies of the one-to-one messages the app sent Peer, parsed from JSON. Smack's threads
         * write them and the test reads them.
         */
        final List<Message> got = new CopyOnWriteArrayList<>();
        /**
         * Group messages that have a body, in arrival order.
         */
        final List<Message> groupGot = new CopyOnWriteArrayList<>();
        final Events events = new Events();
        /**
         * Set on the invitation listener's thread and polled by the test, hence volatile; room is
         * set only after the join succeeds.
         */
        volatile MultiUserChat room;
        volatile Message invitation;
        /**
         * Every incoming transfer is written to this one path, so each overwrites the last.
         */
        final java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "received.zip");

        Peer() throws Exception {
            // The prefix differs from the one setUp uses, so Peer's number never equals the
            // user's.
            String phone = "+4218" + (int) (Math.random() * 1e8);
            String user = DeviceInfo.toXmppUser(phone + "peer");
            contact = new Contact(7L, "Peer", user + "@wahda", "", phone, false, true, 0L, true);
            connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(XmppConnection.DOMAIN)
                    .setHost("127.0.0.1").setPort(XmppConnection.PORT).setUsernameAndPassword(user, "secret")
                    .setResource(XmppConnection.RESOURCE).setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
            // Connecting before login allows the in-band account creation below. Creation over an
            // insecure connection has to be allowed because the security mode is disabled.
            connection.connect();
            AccountManager accounts = AccountManager.getInstance(connection);
            accounts.sensitiveOperationOverInsecureConnection(true);
            accounts.createAccount(Localpart.from(user), "secret");
            // All listeners are added before login, so nothing that arrives right after login is
            // missed.
            ChatManager.getInstanceFor(connection).addIncomingListener((from, message, chat) -> got.add(Message.fromJson(message.getBody())));
            MessageEventManager.getInstanceFor(connection).addMessageEventNotificationListener(events);
            Roster.getInstanceFor(connection).addSubscribeListener((from, presence) -> {
                events.add("subscribe " + from.asBareJid());
                return SubscribeListener.SubscribeAnswer.Approve;
            });
            // An invitation's body carries the app's message JSON. The message listener is added
            // before joining so the first group messages are caught, and Peer's jid is its
            // nickname. Checked exceptions are rethrown unchecked because the listener cannot
            // declare them.
            MultiUserChatManager.getInstanceFor(connection).addInvitationListener((c, muc, inviter, reason, password, message, invite) -> {
                try {
                    invitation = Message.fromJson(message.getBody());
                    muc.addMessageListener(m -> {
                        if (m.getBody() != null) {
                            groupGot.add(Message.fromJson(m.getBody()));
                        }
                    });
                    muc.join(Resourcepart.from(contact.getJid()));
                    room = muc;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            FileTransferManager.getInstanceFor(connection).addFileTransferListener(request -> {
                try {
                    // Every offered file is accepted and written to file.
                    request.accept().receiveFile(file);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            connection.login();
        }

        /** The last online state the app told this peer. */
        Boolean status() {
            // Walks all received messages and keeps the last user-state flag, so a later notice
            // wins. Null means no state notice has arrived yet, which start() waits past.
            Boolean online = null;
            for (Message message : got) {
                if (message.isUserState()) {
                    online = message.getFrom().isOnline();
                }
            }
            return online;
        }

        void sendToGroup(Message message) throws Exception {
            // createMessage addresses the group room. The stanza id is set to the message's own,
            // so both sides name the message the same way.
            org.jivesoftware.smack.packet.Message stanza = room.createMessage();
            stanza.setStanzaId(message.getStanzaId());
            stanza.setBody(message.toJson());
            room.sendMessage(stanza);
        }

        /** A typing or cancel notice to the group, sent as the app sends it. */
        void typeInGroup(boolean typing, String roomJid) throws Exception {
            org.jivesoftware.smack.packet.Message stanza = room.createMessage();
            // Composing and cancelled are set opposite each other, and the packet id carries the
            // room jid.
            MessageEvent event = new MessageEvent();
            event.setComposing(typing);
            event.setCancelled(!typing);
            event.setStanzaId(roomJid);
            stanza.addExtension(event);
            room.sendMessage(stanza);
        }

        void sendFile(java.io.File zip, Message message) throws Exception {
            // The descriptor travels inside the message JSON sent as the transfer's description.
            // The target is the user's full jid with the app's resource, because a file transfer
            // goes to a full jid.
            message.setFile(new File("files.zip", zip.length(), zip.getPath(), FileTypeEnum.MESSAGE));
            FileTransferManager.getInstanceFor(connection).createOutgoingFileTransfer(
                    JidCreate.entityFullFrom(mMe.getJid() + "/" + XmppConnection.RESOURCE)).sendFile(zip, message.toJson());
        }

        Message message(String text) {
            List<String> members = Arrays.asList(mMe.getJid(), contact.getJid());
            // The room id is derived from both jids with the group flag false; the recipient list
            // is a mutable ArrayList.
            return new Message(DeviceInfo.toRoomStanzaId(members, false), text, UUID.randomUUID().toString(), contact,
                    new ArrayList<>(Collections.singletonList(mMe)));
        }

        void send(Message message) throws Exception {
            org.jivesoftware.smack.packet.Message stanza = new org.jivesoftware.smack.packet.Message(
                    JidCreate.entityBareFrom(mMe.getJid()), org.jivesoftware.smack.packet.Message.Type.chat);
            stanza.setStanzaId(message.getStanzaId());
            stanza.setBody(message.toJson());
            MessageEventManager.addNotificationsRequests(stanza, false, true, false, false);
            connection.sendStanza(stanza);
        }

        /** The XEP-0022 events the peer received, as "state stanzaId". */
        class Events extends CopyOnWriteArrayList<String> implements MessageEventNotificationListener {
            @Override
            public void deliveredNotification(Jid from, String packetID) {
                add("delivered " + packetID);
            }
            @Override
            public void displayedNotification(Jid from, String packetID) {
                add("displayed " + packetID);
            }
            @Override
            public void composingNotification(Jid from, String packetID) {
                add("composing " + packetID);
            }
            /**
             * Offline and cancelled notices are ignored, so no test can wait on them.
             */
            @Override
            public void offlineNotification(Jid from, String packetID) { }
            @Override
            public void cancelledNotification(Jid from, String packetID) { }
        }
    }

    @Test
    public void aReceivedZipWithAFolderIsUnzippedWhole() throws Exception {
        start();
        java.io.File zip = java.io.File.createTempFile("files", ".zip");
        // The folder name is unique per run, and the folder's own entry comes before the file
        // inside it.
        String folder = "folder" + System.nanoTime() + "/";
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(folder));
            out.putNextEntry(new ZipEntry(folder + "note.txt"));
            out.write("file body".getBytes());
        }
        Message in = mPeer.message("");
        mPeer.sendFile(zip, in);
        await(() -> Database.messages().hasMessage(in.getStanzaId()));
        List<String> paths = new Gson().fromJson(Database.messages().getMessage(in.getStanzaId()).getFilePath(), List.class);
        // The first stored path should be the file inside the folder, showing the folder was
        // recreated and its file unzipped.
        assertEquals("file body", new String(Files.readAllBytes(Paths.get(paths.get(0)))));
    }

    @Test
    public void aStatusResendsOnlyTheSendersOwnQueuedMessages() throws Exception {
        // Three queued messages: one for other(), who has no account, one for Peer, and one for a
        // group of both.
        Long otherRoom = Database.messages().addRoom(Collections.singletonList(other().getId()), false, null);
        Database.messages().addMessage(otherRoom, mMe.getJid(), "queued-" + UUID.randomUUID(), "for the other", MessageStateEnum.SENDING);
        Long peerRoom = Database.messages().addRoom(Collections.singletonList(Database.contacts().getContactByJid(mPeer.contact.getJid()).getId()), false, null);
        Database.messages().addMessage(peerRoom, mMe.getJid(), "queued-" + UUID.randomUUID(), "for the peer", MessageStateEnum.SENDING);
        Long groupRoom = Database.messages().addRoom(Arrays.asList(Database.contacts().getContactByJid(mPeer.contact.getJid()).getId(), other().getId()), false, null, "Team");
        Database.messages().addMessage(groupRoom, mMe.getJid(), "queued-" + UUID.randomUUID(), "for the group", MessageStateEnum.SENDING);
        start();
        // At login only the message for Peer arrives one to one.
        await(() -> mPeer.got.size() == 1);
        // the peer's own address with the other's number
        mPeer.send(new Message(true, new Contact(7L, "Peer", mPeer.contact.getJid(), "", other().getPhoneNumber(), false, true, 0L, true)));
        // The delivered notice for "after" shows that the state message sent before it was
        // handled.
        Message after = mPeer.message("after");
        mPeer.send(after);
        await(() -> mPeer.events.contains("delivered " + after.getStanzaId()));
        // Peer receives its own queued message a second time after its state notice, and nothing
        // queued for the other's number reaches it.
        assertEquals(Arrays.asList("for the peer", "for the peer"), mPeer.got.stream().map(Message::getMessage).collect(Collectors.toList()));
    }

    @Test
    public void aContactDeletesOnlyInItsOwnRooms() throws Exception {
        ChatRoomsRealm otherRoom = Database.messages().getRoom(Database.messages().addRoom(Collections.singletonList(other().getId()), false, null));
        Database.messages().addMessage(otherRoom.getId(), other().getJid(), "theirs", "from the other", MessageStateEnum.DELIVERED);
        start();
        // Peer tries to delete a message and a room that belong to other().
        mPeer.send(new Message(true, "theirs", new ArrayList<>(Collections.singletonList(mMe))));
        mPeer.send(new Message(otherRoom.getJid(), true, new ArrayList<>(Collections.singletonList(mMe))));
        Message after = mPeer.message("after");
        mPeer.send(after);
        // Waiting for "after" shows that both deletions were handled before the checks.
        await(() -> Database.messages().hasMessage(after.getStanzaId()));
        assertTrue(Database.messages().hasMessage("theirs"));
        assertFalse(Database.messages().isDeletedRoom(otherRoom.getJid()));
    }

    @Test
    public void aBannedSendersFileIsRefused() throws Exception {
        Database.contacts().banContact(Database.contacts().getContactByJid(mPeer.contact.getJid()).getId());
        start();
        Message in = mPeer.message("");
        in.setFile(new File("files.zip", 0L, "files.zip", FileTypeEnum.MESSAGE));
        OutgoingFileTransfer out = FileTransferManager.getInstanceFor(mPeer.connection)
                .createOutgoingFileTransfer(JidCreate.entityFullFrom(mMe.getJid() + "/" + XmppConnection.RESOURCE));
        out.sendFile(zip(), in.toJson());
        // The app should refuse the offer outright, which the outgoing transfer reports as
        // refused.
        await(() -> out.getStatus() == FileTransfer.Status.refused);
    }

    @Test
    public void aFileThatCannotBeSavedIsShownFailedAndNotStored() throws Exception {
        // Registered before start, so no status broadcast is missed.
        listenToFileStatus();
        start();
        // a folder already holds the name the file is saved under
        java.io.File taken = new java.io.File(FileUtils.WAHDA_DIRECTORY, "taken" + System.nanoTime() + ".zip");
        assertTrue(taken.mkdirs());
        // Smack names the transfer after the sent file, so the zip is copied under the taken name
        // into a fresh temp folder.
        java.io.File zip = new java.io.File(Files.createTempDirectory("out").toFile(), taken.getName());
        Files.copy(zip().toPath(), zip.toPath());
        Message in = mPeer.message("");
        mPeer.sendFile(zip, in);
        // The failure is announced as a FILE_TRANSFER_STATUS broadcast whose BUNDLE_FROM extra
        // holds the failed text, and no message row is kept.
        await(() -> broadcast(XmppService.FILE_TRANSFER_STATUS, XmppService.BUNDLE_FROM).contains(mApp.getString(R.string.ml_transfer_failed)));
        assertFalse(Database.messages().hasMessage(in.getStanzaId()));
    }

    @Test
    public void aFileNoOneTookIsShownFailed() throws Exception {
        listenToFileStatus();
        start();
        // other() has no account, so no one takes the transfer. The failure should be broadcast,
        // and no FILE_TRANSFER_STATUS extra collected should read 1.0.
        sendFile(Database.messages().getRoom(Database.messages().addRoom(Collections.singletonList(other().getId()), false, null)), zip());
        await(() -> broadcast(XmppService.FILE_TRANSFER_STATUS, XmppService.BUNDLE_FROM).contains(mApp.getString(R.string.ml_transfer_failed)));
        assertFalse(broadcast(XmppService.FILE_TRANSFER_STATUS, XmppService.FILE_TRANSFER_STATUS).contains("1.0"));
    }

    /** A contact of the user that has no account on the server. */
    private ContactsRealm other() {
        // The jid comes from the user's number, so within a test other() returns the same contact
        // and creates it only on the first call.
        String jid = DeviceInfo.toJid("other" + mMe.getPhoneNumber());
        if (Database.contacts().getContactByJid(jid) == null) {
            // The number replaces the user's prefix: for "+421912345678", substring(5) keeps
            // "12345678" and the result is "+421712345678".
            Database.contacts().addContacts(Collections.singletonList(new Contact(9L, "Other", jid, "", "+4217" + mMe.getPhoneNumber().substring(5), false, true, 0L, false)), mApp.getContentResolver());
        }
        return Database.contacts().getContactByJid(jid);
    }

    private void listenToFileStatus() {
        // setUp's receiver does not take FILE_TRANSFER_STATUS, so a second receiver feeds the same
        // list.
        mApp.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mBroadcasts.add(intent);
            }
        }, new IntentFilter(XmppService.FILE_TRANSFER_STATUS));
    }
}
