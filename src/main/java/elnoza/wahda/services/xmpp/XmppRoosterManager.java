/*
 * Handles the account's Smack roster. It adds stored contacts as roster entries one by one,
 * reports whether a contact is online from roster presence, and approves every incoming
 * subscription request. Its presence callbacks only pass through to the base listener. Each method
 * catches and prints its own failures, so none of them throws to the caller.
 */
package elnoza.wahda.services.xmpp;

import android.content.Context;

import com.google.common.collect.Lists;

import java.util.List;

import elnoza.wahda.data.Database;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.AbstractPresenceEventListener;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.SubscribeListener;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.FullJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public class XmppRoosterManager extends AbstractPresenceEventListener implements SubscribeListener,XmppManager{

    private XMPPTCPConnection mConnection;
    private Roster mRoster;
    private Context mContext;

    public XmppRoosterManager(XMPPTCPConnection connection,Context context){
        mConnection = connection;
        mContext = context;
        mRoster = Roster.getInstanceFor(mConnection);
    }

    /**
     * Returns true only when the roster's current presence for the bare jid has type available;
     * any other type, or a jid that fails to parse, gives false.
     */
    public boolean checkAvailability(String jid){

        try {
            BareJid bareJid = JidCreate.bareFrom(jid);
            Presence presence = mRoster.getPresence(bareJid);
            return presence.getType().equals(Presence.Type.available);
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void subscribeContacts(){
     // Guava's transform returns a view that maps each contact to its jid as the list is read.
     // What the true argument selects is decided by the contacts store.
     List<String> jids = Lists.transform(Database.contacts().listContacts(true),contact -> contact.getJid());
        subscribeContacts(jids);

    }

    public void subscribeContact(String jid){

        BareJid bareJid;
        try {
            bareJid = JidCreate.bareFrom(jid);
            // Adds the jid to the roster with the jid itself as the display name and no groups. A
            // failure is printed here, so a bulk subscribe moves on to the next jid.
            mRoster.createEntry(bareJid,jid,null);
        } catch (SmackException.NotLoggedInException e) {
            e.printStackTrace();
        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
        } catch (XMPPException.XMPPErrorException e) {
            e.printStackTrace();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }

    }

    /**
     * Jids are handled one after another, each waiting for its own roster request to finish.
     */
    public void subscribeContacts(List<String> jids) {
        for (String jid : jids) {
            subscribeContact(jid);
        }
    }

    @Override
    public SubscribeAnswer processSubscribe(Jid from, Presence subscribeRequest) {
        // Every request is approved without checking who sent it or whether that jid is a stored
        // contact.
        return SubscribeAnswer.Approve;
    }

    @Override
    public void presenceSubscribed(BareJid address, Presence subscribedPresence) {
        super.presenceSubscribed(address, subscribedPresence);
    }

    @Override
    public void presenceUnsubscribed(BareJid address, Presence unsubscribedPresence) {
        super.presenceUnsubscribed(address, unsubscribedPresence);
    }

    @Override
    public void presenceAvailable(FullJid address, Presence availablePresence) {
        super.presenceAvailable(address, availablePresence);
    }

    @Override
    public void presenceUnavailable(FullJid address, Presence presence) {
        super.presenceUnavailable(address, presence);
    }
}
