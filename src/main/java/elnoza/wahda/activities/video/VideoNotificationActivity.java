/*
 * Shows the ringing screen for an outgoing or incoming call; the "amICalling" extra picks the
 * caller or callee layout. The caller sends a calling or videocalling notification to the target
 * number, while the callee plays a looping ringtone and vibrates. Both sides run a 15-second
 * timer, and while resumed they listen for "VIDEO_STATUS" broadcasts that map the peer's accept,
 * decline or stop to callAccepted, callDeclined or callStopped. Each ending path cancels the timer
 * and sets mTimer to null, which the timer callback and onDestroy read as "ringing is over";
 * callee paths also stop the player and vibrator. Acceptance opens MyVideoPeerActivity with the
 * number and the call flags.
 */
package elnoza.wahda.activities.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.activities.contact.ContactActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.VideoModel;

public class VideoNotificationActivity extends AbstractCompatActivity {
    /**
     * Type and message values exchanged through VideoModel.emitNotificationMsg and matched by the
     * receiver in onResume.
     */
    public static final String NOTIF_TYPE = "notification";
    public static final String NOTIF_ACCEPT = "accept";
    public static final String NOTIF_DECLINE = "decline";
    public static final String NOTIF_STOP = "stop";
    public static final String NOTIF_CALLING = "calling";
    public static final String NOTIF_VIDEO_CALLING = "videocalling";
    /**
     * Used both as the timer delay and for the deadline in endTime, in seconds.
     */
    public static final Integer WAIT_SECONDS = 15;
    /**
     * Label given to the model through setCallType when the call is a video call.
     */
    public static final String VIDEO_CALL="(Video Call)";
    private Timer mTimer;
    /**
     * Absolute deadline in milliseconds, checked by the timer task before it acts.
     */
    private long endTime = 0;

    private boolean amICaller = false;
    private boolean isVideoCall = false;

    private String target;

    /**
     * Created only on the callee side; caller paths never touch it.
     */
    private MediaPlayer mp;
    Vibrator vibrator;
    /**
     * Vibrator pattern in milliseconds, alternating off and on from a 0 delay: on 100, off 100, on
     * 100, off 1000; with repeat index 0 it loops from the start.
     */
    private long vibratorPattern[] = {0, 100, 100, 100, 1000};
    private BroadcastReceiver mReceiver;

    @Override
    public int getLayoutId() {
        // Sets amICaller as a side effect, so the caller/callee branches in onCreate rely on this
        // having run; getModel also calls it.
        amICaller = getIntent().getExtras().getBoolean("amICalling", false);

        if (amICaller) return R.layout.video_notification_caller_layout;
        return R.layout.video_notification_callee_layout;
    }

