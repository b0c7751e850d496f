/*
 * Owns one Smack TCP connection at a time for the registered account, together with everything
 * bound to it. connect builds a new connection, creates the managers and registers the broadcast
 * receiver before login, and creates the account in-band when SASL login fails. The authenticated
 * callback then posts afterLogin to a private HandlerThread, which joins the rooms, picks the
 * foreground or background listener set and resends queued work. App broadcasts, ping failures and
 * reconnect attempts all run on that same thread, and the listener callbacks write the connection
 * state into XmppService.sConnectionState.
 */
package elnoza.wahda.services.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.util.List;

import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ChatRoomsRealm;
import elnoza.wahda.enums.XmppConnectionStates;
import elnoza.wahda.services.ApplicationLifecycleService;
import elnoza.wahda.services.xmpp.message.AbstractXmppMessage;
import elnoza.wahda.services.xmpp.message.SendMessage;
import elnoza.wahda.services.xmpp.message.SendNotificationMessage;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.DeviceInfo;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.FileTransferNegotiator;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.xevent.MessageEventManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.parts.Resourcepart;
import org.parceler.Parcels;

/**
 * The account's XMPP connection: logs in (creating the account in-band the first time), wires the
 * managers to it, hands them the app's broadcasts and keeps {@link XmppService#sConnectionState}.
 */
public class XmppConnection extends AbstractConnectionListener implements PingFailedListener {

    /**
     * The XMPP domain for every account; it matches the suffix that Contact.toFullJid adds.
     */
    public static final String DOMAIN = "wahda";
    public static final String RESOURCE = "Rooster";
    /**
     * The standard XMPP client port, on the same host, DeviceInfo.SERVER_HOST, that the REST
     * requests use.
     */
    public static final int PORT = 5222;

    static {
        // No SOCKS5 proxy is run: files go in-band through the client connection.
        FileTransferNegotiator.IBB_ONLY = true;
    }

    private Context mContext;
    private XMPPTCPConnection mConnection;

    private XmppRoosterManager mRosterManager;
    private XmppMessageManager mMessageManager;
    private XmppNotificationsManager mNotificationsManager;
    private XmppFileTransferManager mFileTransferManager;
    private XmppMessageStatesManager mStatesManager;
    private XmppPingManager mPingManager;

    // Receivers and the after-login work run here, since the managers make blocking calls
    private Handler mHandler;
    /**
     * Guards register and unregister, so a reconnect does not register the receiver twice and
     * disconnect does not unregister one that is not registered, which Android rejects with
     * IllegalArgumentException.
     */
    private boolean mReceiversRegistered;
    // null until the first mode is set after login
    private Boolean mBackground;

    /**
     * Runs on mHandler's thread because registerReceivers passes mHandler as the scheduler, so the
     * blocking sends below stay off the main thread.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The connectivity action is handled before the login check, because its job is to
            // restore a lost login.
            if (XmppService.CONNECTION_ACTION.equals(action)) {
                reconnect();
            } else if (mConnection == null || !mConnection.isAuthenticated()) {
                // Every other action needs a logged-in connection; broadcasts that arrive while
                // offline are dropped here.
                return;
            } else if (XmppService.XMPP_CONNECTION.equals(action)) {
                // The type of the unwrapped message picks the manager: chat messages go to the
                // message manager, notification messages to the states manager, and any other
                // non-null AbstractXmppMessage to the roster manager.
                AbstractXmppMessage message = Parcels.unwrap(intent.getParcelableExtra(AbstractXmppMessage.PARCEL_KEY));
                if (message instanceof SendMessage) {
                    message.send(mMessageManager);
                } else if (message instanceof SendNotificationMessage) {
                    message.send(mStatesManager);
                } else if (message != null) {
                    message.send(mRosterManager);
                }
            } else if (XmppService.LEAVE_MULTIUSER_CHAT.equals(action)) {
                mMessageManager.leaveMultiuserChat(intent.getStringExtra(XmppService.STANZA_ID));
            } else if (XmppService.INIT_NOTIFICATIONS.equals(action)) {
                // These two actions only switch the listener sets through setBackground, which
                // ignores a switch to the mode already in place.
                setBackground(true);
            } else if (XmppService.XMPP_USER_STATUS.equals(action)) {
                setBackground(false);
            }
        }
    };

    public XmppConnection(Context context) {
        mContext = context;
        // A dedicated looper thread, one per XmppConnection, runs receiver callbacks, afterLogin
        // and reconnect attempts one after another.
        HandlerThread thread = new HandlerThread("xmpp-connection");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    /**
     * The XMPP password of an account: derived from the registration token it holds, the only
     * place the password is made.
     */
    public static String getPassword(AccountRealm account) {
        return account.getNotificationToken();
    }

    /**
     * @return the current connection, null before the first connect
     */
    public XMPPTCPConnection getConnection() {
        return mConnection;
    }

