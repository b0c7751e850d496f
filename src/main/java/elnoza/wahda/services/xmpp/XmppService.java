package elnoza.wahda.services.xmpp;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.io.IOException;

import elnoza.wahda.R;
import elnoza.wahda.WahdaApplication;
import elnoza.wahda.enums.XmppConnectionStates;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * Background service that holds one shared XMPP connection and drives it from its own looper
 * thread, so connect and disconnect never run on the main thread.
 */
public class XmppService extends Service {

    // XMPP Connection state
    public static XmppConnectionStates sConnectionState = XmppConnectionStates.DISCONNECTED;

    // XMPP Extra responses
    public static final String XMPP_CONNECTION = "xmpp_connection";
    public static final String XMPP_USER_STATUS = "xmpp_user_status";
    public static final String CHAT_ACTIVITY_STATE = "chat_activity_state";
    public static final String CHAT_ACTIVITY_RECEIVED = "chat_activity_received";
    public static final String MESSAGE_STATE = "message_state";

    // FILE TRANSERING
    public static final String FILE_TRANSFER_STATUS = "file_transfer_status";

    // Bundle extras
    public static final String BUNDLE_TO = "b_to";
    public static final String BUNDLE_FROM = "b_from";
    public static final String MESSAGE_ID = "message_id";
    public static final String BUNDLE_MESSAGE_BODY = "b_body";

    // STANZA ID - needs to to generate exact stanza for messages
    public static final String STANZA_ID = "stanza_id";

    // Receive new message
    public static final String RECEIVE_MESSAGE = "receive_message";

    // Init notifications
    public static final String INIT_NOTIFICATIONS = "init_notifications";

    // Change toolbar status
    public static final String TOOLBAR_STATUS = "toolbar_status";
    public static final String ROOMS_ACTIVITY_RECEIVED = "rooms_activity_received";

    // User leave multiuser chat
    public static final String LEAVE_MULTIUSER_CHAT = "leave_multiuser_chat";

    public static final String SMILE = "smile";

    // Video call
    public static final String VIDEO_STATUS = "VIDEO_STATUS";
    public static final String VIDEO_CALL = "VIDEO_CALL";
    // Room deleted by owner
    public static final String ROOM_DELETED_BY_USER = "room_deleted_by_user";
    // User online or offline
    public static final String USER_ONLINE_STATUS = "user_online_status";

    // Connectivity change broadcast action
    public static final String CONNECTION_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    private Thread mThread;
    private Handler mTHandler;

    private boolean mActive;

    /**
     * Static, so a restarted service instance reuses the same connection object instead of
     * building a new one.
     */
    private static XmppConnection sConnection;

    /**
     * @return connection state
     */
    public static XmppConnectionStates getState(){
        // The state can be read before any connection attempt, and a null state is reported as
        // DISCONNECTED.
        if (sConnectionState == null){
            return XmppConnectionStates.DISCONNECTED;
        }
        return sConnectionState;
    }

    /**
     * @return current connection
     */
    public static XMPPTCPConnection getConnection() {
        // Precondition: start() has run initConnection at least once, because that is the only
        // place sConnection is created.
        return sConnection.getConnection();
    }

    /**
     * Init connection to xmpp server
     */
    private void initConnection(){
        // Created lazily on the first start and reused by every later start.
        if (sConnection == null){
            sConnection = new XmppConnection(this);
        }
        try {
            sConnection.connect();
        }catch (IOException | SmackException | XMPPException | InterruptedException e){
            e.printStackTrace();
            // A failed connect (server not reachable yet) is tried again while the service runs.
            if (mActive) {
                mTHandler.postDelayed(this::initConnection, 10000);
            }
        }
    }

    /**
     * Start xmpp server operations
     */
    public void start (){
        mActive = true;
        // Each start replaces the worker thread, and the previous one is interrupted and its
        // looper quit first.
        if (mThread != null){
            mThread.interrupt();
            if (mTHandler != null)
                mTHandler.getLooper().quitSafely();
        }
        mThread = new Thread(() -> {
            // The looper must be prepared before the Handler is built, since new Handler() binds
            // to the current thread's looper. stop() later posts the disconnect to that handler.
            Looper.prepare();
            mTHandler = new Handler();
            initConnection();
            Looper.loop();
        });
        mThread.start();
    }

    /**
     * Stop xmpp server operations
     */
    public void stop (){
        mActive = false;
        // If the worker thread has not created its handler yet, stop only clears mActive.
        if (mTHandler != null){
            if (sConnection != null) {
                mTHandler.post(() -> {
                    // Checked again because the posted task runs later, on the worker thread that
                    // also made the connection.
                    if (sConnection != null) {
                        sConnection.disconnect();
                    }
                });
            }
            // the worker thread ends once the disconnect has run
            mTHandler.getLooper().quitSafely();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        start();
        // From API 26 a started service has to call startForeground, and CHANNEL_ID must name a
        // registered channel for the notification to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "FOREGROUND_SERVICE_CHANNEL";

            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("Notification service is running...")
                    .setAutoCancel(true)
                    .build();

            startForeground( 1, notification);
        }
        // The system recreates the service after killing it, and the intent may then be null.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        ((WahdaApplication) getApplication()).startXmppService();

    }


    @Override
    public void onDestroy() {
        // The disconnect is only queued on the worker thread, not run here.
        stop();
    }

}