    @Override
    public void setDataBinder(ViewDataBinding binder) {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public String getToolbarSubtitle() {
        return null;
    }

    @Override
    public AbstractViewModel getModel() {
        // The model gets the chosen layout id, so it matches the caller or callee layout.
        return new VideoModel(getLayoutId());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The other party is told: the caller cancels the call and the callee declines it.
        if (amICaller) {
            stopCall(null);
        } else {
            declineCall(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows the activity over the lock screen, dismisses the keyguard,
        // turns the screen on and keeps it on.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Get used extras.
        target = getIntent().getExtras().getString("phoneNumber", "");
        // A missing number falls back to "", which is then passed to fetchUser and the
        // notifications.
        isVideoCall = getIntent().getExtras().getBoolean("isVideoCall", false);
        ((VideoModel) mModel).fetchUser(target);

        // Set 15 seconds timer.
        endTime = System.currentTimeMillis() + (WAIT_SECONDS * 1000);
        // Example: started at time t, endTime is t + 15 * 1000 = t + 15000 ms, and the task runs
        // once after 15000 ms, so the deadline check passes.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // On the main thread, as every other end of the ringing, which nulls mTimer.
                if (System.currentTimeMillis() >= endTime) {
                    // The null check skips notAnswered if accept, decline or stop already ended
                    // ringing between the task firing and this code running.
                    runOnUiThread(() -> { if (mTimer != null) notAnswered(); });
                }
            }
        }, WAIT_SECONDS * 1000);

        if (isVideoCall)
            ((VideoModel) mModel).setCallType(VIDEO_CALL);

        if (amICaller) {
            // The caller tells the target which kind of call rings, so the callee side receives
            // the matching flag.
            if (isVideoCall)
                ((VideoModel) mModel).emitNotificationMsg(NOTIF_VIDEO_CALLING, target);
            else
                ((VideoModel) mModel).emitNotificationMsg(NOTIF_CALLING, target);
        } else {
            AccountRealm account = Database.registration().getAccount();
            mp = new MediaPlayer();
            // The ringtone gets its own player below; this one is let go first.
            mp.release();
            if (isVideoCall)
                mp = MediaPlayer.create(this, Uri.parse(account.getVideoCallSoundPath()));
            else {
                // An audio call without its own sound falls back to the video call sound path.
                String ringtonePath = account.getCallSoundPath() == null ? account.getVideoCallSoundPath() : account.getCallSoundPath();
                mp = MediaPlayer.create(this, Uri.parse(ringtonePath));
            }

            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

            mp.start();
            mp.setLooping(true);
            // Repeat index 0 keeps the pattern looping until vibrator.cancel() is called on an
            // ending path.
            vibrator.vibrate(vibratorPattern, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed while still ringing (e.g. a rotation): the timer, ringtone and vibration end.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            // Ending paths null mTimer, so this block runs only when none of them did, and an
            // already released player is never stopped twice; mp is non-null only on the callee
            // side.
            if (mp != null) {
                mp.stop();
                mp.release();
                vibrator.cancel();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new receiver is built on each resume and paired with the unregister in onPause, so
        // broadcasts arriving while paused are not handled.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The peer's message arrives as JSON under the "b_body" extra.
                Message receivedMsg = Message.fromJson(intent.getStringExtra("b_body"));
                String type = receivedMsg.getVideoMessageType();
                String message = receivedMsg.getVideoMessage();

                // Only the "notification" type is handled, and its message is compared without
                // regard to case.
                switch (type) {
                    case NOTIF_TYPE:
                        if (message.equalsIgnoreCase(NOTIF_ACCEPT)) {
                            callAccepted();
                        }
                        if (message.equalsIgnoreCase(NOTIF_DECLINE)) {
                            callDeclined();
                        }

                        if (message.equalsIgnoreCase(NOTIF_STOP)) {
                            callStopped();
                        }

                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("VIDEO_STATUS");
        // Registered with Broadcaster.PERMISSION, so only senders holding that permission reach
        // this receiver.
        registerReceiver(mReceiver, intentFilter, Broadcaster.PERMISSION, null);
    }

    @Override
    protected void onPause() {
        super.onPause();

        unregisterReceiver(mReceiver);
    }

    /**
     * Callee accepts: the peer is notified, ringing stops, and the call screen opens with
     * isInitiator false.
     */
    public void acceptCall(View view) {
        ((VideoModel) mModel).emitNotificationMsg(NOTIF_ACCEPT, target);

        mp.stop();
        mp.release();
        vibrator.cancel();

        mTimer.cancel();
        mTimer.purge();
        mTimer = null;

        Animations.showSubActivity(MyVideoPeerActivity.class, this.getClass(), new HashMap<String, Object>() {{
            put("phoneNumber", target);
            put("isInitiator", false);
            put("isVideoCall", isVideoCall);
        }});
    }

    /**
     * Callee declines: the peer is notified, ringing stops and the screen goes back.
     */
    public void declineCall(View view) {
        ((VideoModel) mModel).emitNotificationMsg(NOTIF_DECLINE, target);

        mp.stop();
        mp.release();
        vibrator.cancel();

        mTimer.cancel();
        mTimer.purge();
        mTimer = null;

        Animations.backToActivity();
    }

    /**
     * Caller cancels: only the timer needs ending, since the caller has no ringtone or vibration.
     */
    public void stopCall(View view) {
        ((VideoModel) mModel).emitNotificationMsg(NOTIF_STOP, target);

        mTimer.cancel();
        mTimer.purge();
        mTimer = null;

        Animations.backToActivity();
    }

    /**
     * Caller side, when the peer has accepted: the call screen opens with isInitiator true and
     * ContactActivity as the second argument.
     */
    public void callAccepted() {
        mTimer.cancel();
        mTimer.purge();
        mTimer = null;

        Animations.showSubActivity(MyVideoPeerActivity.class, ContactActivity.class, new HashMap<String, Object>() {{
            put("phoneNumber", target);
            put("isInitiator", true);
            put("isVideoCall", isVideoCall);
        }});
    }

    /**
     * Caller side, when the peer has declined: only the timer ends before going back.
     */
    public void callDeclined() {
        mTimer.cancel();
        mTimer.purge();
        mTimer = null;

        Animations.backToActivity();
    }

    /**
     * Callee side, when the caller has stopped: the ringtone and vibration end along with the
     * timer.
     */
    public void callStopped() {
        mp.stop();
        mp.release();
        vibrator.cancel();

        mTimer.cancel();
        mTimer.purge();
        mTimer = null;

        Animations.backToActivity();
    }

    /**
     * Runs from the timer at the deadline; the caller just ends the timer, while the callee also
     * silences the ringtone and vibration.
     */
    public void notAnswered() {
        if (amICaller) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;

            Animations.backToActivity();
        } else {
            mp.stop();
            mp.release();
            vibrator.cancel();

            mTimer.cancel();
            mTimer.purge();
            mTimer = null;

            Animations.backToActivity();
        }
    }
}