    /**
     * Connects and logs in as the registered account; does nothing when already logged in or when
     * no account exists.
     */
    public synchronized void connect() throws IOException, SmackException, XMPPException, InterruptedException {
        // Already logged in, so nothing is done; synchronized keeps a broadcast-driven and a
        // ping-driven connect from building two connections at once.
        if (mConnection != null && mConnection.isAuthenticated()) {
            return;
        }
        AccountRealm account = Database.registration().getAccount();
        if (account == null) {
            // With no stored account there is no one to log in as, and the connection state is
            // left unchanged.
            return;
        }
        // The user comes from the stored jid through DeviceInfo.toBasicJid and the password from
        // the account token, so a new token means a new XMPP password.
        String user = DeviceInfo.toBasicJid(account.getJid());
        String password = getPassword(account);
        // An earlier connection, whether failed or lost, is shut down and its listener removed
        // first, so its callbacks cannot overwrite the state of the new one.
        if (mConnection != null) {
            mPingManager.end();
            mConnection.removeConnectionListener(this);
            mConnection.disconnect();
        }
        XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(DOMAIN)
                .setHost(DeviceInfo.SERVER_HOST)
                .setPort(PORT)
                .setUsernameAndPassword(user, password)
                .setResource(RESOURCE)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .build();
        // A fresh connection object on every connect, since the managers and Smack's
        // per-connection instances are bound to one connection.
        mConnection = new XMPPTCPConnection(config);
        mConnection.addConnectionListener(this);
        try {
            mConnection.connect();
            // registerReceivers returns early on later connects, because its flag stays set until
            // disconnect clears it.
            registerManagers();
            registerReceivers();
            try {
                // On success Smack calls authenticated, which marks the state connected and queues
                // afterLogin.
                mConnection.login();
            } catch (SASLErrorException e) {
                // First login of this account: create it in-band, then log in again
                AccountManager accountManager = AccountManager.getInstance(mConnection);
                // Smack refuses account operations on an unencrypted stream unless this is set, so
                // account creation could not run on this connection without it.
                accountManager.sensitiveOperationOverInsecureConnection(true);
                accountManager.createAccount(Localpart.from(user), password);
                // Smack keeps the failed authentication of this stream: log in on a new connection
                connect();
            }
        } catch (IOException | SmackException | XMPPException | InterruptedException e) {
            // Any failure in connect, login or account creation marks the state disconnected and
            // is rethrown, so the caller chooses what to do; reconnect only prints it.
            XmppService.sConnectionState = XmppConnectionStates.DISCONNECTED;
            throw e;
        }
    }

    /**
     * Stops the managers, the receivers and the connection.
     */
    public synchronized void disconnect() {
        if (mReceiversRegistered) {
            mContext.unregisterReceiver(mReceiver);
            mReceiversRegistered = false;
        }
        if (mConnection != null) {
            mPingManager.end();
            mConnection.removeConnectionListener(this);
            // Automatic reconnection is turned off first, so Smack does not bring back a
            // connection that was closed on purpose.
            ReconnectionManager.getInstanceFor(mConnection).disableAutomaticReconnection();
            mConnection.disconnect();
        }
        // Clearing the mode makes the next login treat setBackground as a first call again.
        mBackground = null;
        XmppService.sConnectionState = XmppConnectionStates.DISCONNECTED;
    }

    /**
     * Creates the managers for the new connection and adds the listeners they implement, before
     * login, so stanzas delivered at login (offline messages) find them.
     */
    private void registerManagers() {
        // Every manager is rebuilt for each connection. The message manager takes the roster
        // manager and file transfer takes the notifications manager, so these must be created in
        // this order.
        mRosterManager = new XmppRoosterManager(mConnection, mContext);
        mMessageManager = new XmppMessageManager(mConnection, mRosterManager, mContext);
        mNotificationsManager = new XmppNotificationsManager(mContext, mConnection);
        mFileTransferManager = new XmppFileTransferManager(mConnection, mContext, mNotificationsManager);
        mStatesManager = new XmppMessageStatesManager(mConnection, mContext);
        mPingManager = new XmppPingManager(mConnection, mContext);

        MultiUserChatManager mucManager = MultiUserChatManager.getInstanceFor(mConnection);
        mucManager.addInvitationListener(mMessageManager);
        // Smack rejoins rooms by itself after an automatic reconnect; after a fresh login,
        // afterLogin joins them.
        mucManager.setAutoJoinOnReconnect(true);
        FileTransferManager.getInstanceFor(mConnection).addFileTransferListener(mFileTransferManager);
        MessageEventManager.getInstanceFor(mConnection).addMessageEventNotificationListener(mStatesManager);
        Roster roster = Roster.getInstanceFor(mConnection);
        roster.addSubscribeListener(mRosterManager);
        roster.addPresenceEventListener(mRosterManager);
        // After connectionClosedOnError Smack retries by itself; each success calls authenticated
        // again, so afterLogin runs after every reconnect.
        ReconnectionManager.getInstanceFor(mConnection).enableAutomaticReconnection();
        PingManager.getInstanceFor(mConnection).registerPingFailedListener(this);
        // Foreground until told otherwise; the mode is settled after login
        ChatManager.getInstanceFor(mConnection).addIncomingListener(mMessageManager);
    }

