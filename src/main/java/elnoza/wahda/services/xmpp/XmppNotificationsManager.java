/*
 * Receives chat traffic whose bodies carry JSON and sends each message to the right place:
 * one-to-one chats arrive through newIncomingMessage, room messages through processMessage. Video
 * signals become broadcasts or a call screen, status messages update the contact table, and
 * ordinary messages get a delivery receipt and go through showNotification. showNotification
 * stores the room and message, then raises a system notification with sound, vibration and popup
 * chosen from the account's settings for that kind of room. start and stop are the paired entry
 * points: each sends a status to every contact, then attaches or detaches the room listeners and
 * the direct-chat listener.
 */
package elnoza.wahda.services.xmpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import elnoza.wahda.R;
import elnoza.wahda.activities.chat.ChatActivity;
import elnoza.wahda.activities.chat.ChatRoomsActivity;
import elnoza.wahda.activities.video.VideoNotificationActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ChatRoomsRealm;
import elnoza.wahda.data.realms.ContactsRealm;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.DeviceInfo;

import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatException;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xevent.MessageEventManager;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.stringprep.XmppStringprepException;

public class XmppNotificationsManager implements IncomingChatMessageListener, MessageListener {

    private Context mContext;
    private XMPPTCPConnection mConnection;
    /**
     * One channel id serves every notification kind; on Android O and later the channel is created
     * under the sender's title.
     */
    private static final String CHANNEL_ID = "channel_id";


    public XmppNotificationsManager(Context context,XMPPTCPConnection connection){
        mContext = context;
        mConnection = connection;
    }

