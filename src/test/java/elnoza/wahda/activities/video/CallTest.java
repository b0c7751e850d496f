/*
 * Robolectric tests of ringing and calls between two phones, alice and bob, both simulated in this
 * process with no server. A receiver on "xmpp_connection" unwraps each SendMessage and sends it
 * through an XmppMessageManager whose sendMessage only appends the JSON to wire. flow drains wire
 * in order: messages whose video value ends in "calling" go through newIncomingMessage as a stanza
 * from the sender, and every other message goes to the recipient's open screen through its private
 * mReceiver. Each Phone holds at most one live screen, and open decides whether a started activity
 * replaces it or closes it. The account registration and the one-time warm-up carry over between
 * tests.
 */
package elnoza.wahda.activities.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elnoza.wahda.R;
import elnoza.wahda.data.Database;
import elnoza.wahda.services.rest.json.Authorization;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.services.xmpp.XmppMessageManager;
import elnoza.wahda.services.xmpp.message.SendMessage;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.WahdaEncryptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Calls between two phones, both played on this device: each message one phone's screens send
 * ("xmpp_connection") is carried, as its JSON body, to the other phone's open call screen, the way
 * the XMPP listener hands it on; an incoming call goes through the XMPP listener itself. A screen
 * that navigates back is closed, as the device would.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * The callee's fixed jid. The caller's jid is the registered account's own.
     */
    private static final String BOB = "b0b@wahda";
    /**
     * Static, so the warm-up runs only once while the class stays loaded.
     */
    private static boolean sWarm;

    /** One phone: its jid and its open call screen. */
    private static class Phone {
        final String jid;
        ActivityController<? extends Activity> controller;
        Activity screen;

        Phone(String jid) { this.jid = jid; }
    }

    private Application app;
    private Phone alice;
    private Phone bob;
    private final List<String> wire = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_PHONE_STATE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Registration happens only the first time; later tests reuse the stored account and its
        // jid.
        if (!Database.registration().isRegistered()) {
            Database.registration().register(new Gson().fromJson(String.format("{phoneNumberHash:'%s',imeiHash:'%s',userName:'Alice'}",
                    WahdaEncryptor.encryptPhoneNumber("+15550001"), WahdaEncryptor.encryptImeiCode("imei-a")), Authorization.class));
        }
        alice = new Phone(Database.registration().getAccount().getJid());
        bob = new Phone(BOB);
        // Alice's jid is a contact too (another number), so Bob's screens here can address her.
        Database.contacts().addContacts(Arrays.asList(
                new Contact(2L, "Bob", BOB, null, "+15550002", false, true, 0, true),
                new Contact(3L, "Alice", alice.jid, null, "+15550003", false, true, 0, true)), app.getContentResolver());
        // Messages go out through an XmppMessageManager built with null collaborators whose
        // sendMessage only records the JSON, so nothing leaves the process.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                SendMessage message = Parcels.unwrap(intent.getParcelableExtra("xmpp_message"));
                message.send(new XmppMessageManager(null, null, app) {
                    @Override
                    public void sendMessage(Message m) {
                        wire.add(m.toJson());
                    }
                });
            }
        }, new IntentFilter("xmpp_connection"));
        if (!sWarm) {
            // Loaded once beforehand, so the first call's screens don't outlast the 15 s ringing.
            for (boolean video : new boolean[] {false, true}) {
                Robolectric.buildActivity(MyVideoPeerActivity.class, new Intent(app, MyVideoPeerActivity.class)
                        .putExtra("phoneNumber", BOB).putExtra("isVideoCall", video)).setup().pause().stop().destroy();
            }
            new org.jivesoftware.smack.packet.Message(BOB, "");
            shadowOf(Looper.getMainLooper()).idle();
            // Drops the messages the warm-up screens sent, so they never reach a test's phones.
            wire.clear();
            sWarm = true;
        }
    }

    /** Nothing is left ringing (the screens' timers would fire in a later test). */
    @After
    public void hangUpWhatRings() {
        // The caller's ringing screen is stopped and the callee's is declined.
        if (alice.screen instanceof VideoNotificationActivity) click(alice, R.id.call_stop);
        if (bob.screen instanceof VideoNotificationActivity) click(bob, R.id.call_decline);
    }

    /** Alice rings Bob with the extras the contact and chat screens send. */
    private void ring(boolean video) {
        Intent intent = new Intent(app, VideoNotificationActivity.class);
        intent.putExtra("phoneNumber", BOB).putExtra("amICalling", true).putExtra("isVideoCall", video);
        // With no screen open yet, a ringing screen counts as moving forward. flow then carries
        // the ring to bob, who gets his own ringing screen.
        open(alice, intent);
        flow();
    }

    /**
     * Because click runs flow, the whole accept and handshake exchange is carried until both
     * phones are quiet, so both hold call screens afterwards.
     */
    private void connect(boolean video) {
        ring(video);
        click(bob, R.id.call_accept);
    }

    /**
     * After the click, every screen the phone started is followed, then every message is carried.
     */
    private void click(Phone phone, int id) {
        phone.screen.findViewById(id).performClick();
        navigate(phone);
        flow();
    }

    /** Follows the screens a phone started. */
    private void navigate(Phone phone) {
        // Each poll removes one started intent, so screens started one after another are opened in
        // order and the last one stays current.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) open(phone, next);
    }

    private void open(Phone phone, Intent intent) {
        String target = intent.getComponent().getClassName();
        // Two cases move forward: a ringing screen when the phone has none, and the call screen
        // started from the ringing screen. For example, bob's accept starts MyVideoPeerActivity
        // from VideoNotificationActivity, so it opens. Any other start, such as a call screen
        // starting a further activity, counts as leaving: the current screen is destroyed and the
        // phone is left with none.
        boolean forward = phone.screen == null ? target.equals(VideoNotificationActivity.class.getName())
                : phone.screen instanceof VideoNotificationActivity && target.equals(MyVideoPeerActivity.class.getName());
        if (phone.controller != null) {
            // On a forward move the previous screen is only paused and stopped, not destroyed.
            phone.controller.pause().stop();
            if (!forward) phone.controller.destroy();
        }
        phone.controller = !forward ? null : target.equals(MyVideoPeerActivity.class.getName())
                ? Robolectric.buildActivity(MyVideoPeerActivity.class, intent).setup()
                : Robolectric.buildActivity(VideoNotificationActivity.class, intent).setup();
        phone.screen = phone.controller == null ? null : phone.controller.get();
    }

    /** Carries every message to the other phone until both are quiet. */
    private void flow() {
        // Carries at most 500 messages. Each round idles first, so sends the screens posted become
        // broadcasts before wire is checked. Messages leave in the order they were queued.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (wire.isEmpty()) return;
            String body = wire.remove(0);
            Message message = Message.fromJson(body);
            // The first recipient decides the target: BOB goes to bob, any other jid to alice, and
            // the sender is the other phone.
            Phone to = message.getRecipients().get(0).getJid().equals(BOB) ? bob : alice;
            Phone from = to == bob ? alice : bob;
            try {
                // Both "calling" and "videocalling" end in "calling", so they reach the callee as
                // an incoming stanza whose resource is "Rooster". Every other message is delivered
                // to the recipient's screen, or dropped when that phone has no screen open.
                if (message.getVideoMessage().endsWith("calling")) {
                    org.jivesoftware.smack.packet.Message stanza = new org.jivesoftware.smack.packet.Message(JidCreate.from(to.jid), body);
                    stanza.setFrom(JidCreate.from(from.jid + "/Rooster"));
                    new XmppMessageManager(null, null, app).newIncomingMessage(JidCreate.entityBareFrom(from.jid), stanza, null);
                } else if (to.screen != null) {
                    Field receiver = to.screen.getClass().getDeclaredField("mReceiver");
                    receiver.setAccessible(true);
                    ((BroadcastReceiver) receiver.get(to.screen)).onReceive(to.screen, new Intent().putExtra("b_body", body));
                }
            } catch (Exception e) {
                // Reflection and delivery failures are rethrown as assertion failures.
                throw new AssertionError(e);
            }
            // The recipient may have started a screen in response, such as the call screen after
            // an accept, so it is followed here.
            navigate(to);
        }
        // Reached only when 500 messages have passed without wire emptying.
        throw new AssertionError("the phones never went quiet");
    }

    /** The texts a phone's screen shows. */
    private static List<String> texts(Phone phone) {
        // A breadth-first walk from the decor view that collects the text of every TextView,
        // buttons included.
        List<String> texts = new ArrayList<>();
        List<View> views = new ArrayList<>(Arrays.asList(phone.screen.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    private static MyVideoPeerActivity call(Phone phone) {
        return (MyVideoPeerActivity) phone.screen;
    }

    /**
     * The vibrator counts as the ringing signal.
     */
    private boolean ringing() {
        return shadowOf(app.getSystemService(Vibrator.class)).isVibrating();
    }

    @Test
    public void aVoiceCallRingsTheCallee() {
        ring(false);

        // Each side shows the other's name, only the callee has an accept button, and a voice call
        // shows no "(Video Call)" label.
        assertTrue(texts(alice).contains("Bob"));
        assertNotNull(bob.screen.findViewById(R.id.call_accept));
        assertTrue(texts(bob).contains("Alice"));
        assertFalse(texts(bob).contains("(Video Call)"));
        assertTrue(ringing());
    }

    @Test
    public void aVideoCallRingsAsAVideoCall() {
        ring(true);

        assertTrue(texts(alice).contains("(Video Call)"));
        assertTrue(texts(bob).contains("(Video Call)"));
    }

    @Test
    public void acceptedVoiceCallConnectsBothSides() {
        connect(false);

        // Accepting stops the vibration, and only alice's call screen is the initiator.
        assertFalse(ringing());
        assertTrue(call(alice).isInitiator);
        assertFalse(call(bob).isInitiator);
        assertFalse(call(alice).isVideoCall || call(bob).isVideoCall);
        // Bob holds Alice's offer, Alice holds Bob's answer, and each holds the other's candidate.
        assertEquals(call(alice).localPeer.getLocalDescription().description, call(bob).localPeer.getRemoteDescription().description);
        assertEquals(call(bob).localPeer.getLocalDescription().description, call(alice).localPeer.getRemoteDescription().description);
        // A voice call's offer carries an audio media line and no video line.
        assertTrue(call(bob).localPeer.getRemoteDescription().description.contains("m=audio"));
        assertFalse(call(bob).localPeer.getRemoteDescription().description.contains("m=video"));
        // A voice call ends with one remote candidate on each side; a video call ends with two.
        assertEquals(1, call(alice).localPeer.getRemoteCandidates().size());
        assertEquals(1, call(bob).localPeer.getRemoteCandidates().size());
        assertTrue(alice.screen.findViewById(R.id.call_hangup).isEnabled());
        assertTrue(bob.screen.findViewById(R.id.call_hangup).isEnabled());
        // The call screens take signalling only from broadcasts sent with the app's permission.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().filter(r -> !r.intentFilter.hasAction("xmpp_connection"))
                .allMatch(r -> Broadcaster.PERMISSION.equals(r.broadcastPermission)));
    }

    @Test
    public void acceptedVideoCallShowsEachSideTheOther() {
        connect(true);

        for (Phone phone : Arrays.asList(alice, bob)) {
            assertTrue(call(phone).isVideoCall);
            assertTrue(call(phone).localPeer.getRemoteDescription().description.contains("a=msid:102 100"));
            assertEquals(2, call(phone).localPeer.getRemoteCandidates().size());
            // Each side shows the other's video view.
            assertEquals(View.VISIBLE, phone.screen.findViewById(R.id.remote_gl_surface_view).getVisibility());
        }
    }

    @Test
    public void declinedCallClosesTheCallerScreen() {
        ring(false);
        click(bob, R.id.call_decline);

        // Declining leaves both phones with no screen: each started a non-call activity, which
        // open treated as leaving.
        assertNull(bob.screen);
        assertNull(alice.screen);
        assertFalse(ringing());
    }

    @Test
    public void backOnTheRingingScreenDeclines() {
        ring(false);
        // Back is not a click, so the started screens and the messages are followed by hand.
        bob.screen.onBackPressed();
        navigate(bob);
        flow();

        assertNull(alice.screen);
        assertFalse(ringing());
    }

    @Test
    public void cancelledCallStopsTheRinging() {
        ring(true);
        click(alice, R.id.call_stop);

        assertNull(alice.screen);
        assertNull(bob.screen);
        assertFalse(ringing());
    }

    @Test
    public void unansweredCallEndsAfterFifteenSeconds() throws InterruptedException {
        ring(false);
        long start = System.currentTimeMillis();
        while ((alice.screen != null || bob.screen != null) && System.currentTimeMillis() - start < 20000) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                open(alice.screen != null ? alice : bob, next);
            }
        }

        assertTrue(System.currentTimeMillis() - start > 14000);
        assertNull(alice.screen);
        assertNull(bob.screen);
        assertFalse(ringing());
    }

    @Test
    public void hangingUpClosesTheOtherSide() {
        connect(true);
        // Kept before hanging up, because bob.screen is cleared when his screen closes.
        MyVideoPeerActivity bobCall = call(bob);
        click(alice, R.id.vid_hangup);

        assertNull(alice.screen);
        assertNull(bob.screen);
        assertTrue(bobCall.localPeer == null);
    }

    @Test
    public void theScreenTurnedOffAtTheEarComesBackWhenTheCallEnds() {
        // The proximity sensor is added before the call screens open.
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        connect(false);
        // A reading of 0 from the proximity sensor leaves the latest wake lock held.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {0}).build());
        PowerManager.WakeLock screenOff = ShadowPowerManager.getLatestWakeLock();
        assertTrue(screenOff.isHeld());

        click(bob, R.id.call_hangup);
        // Ending the call from bob's side releases that wake lock.
        assertFalse(screenOff.isHeld());
    }

    @Test
    public void muteTurnsTheMicrophoneOff() {
        connect(false);
        click(alice, R.id.call_no_audio);

        // Mute disables the first local audio track, and a second click enables it again.
        assertFalse(call(alice).stream.audioTracks.get(0).enabled());
        click(alice, R.id.call_no_audio);
        assertTrue(call(alice).stream.audioTracks.get(0).enabled());
    }

    @Test
    public void stoppingTheCameraTellsThePeer() {
        connect(true);
        // Stopping bob's camera disables his first video track; alice's screen then hides the
        // remote view and shows the background.
        click(bob, R.id.vid_no_video);

        assertFalse(call(bob).stream.videoTracks.get(0).enabled());
        assertEquals(View.GONE, alice.screen.findViewById(R.id.remote_gl_surface_view).getVisibility());
        assertEquals(View.VISIBLE, alice.screen.findViewById(R.id.user_background).getVisibility());
        click(bob, R.id.vid_no_video);
        assertEquals(View.VISIBLE, alice.screen.findViewById(R.id.remote_gl_surface_view).getVisibility());
    }

    @Test
    public void speakerSwitches() {
        connect(false);
        // The speaker starts off, and each click on bob's speaker button toggles it.
        AudioManager audio = app.getSystemService(AudioManager.class);
        assertFalse(audio.isSpeakerphoneOn());

        click(bob, R.id.call_change_speaker);
        assertTrue(audio.isSpeakerphoneOn());
        click(bob, R.id.call_change_speaker);
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void hangingUpBeforeThePeerConnectionStopsTheCamera() {
        // A call screen built alone, with no ringing screen and no peer messages.
        MyVideoPeerActivity call = Robolectric.buildActivity(MyVideoPeerActivity.class, new Intent(app, MyVideoPeerActivity.class)
                .putExtra("phoneNumber", BOB).putExtra("isVideoCall", true)).setup().get();
        call.start(); // as the peer's join starts it, before the peer's media comes
        call.hangup(null);

        // Reads the capturer's private mCapturing flag to check that hanging up stopped the camera
        // capture.
        assertFalse(org.robolectric.util.ReflectionHelpers.<Boolean>getField(call.videoCapturerAndroid, "mCapturing"));
    }
}
