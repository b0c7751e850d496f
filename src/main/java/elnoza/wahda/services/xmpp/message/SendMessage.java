/*
 * Holds a REST Message for sending; send asks the message manager to invite users when the message
 * is an invitation, and to send it as a normal message otherwise.
 */
package elnoza.wahda.services.xmpp.message;

import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.services.xmpp.XmppManager;
import elnoza.wahda.services.xmpp.XmppMessageManager;

import org.parceler.Parcel;

@Parcel
public class SendMessage extends AbstractXmppMessage {

    private Message mMessage;

    public SendMessage() {}

    public SendMessage(Message message) {
        // Sets both inherited strings to empty rather than null; the Message itself lives in this
        // class's own hiding field.
        super("","");
        mMessage = message;
    }

    @Override
    public void send(XmppManager xmppManager) {
        if (mMessage.isInvitation()) {
            ((XmppMessageManager)xmppManager).inviteUsers(mMessage);
        } else {
            ((XmppMessageManager)xmppManager).sendMessage(mMessage);
        }
    }
}