    /**
     * With enable true, each stored room gets this object as its message listener and is joined
     * using the account jid as nickname. With false the listener is only removed; the room is not
     * left. The try wraps the whole loop, so the first failing room stops the rest from being
     * processed.
     */
    public void initMultiUserChatListener(boolean enable){
        try {
        List<ChatRoomsRealm> rooms = Database.messages().listMultiUserChat();
        AccountRealm account = Database.registration().getAccount();

        for (ChatRoomsRealm room : rooms) {
            // The stored room jid is turned into its conference address before the room is looked
            // up.
            EntityBareJid bareRoomJid = JidCreate.entityBareFrom(DeviceInfo.toConferenceJid(room.getJid()));

            MultiUserChatManager mucManager = MultiUserChatManager.getInstanceFor(mConnection);
            MultiUserChat muc = mucManager.getMultiUserChat(bareRoomJid);
            if(enable){
                muc.addMessageListener(this);
                // The nickname is the account jid, which is why processMessage and the typing
                // filter compare a sender's resource part with it.
                muc.join(Resourcepart.from(account.getJid()));
            }else{
                muc.removeMessageListener(this);
            }
        }
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (XMPPException.XMPPErrorException e) {
            e.printStackTrace();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
        } catch (MultiUserChatException.NotAMucServiceException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status goes out before the rooms are joined and before direct chats are listened to; stop
     * runs the same three steps with the opposite arguments.
     */
    public void start(){
        sendStatus(false);
        initMultiUserChatListener(true);
        ChatManager.getInstanceFor(mConnection).addIncomingListener(this);
    }

    public void stop(){
        sendStatus(true);
        initMultiUserChatListener(false);
        ChatManager.getInstanceFor(mConnection).removeIncomingListener(this);
    }

    /**
     * Sends one chat message to each stored contact, whose JSON body is built from the own-contact
     * record for the chosen online flag. Each contact has its own try, so an invalid jid or a
     * dropped connection for one contact does not stop the loop.
     */
    public void sendStatus(boolean online){

        List<Contact> contacts = Database.contacts().listContacts();
        for(Contact contact : contacts) {

            try {
                ChatManager chatManager = ChatManager.getInstanceFor(mConnection);
                EntityBareJid jid = JidCreate.entityBareFrom(contact.getJid());

                Chat chat = chatManager.chatWith(jid);
                Message message = new Message(jid, Message.Type.chat);

                // Contacts marked hidden always receive false, whatever the argument is.
                boolean shownOnline = contact.isHidden() ? false : online;

                elnoza.wahda.services.rest.json.Message jsonMessage = new elnoza.wahda.services.rest.json.Message(true, Database.contacts().self(shownOnline));
                message.setBody(jsonMessage.toJson());
                chat.send(message);
            } catch (XmppStringprepException e) {
                e.printStackTrace();
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            };
        }
    }

    /**
     * Handles one-to-one messages. A body can be video signalling, a status update or a chat
     * message, and is checked in that order.
     */
    @Override
    public void newIncomingMessage(EntityBareJid from, Message message, Chat chat) {

        elnoza.wahda.services.rest.json.Message body = elnoza.wahda.services.rest.json.Message.fromJson(message.getBody());

        try {
            // a banned contact is ignored here too, as by the message manager
            if (body.getFrom() == null || !from.equals(JidCreate.entityBareFrom(body.getFrom().getJid())) || Database.contacts().isBan(from.toString())) {
                return;
            }

            if (body.isVideo()) {

                // For "notification" video messages, any text ending in "calling" opens the call
                // screen over the room list, as a video call only for exactly "videocalling".
                // Every notification is also broadcast, whether or not a screen was opened.
                if (body.getVideoMessageType().equals("notification")) {

                    if (body.getVideoMessage().endsWith("calling")) Animations.showSubActivity(VideoNotificationActivity.class, ChatRoomsActivity.class, new HashMap<String, Object>() {{
                        put("phoneNumber", body.getFrom().getJid());
                        put("isVideoCall", body.getVideoMessage().equals("videocalling"));
                    }});

                    //Broadcast this message to the activities which listen to this message.
                    Broadcaster.videoNotificationStatus(body.toJson());

                }else{
                    Broadcaster.videoStringMessage(body.toJson());
                }
            }else if(body.isUserState()){
                //Received a contact status: store it and broadcast the change.
                Database.contacts().setContactStatus(body.getFrom().getJid(),body.getFrom().isOnline());
                // Listeners reread the stored statuses; the broadcast itself carries no data.
                Broadcaster.userOnlineStatus();
            }else{
                // The receipt uses the stanza id taken from the JSON body and is sent before the
                // message is stored and shown.
                MessageEventManager.getInstanceFor(mConnection).sendDeliveredNotification(from, body.getStanzaId());
                showNotification(body);
            }
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles messages relayed by a joined room, where the sender's resource part is the
     * occupant's nickname.
     */
    @Override
    public void processMessage(Message message){
        try {
            AccountRealm account = Database.registration().getAccount();
            elnoza.wahda.services.rest.json.Message body = elnoza.wahda.services.rest.json.Message.fromJson(message.getBody());

            // A room echoes our own messages back under our nickname, the account jid, so those
            // are skipped.
            if(!message.getFrom().getResourceOrEmpty().toString().equals(account.getJid())) {

                // Deletions always go through; other messages only when their stanza id is not
                // stored yet, so room history replayed on join does not notify twice.
                if(body.isMessageDeleted() || !Database.messages().hasMessage(body.getStanzaId())){

                    if(body.isMessageDeleted()){
                        // only a message of this room is deleted from it
                        if (XmppMessageManager.isOfRoom(body.getStanzaId(), message.getFrom()))
                            Database.messages().deleteMessages(new ArrayList<String>(){{add(body.getStanzaId());}});
                    }else {
                        showNotification(body);
                        // Here the receipt goes to the occupant's full room jid and uses the XMPP
                        // stanza's own id rather than the id in the JSON body.
                        MessageEventManager.getInstanceFor(mConnection).sendDeliveredNotification(message.getFrom(), message.getStanzaId());
                    }
                }
            }
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Also stores the message, so callers rely on it for persistence as well as for the alert.
     */
    public void showNotification(elnoza.wahda.services.rest.json.Message message){

        ContactsRealm contact = Database.contacts().getContact(message.getFrom().getPhoneNumber());
        ChatRoomsRealm room = Database.messages().getRoom(message.getRoomId());

        String title;

        // Falls back to the sender's phone number when no stored contact has it.
        if(contact != null){
            title = contact.getTitle();
        }else{
            title = message.getFrom().getPhoneNumber();
        }

        String text;

        // For secured messages, only a fixed string appears in the notification instead of the
        // text.
        if(message.isRoomSecured() || message.isSecured()){
            text = mContext.getString(R.string.ml_secured_message);
        }else{
            text = message.getMessage();
        }

        // A missing room is created first and then read back by the id addRoom returns; in both
        // branches the message is then added.
        if(room == null){
            Long id = Database.messages().addRoom(message,message.getRoomId(), mContext.getContentResolver());
            room = Database.messages().getRoom(id);
            Database.messages().addMessage(message, mContext.getContentResolver());
        }else{
            Database.messages().addMessage(message, mContext.getContentResolver());
        }

        // Room kinds: more than one contact makes a group, a private flag makes sc, and a
        // non-private room with exactly one contact makes bc. The branches test bc, then sc, then
        // group, so a private room with three contacts takes the sc branch, and a non-private room
        // with no contacts raises no notification.
        boolean group = room.getContacts().size() > 1;
        boolean sc = room.isPrivate();
        boolean bc = !room.isPrivate() && room.getContacts().size() == 1;

        // A stored non-private room opens straight into its chat; a private room, or one with id
        // 0, opens the room list.
        Intent intent = new Intent(mContext, ((room.getId() != 0L && !room.isPrivate())?ChatActivity.class :ChatRoomsActivity.class));

        AccountRealm account = Database.registration().getAccount();

        if (room.getId() != 0L) {
            intent.putExtra("roomId", room.getId());
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = null;

        // These attributes are used only for the channel sound on Android O and later; older
        // versions take the sound through the builder alone.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();

        // Below Android O the channel stays null, and each later use of it sits behind the same
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH);
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(mContext, CHANNEL_ID)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setPriority(NotificationManager.IMPORTANCE_HIGH);

        builder.setContentIntent(pendingIntent);
        builder.setContentText(text);
        builder.setAutoCancel(true);

        if(bc) {

            if (account.isBcAlert()) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channel.setSound(Uri.parse(account.getBcPath()), attributes);
                }
                builder.setSound(Uri.parse(account.getBcPath()));
            }

            // Starts with lights and vibration as the defaults; switching vibration off in
            // settings leaves only lights.
            int flag = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;

            if (account.isBcVibrate()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                    channel.enableVibration(true);
                }
            } else {
                flag = Notification.DEFAULT_LIGHTS;
            }

            // The notification is posted only when popups are on, so the alert and vibrate
            // settings have no effect while popups are off.
            if (account.isBcPopup()) {
                builder.setDefaults(flag);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(channel);
                }
                // Every branch posts under the fixed id 2, so each new message replaces the
                // previous notification.
                manager.notify(2, builder.build());
            }

        }else if(sc) {

            if (account.isScAlert()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channel.setSound(Uri.parse(account.getScPath()), attributes);
                }
                builder.setSound(Uri.parse(account.getScPath()));
            }

            int flag = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;

            if (account.isScVibrate()) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                    channel.enableVibration(true);
                }
            } else {
                flag = Notification.DEFAULT_LIGHTS;
            }

            if (account.isScPopup()) {
                builder.setDefaults(flag);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(channel);
                }
                manager.notify(2, builder.build());
            }
        }
        else if(group) {

            if (account.isGcAlert()) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channel.setSound(Uri.parse(account.getGcPath()), attributes);
                }
                builder.setSound(Uri.parse(account.getGcPath()));
            }

            int flag = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;

            if (account.isGcVibrate()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                    channel.enableVibration(true);
                }
            } else {
                flag = Notification.DEFAULT_LIGHTS;
            }

            if (account.isGcPopup()) {
                builder.setDefaults(flag);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(channel);
                }
                manager.notify(2, builder.build());
            }
        }

    }


}
