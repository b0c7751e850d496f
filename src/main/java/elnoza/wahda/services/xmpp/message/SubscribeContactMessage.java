/*
 * Asks the roster manager to subscribe either a list of jids or a single jid. The single-jid
 * constructor stores the jid both in its own hiding field and in the base class field.
 */
package elnoza.wahda.services.xmpp.message;

import java.util.List;

import elnoza.wahda.services.xmpp.XmppManager;
import elnoza.wahda.services.xmpp.XmppRoosterManager;

import org.parceler.Parcel;

@Parcel
public class SubscribeContactMessage extends AbstractXmppMessage {

    private List<String> mJids;
    private String mJid;

    public SubscribeContactMessage(){}

    public SubscribeContactMessage(List<String> jids){
        mJids = jids;
    }

    public SubscribeContactMessage(String jid){
        super(jid, null);
        mJid = jid;
    }


    @Override
    public void send(XmppManager xmppManager) {
        // A null or empty list falls back to the single jid. A message built with the list
        // constructor has a null mJid, so an empty list passes null to subscribeContact.
        if (mJids != null && mJids.size() > 0) {
            ((XmppRoosterManager) xmppManager).subscribeContacts(mJids);
        } else {
            ((XmppRoosterManager) xmppManager).subscribeContact(mJid);
        }
    }
}
