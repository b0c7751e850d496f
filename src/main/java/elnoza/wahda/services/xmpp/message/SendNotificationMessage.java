/*
 * Carries a message-state event: the peer jid, a state name and the stanza id it refers to.
 */
package elnoza.wahda.services.xmpp.message;

import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.services.xmpp.XmppManager;
import elnoza.wahda.services.xmpp.XmppMessageStatesManager;

import org.parceler.Parcel;

@Parcel
public class SendNotificationMessage extends AbstractXmppMessage {

    // Notification data
    private String mStanzaId;

    public SendNotificationMessage() {}

    public SendNotificationMessage(String jid, String message, String stanzaId) {
        super(jid,message);
        mStanzaId = stanzaId;
    }

    /**
     * valueOf needs the exact constant name in mMessage; other text throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    @Override
    public void send(XmppManager xmppManager) {
        ((XmppMessageStatesManager)xmppManager).sendMessageEvent(mJid, mStanzaId, MessageStateEnum.valueOf(mMessage));
    }
}
