/*
 * Holds what the call screens show about the other party (bindable name, avatar url and call type)
 * and sends call events to that party over XMPP. fetchUser reads the contact from the database and
 * announces both name and avatar, while setUsername and setCallType each announce only their own
 * property. emitNotificationMsg builds a Message whose sender is the registered account and whose
 * one peer is the given jid, marks it as a notification and broadcasts it wrapped as a
 * SendMessage. The model acts as its own avatar binding component, and its layout id is fixed at
 * construction.
 */
package elnoza.wahda.view.models;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.databinding.Bindable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import elnoza.wahda.BR;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ContactsRealm;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.services.xmpp.message.SendMessage;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.GlideAvatarLoader;
import elnoza.wahda.view.models.components.AvatarBindingComponent;

import org.parceler.Parcels;

/**
 * Model of the ringing and in-call screens: the other party's name and avatar, the call type shown
 * while ringing, and the call notifications sent to the other party.
 */
public class VideoModel extends AbstractViewModel implements AvatarBindingComponent {
    /**
     * Chosen by the caller and handed back by getLayoutId, so one model class can drive whichever
     * layout inflated it.
     */
    private int mLayoutId;
    private String username;
    private String avatarUrl;
    /**
     * Stays null until setCallType is called; nothing else assigns it.
     */
    private String callType;

    public VideoModel(int layoutId) {
        super();
        mLayoutId = layoutId;
    }

    /**
     * Shows the contact with this jid; an unknown jid is shown as itself.
     */
    public void fetchUser(String jid) {
        ContactsRealm contact = Database.contacts().getContactByJid(jid);
        // A jid with no stored contact shows the jid as the name and leaves avatarUrl null, so the
        // avatar loader gets a null url.
        username = contact == null ? jid : contact.getName();
        avatarUrl = contact == null ? null : contact.getAvatarUrl();
        // avatarUrl has no setter, so this pair of notifications is the only refresh path for the
        // bound avatar.
        notifyPropertyChanged(BR.username);
        notifyPropertyChanged(BR.avatarUrl);
    }

    /**
     * Sends a call notification (calling, videocalling, accept, decline or stop) to jid over XMPP.
     */
    public void emitNotificationMsg(String msg, String jid) {
        List<Contact> listPeers = new ArrayList<>();
        // The peer list always holds exactly one entry, whatever fetchContactByJid returns for
        // this jid.
        listPeers.add(Database.contacts().fetchContactByJid(jid));
        AccountRealm account = Database.registration().getAccount();
        // Only a random UUID and the sender are filled in; the other string arguments are empty
        // and both flags false. The call event travels in the video fields set below, and the
        // sender's time is the current clock in milliseconds.
        Message message = new Message("", "", UUID.randomUUID().toString(), "", false, false, "", new Contact(Long.valueOf(account.getId()), account.getUserName(), account.getJid(), account.getProfilePic(), account.getPhoneNumber(), false, true, (new Date().getTime()), true), listPeers, "");

        message.setVideoMessage(msg);
        // The type is the same "notification" for every call event; only msg tells the events
        // apart.
        message.setVideoMessageType("notification");
        Broadcaster.xmpp(Parcels.wrap(new SendMessage(message)));
    }

    @Bindable
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
        notifyPropertyChanged(BR.username);
    }

    @Bindable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Bindable
    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
        notifyPropertyChanged(BR.callType);
    }

    @Override
    public void bindAvatar(AvatarView view, String name, String url, Context context) {
        // A new loader is built from the given context on every bind, with the url and name passed
        // straight through.
        new GlideAvatarLoader(context).loadImage(view, url, name);
    }

    @Override
    public AvatarBindingComponent getAvatarBindingComponent() {
        return this;
    }

    @Override
    public String getModelId() {
        // The class name is the id, so all instances share it whatever layout they use.
        return VideoModel.class.getName();
    }

    @Override
    public int getLayoutId() {
        return mLayoutId;
    }
}
