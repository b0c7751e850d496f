/*
 * Integration tests of call signalling between the app's XmppService and a Smack client acting as
 * the other phone, both connected to a local prosody server started once for the class. Each test
 * registers a fresh random account and a random peer contact, creates and logs in the peer's
 * server account, and starts the service, waiting until it reports CONNECTED. The peer's listener
 * records the video-message field of each message it receives in got. Tests send signalling with
 * peerSends and poll with await until the app has reacted. tearDown destroys the tracked screens,
 * then the service, and waits for DISCONNECTED.
 */
package elnoza.wahda.activities.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import elnoza.wahda.R;
import elnoza.wahda.WahdaApplication;
import elnoza.wahda.data.Database;
import elnoza.wahda.enums.XmppConnectionStates;
import elnoza.wahda.services.ApplicationLifecycleService;
import elnoza.wahda.services.rest.json.Authorization;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.services.xmpp.LocalProsody;
import elnoza.wahda.services.xmpp.XmppConnection;
import elnoza.wahda.services.xmpp.XmppService;
import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.utils.WahdaEncryptor;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Call signalling over the project's prosody on loopback: this app on one side, a plain Smack
 * client playing the other phone.
 */
@RunWith(RobolectricTestRunner.class)
public class CallOverXmppTest {
    private WahdaApplication app;
    private ServiceController<XmppService> service;
    /**
     * Every activity a test builds is listed here so tearDown can destroy it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private Contact me;
    private Contact peer;
    private XMPPTCPConnection peerConnection;
    /**
     * Copy-on-write because Smack's listener thread appends to it while the test thread reads it.
     */
    private final List<String> got = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        // Runs once per class, so all tests share one server and need distinct user names.
        LocalProsody.start();
    }

    @Before
    public void setUp() throws Exception {
        app = (WahdaApplication) RuntimeEnvironment.getApplication();
        // a new process: no screen or connection of an earlier test
        ReflectionHelpers.setStaticField(ApplicationLifecycleService.class, "sStarted", 0);
        // Clearing the static connection and state makes the CONNECTED wait below depend on this
        // test's connection, not one left from an earlier test.
        ReflectionHelpers.setStaticField(XmppService.class, "sConnection", null);
        XmppService.sConnectionState = XmppConnectionStates.DISCONNECTED;
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_PHONE_STATE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Random numbers and a random IMEI register a new user on the shared server each time.
        // Each number is a fixed prefix followed by the integer part of Math.random() * 1e8, so
        // 0.12345678 gives 12345678.
        Database.registration().register(new Gson().fromJson("{phoneNumberHash:'" + WahdaEncryptor.encryptPhoneNumber("+4217" + (int) (Math.random() * 1e8))
                + "',imeiHash:'" + WahdaEncryptor.encryptImeiCode(UUID.randomUUID().toString()) + "',userName:'Me'}", Authorization.class));
        me = Database.contacts().self(true);
        String phone = "+4216" + (int) (Math.random() * 1e8);
        // The peer's jid is this user name plus "@wahda". The Smack client logs in with the same
        // name, so messages the app sends to that contact reach it.
        String user = DeviceInfo.toXmppUser(phone);
        peer = new Contact(9L, "Peer", user + "@wahda", "", phone, false, true, 0L, true);
        Database.contacts().addContacts(Collections.singletonList(peer), app.getContentResolver());
        // TLS is disabled on the loopback server.
        peerConnection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(XmppConnection.DOMAIN)
                .setHost("127.0.0.1").setPort(XmppConnection.PORT).setUsernameAndPassword(user, "secret")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        peerConnection.connect();
        // Smack refuses account creation over a connection without TLS unless this is allowed.
        AccountManager.getInstance(peerConnection).sensitiveOperationOverInsecureConnection(true);
        AccountManager.getInstance(peerConnection).createAccount(Localpart.from(user), "secret");
        // Each incoming body is parsed as a Message and its video-message field is recorded. The
        // listener is added before login so no message is missed.
        ChatManager.getInstanceFor(peerConnection).addIncomingListener((from, message, chat) -> got.add(Message.fromJson(message.getBody()).getVideoMessage()));
        peerConnection.login();

        // A plain activity is built and resumed before the service starts, and is destroyed with
        // the other screens in tearDown.
        screens.add(Robolectric.buildActivity(Activity.class).setup());
        app.startXmppService();
        // Builds the service from the intent that startXmppService recorded, then delivers one
        // start command with flags 0 and start id 1.
        service = Robolectric.buildService(XmppService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(() -> XmppService.getState() == XmppConnectionStates.CONNECTED);
    }

    @After
    public void tearDown() throws Exception {
        // Screens are destroyed before the service, and the peer disconnects only after the app
        // reports DISCONNECTED.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        service.destroy();
        await(() -> XmppService.getState() == XmppConnectionStates.DISCONNECTED);
        peerConnection.disconnect();
    }

    /**
     * Builds a message from the peer to this device's own contact with a random id, sets the
     * signalling value and type, and sends its JSON to the bare jid of the app's account.
     */
    private void peerSends(String type, String value) throws Exception {
        Message message = new Message("", "", UUID.randomUUID().toString(), "", false, false, "", peer, new ArrayList<>(Collections.singletonList(me)), "");
        message.setVideoMessage(value);
        message.setVideoMessageType(type);
        ChatManager.getInstanceFor(peerConnection).chatWith(JidCreate.entityBareFrom(me.getJid())).send(message.toJson());
    }

    /** Whether the app sent the other phone a signalling JSON of this type. */
    private boolean peerGotJson(String type) {
        // Matches the type as a quoted JSON string anywhere in a recorded value, so
        // {"type":"offer",...} counts for "offer". Null entries are skipped.
        return got.stream().anyMatch(m -> m != null && m.contains("\"" + type + "\""));
    }

    /** The next screen the app opens, of this class, opened as the device would. */
    private Activity opened(Class<? extends Activity> screen) throws Exception {
        // A one-element array lets the lambda hand back the last intent it polled. Every poll
        // removes an intent, so screens of other classes started meanwhile are dropped.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent().getClassName().equals(screen.getName()));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, next[0]).setup();
        screens.add(controller);
        return controller.get();
    }

    @Test
    public void anIncomingCallRingsAndIsDeclined() throws Exception {
        // A "calling" notification from the peer makes the app open its ringing screen.
        peerSends("notification", "calling");
        Activity ringing = opened(VideoNotificationActivity.class);

        ringing.findViewById(R.id.call_decline).performClick();
        // Declining sends "decline" back to the peer.
        await(() -> got.contains("decline"));
    }

    @Test
    public void anOutgoingVideoCallIsAcceptedConnectedAndHungUpByThePeer() throws Exception {
        // Extras for an outgoing video call. The app then sends "videocalling" to the peer.
        Intent intent = new Intent(app, VideoNotificationActivity.class)
                .putExtra("phoneNumber", peer.getJid()).putExtra("amICalling", true).putExtra("isVideoCall", true);
        screens.add(Robolectric.buildActivity(VideoNotificationActivity.class, intent).setup());
        await(() -> got.contains("videocalling"));

        // The peer's "accept" opens the call screen as the initiator of a video call, and the app
        // then sends "join".
        peerSends("notification", "accept");
        MyVideoPeerActivity call = (MyVideoPeerActivity) opened(MyVideoPeerActivity.class);
        assertTrue(call.isInitiator && call.isVideoCall);
        await(() -> got.contains("join"));

        // The other phone plays the callee's side of the handshake.
        peerSends("string", "join");
        // The app answers the peer's join with "got user media"; after the peer sends the same,
        // the app sends its offer.
        await(() -> got.contains("got user media"));
        peerSends("string", "got user media");
        await(() -> peerGotJson("offer"));
        // A minimal answer with one audio and one video media line. The equality check shows it is
        // stored as the remote description unchanged.
        String answer = "v=0\nm=audio 9 UDP/TLS/RTP/SAVPF 111\nm=video 9 UDP/TLS/RTP/SAVPF 96";
        peerSends("json", new JSONObject().put("type", "answer").put("sdp", answer).toString());
        await(() -> call.localPeer.getRemoteDescription() != null);
        assertEquals(answer, call.localPeer.getRemoteDescription().description);
        assertTrue(call.findViewById(R.id.vid_hangup).isEnabled());
        // After the app sends its own candidate, the peer sends one candidate back, and the call
        // then holds exactly one remote candidate.
        await(() -> peerGotJson("candidate"));
        peerSends("json", new JSONObject().put("type", "candidate").put("label", 0).put("id", "audio").put("candidate", "candidate:1 1 udp 1 127.0.0.1 9 typ host").toString());
        await(() -> call.localPeer.getRemoteCandidates().size() == 1);

        peerSends("string", "bye");
        // The peer's "bye" makes the call clear its peer connection.
        await(() -> call.localPeer == null);
    }

    /**
     * Polls up to 150 times, 100 ms apart, for about 15 s in all. Each round first idles the main
     * looper, so work posted from Smack or service threads runs before the condition is checked.
     * On timeout the test fails with "timed out".
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(100);
        }
        fail("timed out");
    }
}
