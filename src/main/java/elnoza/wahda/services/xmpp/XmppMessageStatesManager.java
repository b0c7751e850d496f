/*
 * Relays message states (typing, cancelled, delivered, seen) between this client and its peers as
 * Smack message events, and mirrors incoming ones into the local message store and the chat
 * screens. resendMessageStates reads stored messages whose receipts are still owed and pushes each
 * one out through sendMessageEvent. sendMessageEvent picks the transport: a groupchat stanza for
 * conference addresses, or MessageEventManager for direct contacts. The listener callbacks run the
 * other way, writing DELIVERED or SEEN into the store and broadcasting every state by stanza id to
 * the chat screen.
 */
package elnoza.wahda.services.xmpp;

import android.content.Context;

import java.util.List;

import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ChatRoomsRealm;
import elnoza.wahda.data.realms.MessageRealm;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.utils.Broadcaster;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.xevent.MessageEventManager;
import org.jivesoftware.smackx.xevent.MessageEventNotificationListener;
import org.jivesoftware.smackx.xevent.packet.MessageEvent;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public class XmppMessageStatesManager implements MessageEventNotificationListener,XmppManager {

    private XMPPTCPConnection mConnection;
    private Context mContext;

    public XmppMessageStatesManager(XMPPTCPConnection connection,Context context){
        mConnection = connection;
        mContext = context;
    }

    /**
     * Runs two passes over rooms listed by state. The state test inside the loop is still needed
     * because a room holds messages in every state, not just the one it was listed for. Messages
     * whose jid equals the account's own jid are skipped, so receipts go only to other senders.
     */
    public void resendMessageStates(){

        List<ChatRoomsRealm> rooms = Database.messages().listRooms(MessageStateEnum.SEEN_LOCAL);
        AccountRealm account = Database.registration().getAccount();


        for (ChatRoomsRealm room : rooms) {
            for (MessageRealm message : room.getMessages()) {
                if (!message.getJid().equals(account.getJid()) && message.getState().equals(MessageStateEnum.SEEN_LOCAL.name())) {

                    // the sender alone is told, in a group too
                    String jid = message.getJid();
                    // The message moves to SEEN only when the send reports success, so a failed
                    // send leaves it SEEN_LOCAL and the next call retries it.
                    if (sendMessageEvent(jid, message.getStanzaId(), MessageStateEnum.SEEN))
                        Database.messages().updateMessageState(message.getStanzaId(),MessageStateEnum.SEEN);
                }
            }
        }

        rooms = Database.messages().listRooms(MessageStateEnum.DELIVERED);

        for (ChatRoomsRealm room : rooms) {
            for (MessageRealm message : room.getMessages()) {
                if (!message.getJid().equals(account.getJid()) && message.getState().equals(MessageStateEnum.DELIVERED.name())) {

                    // the sender alone is told, in a group too
                    String jid = message.getJid();
                    // The result is ignored and the state is not changed, so every DELIVERED
                    // message from another sender is sent its receipt again on each call.
                    sendMessageEvent(jid, message.getStanzaId(), MessageStateEnum.DELIVERED);
                }
            }
        }
    }


    /** @return whether the event went out */
    public boolean sendMessageEvent(String jid,String stanzaId,MessageStateEnum stateEnum){
        // A jid that is not a valid bare entity jid throws XmppStringprepException here, which
        // ends in a false return.
        try {
            EntityBareJid bareJid = JidCreate.entityBareFrom(jid);
            if (bareJid.getDomain().toString().startsWith("conference.")) {
                // A room relays only groupchat messages to its members, so typing goes to a group as one.
                MessageEvent event = new MessageEvent();
                // Only the composing and cancelled flags are set for a room, so SEEN or DELIVERED
                // sent to a room goes out with both flags false and just the stanza id, and still
                // returns true.
                event.setComposing(stateEnum == MessageStateEnum.TYPING);
                event.setCancelled(stateEnum == MessageStateEnum.CANCEL);
                event.setStanzaId(stanzaId);
                Message message = new Message(bareJid, Message.Type.groupchat);
                message.addExtension(event);
                mConnection.sendStanza(message);
                return true;
            }

            // States outside these four, such as SEEN_LOCAL, match no case, so nothing is sent,
            // yet true is still returned below.
            switch (stateEnum){
                case TYPING:
                    MessageEventManager.getInstanceFor(mConnection).sendComposingNotification(bareJid, stanzaId);
                    break;
                case CANCEL:
                    MessageEventManager.getInstanceFor(mConnection).sendCancelledNotification(bareJid, stanzaId);
                    break;
                case SEEN:
                    MessageEventManager.getInstanceFor(mConnection).sendDisplayedNotification(bareJid, stanzaId);
                    break;
                case DELIVERED:
                    MessageEventManager.getInstanceFor(mConnection).sendDeliveredNotification(bareJid, stanzaId);
                    break;

            }
            return true;

        } catch (XmppStringprepException e) {
            e.printStackTrace();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached only after one of the three caught exceptions has been printed. False tells
        // resendMessageStates to keep the stored state.
        return false;
    }

    /**
     * The peer confirmed delivery of one of our messages: store DELIVERED under its stanza id,
     * then tell any open chat screen.
     */
    @Override
    public void deliveredNotification(Jid from, String stanzaId) {
        Database.messages().updateMessageState(stanzaId,MessageStateEnum.DELIVERED);
        Broadcaster.chatActivityState(stanzaId,MessageStateEnum.DELIVERED.name());
    }

    /**
     * The peer reported one of our messages as displayed, so it is stored as SEEN and broadcast.
     */
    @Override
    public void displayedNotification(Jid from, String stanzaId) {
        Database.messages().updateMessageState(stanzaId,MessageStateEnum.SEEN);
        Broadcaster.chatActivityState(stanzaId,MessageStateEnum.SEEN.name());
    }

    @Override
    public void composingNotification(Jid from, String stanzaId) {
        // Typing events bounced back from a room under our own nickname are dropped, so we never
        // show ourselves as typing.
        if (!isMine(from))
            Broadcaster.chatActivityState(stanzaId,MessageStateEnum.TYPING.name());
    }

    @Override
    public void cancelledNotification(Jid from, String stanzaId) {
        if (!isMine(from))
            Broadcaster.chatActivityState(stanzaId,MessageStateEnum.CANCEL.name());
    }

    /** A room sends my own typing back to me under my nickname, the account's jid. */
    private boolean isMine(Jid from) {
        // Relies on the room nickname being the account jid, as set when rooms are joined.
        return from.getResourceOrEmpty().toString().equals(Database.registration().getAccount().getJid());
    }

    /**
     * Offline events are ignored: no state is stored and nothing is broadcast.
     */
    @Override
    public void offlineNotification(Jid from, String stanzaId) {
    }
}