    private void registerReceivers() {
        if (mReceiversRegistered) {
            return;
        }
        // CONNECTION_ACTION triggers a reconnect; the other four act on the logged-in connection.
        IntentFilter filter = new IntentFilter();
        filter.addAction(XmppService.XMPP_CONNECTION);
        filter.addAction(XmppService.LEAVE_MULTIUSER_CHAT);
        filter.addAction(XmppService.INIT_NOTIFICATIONS);
        filter.addAction(XmppService.XMPP_USER_STATUS);
        filter.addAction(XmppService.CONNECTION_ACTION);
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps' broadcasts out; older
        // versions rely on Broadcaster.PERMISSION alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Broadcaster.PERMISSION, mHandler, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter, Broadcaster.PERMISSION, mHandler);
        }
        mReceiversRegistered = true;
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        // This runs on a Smack thread, so the blocking after-login work is handed to mHandler
        // instead of being done here.
        XmppService.sConnectionState = XmppConnectionStates.CONNECTED;
        mHandler.post(this::afterLogin);
    }

    @Override
    public void connectionClosed() {
        // Both a clean close and an error close only record the state; recovery comes from Smack's
        // reconnection manager, ping failures and connectivity broadcasts.
        XmppService.sConnectionState = XmppConnectionStates.DISCONNECTED;
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        XmppService.sConnectionState = XmppConnectionStates.DISCONNECTED;
    }

    @Override
    public void pingFailed() {
        // A failed server ping means the stream no longer answers even if the socket still looks
        // open, so a new connection is made.
        reconnect();
    }

    /**
     * Connects again when the connection is lost (network back, failed ping).
     */
    private void reconnect() {
        mHandler.post(() -> {
            // Skipped while the link is both authenticated and connected, so repeated broadcasts
            // or ping failures do not tear down a working connection.
            if (mConnection != null && mConnection.isAuthenticated() && mConnection.isConnected()) {
                return;
            }
            try {
                // Forgetting the mode makes the new login apply it in full, even when it equals
                // the mode of the old connection.
                mBackground = null;
                connect();
            } catch (IOException | SmackException | XMPPException | InterruptedException e) {
                // Errors are only printed; the next CONNECTION_ACTION broadcast tries again.
                e.printStackTrace();
            }
        });
    }

    /**
     * Joins the group rooms, settles the foreground/background mode, and resends what was queued.
     */
    private void afterLogin() {
        try {
            AccountRealm account = Database.registration().getAccount();
            Resourcepart nickname = Resourcepart.from(account.getJid());
            List<ChatRoomsRealm> rooms = Database.messages().listMultiUserChat();
            MultiUserChatManager mucManager = MultiUserChatManager.getInstanceFor(mConnection);
            for (ChatRoomsRealm room : rooms) {
                try {
                    // A room that fails to join is printed and skipped, so one bad room stops
                    // neither the other rooms nor the rest of afterLogin.
                    mucManager.getMultiUserChat(JidCreate.entityBareFrom(DeviceInfo.toConferenceJid(room.getJid()))).join(nickname);
                } catch (XMPPException | SmackException e) {
                    e.printStackTrace();
                }
            }
            // The mode follows the lifecycle counter rather than the last broadcast, because
            // broadcasts sent while the connection was down were dropped by the receiver.
            setBackground(!ApplicationLifecycleService.isForeground());
            // Queued messages, message states and contact subscriptions are sent only now, after
            // rooms and listeners are in place; ping monitoring starts last.
            mMessageManager.resendMessages();
            mStatesManager.resendMessageStates();
            mRosterManager.subscribeContacts();
            mPingManager.start();
        } catch (IOException | InterruptedException e) {
            // An IOException or interrupt ends afterLogin early: rooms already joined stay joined,
            // but the later steps wait for the next login.
            e.printStackTrace();
        }
    }

    /**
     * Switches between the listeners of the visible app (message manager) and of the background
     * (notifications manager); the two sets are never active together.
     */
    private void setBackground(boolean background) {
        // Same mode as before, so nothing is switched and no listener is added or removed twice.
        if (mBackground != null && mBackground == background) {
            return;
        }
        ChatManager chatManager = ChatManager.getInstanceFor(mConnection);
        // Going to the background, incoming chat and room messages stop reaching the message
        // manager and the notifications manager takes over.
        if (background) {
            chatManager.removeIncomingListener(mMessageManager);
            mMessageManager.initMultiUserChatListener(false);
            mNotificationsManager.start();
        } else {
            // Coming back from the background stops the notifications manager; on the first call
            // after login (mBackground null) it was never started, so only the online status is
            // sent.
            if (mBackground != null) {
                mNotificationsManager.stop();
            } else {
                mNotificationsManager.sendStatus(true);
            }
            chatManager.addIncomingListener(mMessageManager);
            mMessageManager.initMultiUserChatListener(true);
        }
        // Recorded only after the listeners have changed, so if a step above throws, the old mode
        // stays and the next call tries the switch again.
        mBackground = background;
    }
}
