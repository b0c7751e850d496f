/*
 * Carries the app's chat traffic over one XMPP connection: it sends one-to-one and group messages
 * and zipped files, resends text still queued as sending, and handles incoming chat messages, room
 * invitations, group room messages and file offers. Every message body is a JSON-serialized
 * application Message, so each receive path parses the body, screens it (ban list, room
 * membership, echo or duplicate checks), stores it through Database and announces it through
 * Broadcaster. The connection and context given at construction are shared by all methods, and
 * every Smack manager is looked up per connection. Group traffic reaches processMessage only after
 * this object is added as a room's message listener, which initMultiUserChatListener,
 * sendGroupMessage and invitationReceived each do.
 */
package elnoza.wahda.services.xmpp;

import android.content.Context;
import android.os.AsyncTask;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import elnoza.wahda.R;
import elnoza.wahda.activities.chat.ChatRoomsActivity;
import elnoza.wahda.activities.video.VideoNotificationActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ChatRoomsRealm;
import elnoza.wahda.data.realms.MessageRealm;
import elnoza.wahda.enums.FileTypeEnum;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.utils.FileUtils;

import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransferException;
import org.jivesoftware.smackx.filetransfer.FileTransferListener;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.FileTransferNegotiator;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatException;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xevent.MessageEventManager;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.EntityJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.jid.util.JidUtil;
import org.jxmpp.stringprep.XmppStringprepException;
import org.jxmpp.util.XmppStringUtils;

/**
 * One instance serves as the listener for one-to-one messages (newIncomingMessage), room
 * invitations (invitationReceived), group room messages (processMessage) and incoming file offers
 * (fileTransferRequest).
 */
public class XmppMessageManager implements IncomingChatMessageListener,
        InvitationListener,
        MessageListener,
        XmppManager,
        FileTransferListener
{
    /**
     * Each Smack manager is fetched from this connection with getInstanceFor, so all chats, rooms
     * and transfers here belong to it.
     */
    private XMPPTCPConnection mConnection;
    /**
     * Supplies the string resources used as file status labels and the content resolver passed to
     * Database when messages and rooms are stored.
     */
    private Context mContext;
    private XmppRoosterManager mRoster;

    /**
     * Only stores the references; nothing is sent or registered on the connection here.
     */
    public XmppMessageManager(XMPPTCPConnection connection, XmppRoosterManager roster, Context context) {
        this.mConnection = connection;
        this.mContext = context;
        this.mRoster = roster;
    }

    /**
     * Turns the id into a room JID with DeviceInfo.toConferenceJid and asks the server for the
     * room's occupant count. If this user is the only occupant, the room is destroyed with reason
     * "empty" and the room itself as alternate venue; otherwise the user just leaves. Every
     * failure is printed and swallowed, so the caller never learns whether the room was left.
     */
    public void leaveMultiuserChat(String jid){
        try {
            MultiUserChatManager mucm = MultiUserChatManager.getInstanceFor(mConnection);
            EntityBareJid multiUserChatJid = JidCreate.entityBareFrom(DeviceInfo.toConferenceJid(jid));
            MultiUserChat muc = mucm.getMultiUserChat(multiUserChatJid);
            // getRoomInfo is a server round trip; if it throws, the method ends without leaving or
            // destroying the room.
            if (mucm.getRoomInfo(multiUserChatJid).getOccupantsCount() == 1)
                muc.destroy("empty",multiUserChatJid);
            else
                muc.leave();

        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        } catch (XMPPException.XMPPErrorException e) {
            e.printStackTrace();
        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds this object as message listener to every group room stored locally when enable is true,
     * and removes it when false, so processMessage starts or stops receiving those rooms. A room
     * id that fails JID preparation throws and ends the loop, and the rooms after it are left
     * unchanged.
     */
    public void initMultiUserChatListener(boolean enable){
        try {
            List<ChatRoomsRealm> chatRooms = Database.messages().listMultiUserChat();
            for(ChatRoomsRealm chatRoom : chatRooms){
                EntityBareJid multiUserChatJid = JidCreate.entityBareFrom(DeviceInfo.toConferenceJid(chatRoom.getJid()));
                MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(mConnection).getMultiUserChat(multiUserChatJid);
                if (enable)
                    multiUserChat.addMessageListener(this);
                else
                    multiUserChat.removeMessageListener(this);

            }
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }

    }

    /**
     * Run when a known contact sends a status update. It goes through the rooms that contain the
     * contact's phone number, skips group rooms, and resends each text message still in the
     * sending state as a one-to-one chat stanza to the contact's JID. Nothing here marks a resent
     * message as sent.
     */
    public void resendMessageToUser(Contact user){
        List<ChatRoomsRealm> chatRooms = Database.messages().listRoomsByUser(user.getPhoneNumber());
        for (ChatRoomsRealm chatRoom : chatRooms){
            // a group's queue goes to its room, from resendMessages, not to one member
            if (chatRoom.getContacts().size() > 1)
                continue;
            List<MessageRealm> messages = chatRoom.getMessages();
            for(MessageRealm messageRealm : messages){
                // State is stored as the enum name, so it is compared as a string; file messages
                // are skipped because files travel by file transfer, not in a chat body.
                if(messageRealm.getState().equals(MessageStateEnum.SENDING.name()) && !messageRealm.isFile()){
                    try {
                        AccountRealm account = Database.registration().getAccount();
                        ChatManager chatManager = ChatManager.getInstanceFor(mConnection);
                        EntityBareJid jid = JidCreate.entityBareFrom(user.getJid());
                        Chat chat = chatManager.chatWith(jid);
                        Message newMessage = new Message(jid, Message.Type.chat);
                        List<String> numbers = new ArrayList<>();
                        numbers.add(user.getPhoneNumber());
                        // The room id is derived from the single phone number and the message's
                        // private flag, so the receiver files the message under the same
                        // one-to-one room.
                        String roomId = DeviceInfo.toRoomStanzaId(numbers, messageRealm.isPrivate());
                        // The stored stanza id is reused instead of a new one, so the resent
                        // stanza carries the same id as the local copy.
                        newMessage.setStanzaId(messageRealm.getStanzaId());
                        List<Contact> recipients = new ArrayList<>();
                        recipients.add(user);
                        // The sender contact is rebuilt from the stored account on each send, with
                        // the current time as its timestamp.
                        elnoza.wahda.services.rest.json.Message message = new elnoza.wahda.services.rest.json.Message(
                                roomId,
                                messageRealm.getMessage(),
                                messageRealm.getStanzaId(),
                                new Contact(
                                    Long.valueOf(account.getId()),
                                    account.getUserName(),
                                    account.getJid(),
                                    account.getProfilePic(),
                                    account.getPhoneNumber(),
                                    false,
                                    true,
                                    new Date().getTime(),
                                    true
                                ),
                                recipients
                        );
                        // The chat body holds the whole JSON envelope; receivers rebuild it with
                        // Message.fromJson in newIncomingMessage.
                        newMessage.setBody(message.toJson());
                        chat.send(newMessage);
                        MessageEventManager.addNotificationsRequests(newMessage, false, true, false, false);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (XmppStringprepException e) {
                        e.printStackTrace();
                    } catch (SmackException.NotConnectedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Resends every text message still marked as sending, in every room that the database lists as
     * holding such messages. A room with more than one contact is sent to its group room through
     * sendGroupMessage, with the text trimmed; any other room is sent as a one-to-one chat to its
     * single contact.
     */
    public void resendMessages(){
        List<ChatRoomsRealm> rooms = Database.messages().listRooms(MessageStateEnum.SENDING);
        for(ChatRoomsRealm room : rooms){
            List<MessageRealm> messages = room.getMessages();
            for(MessageRealm messageRealm : messages){
                if(messageRealm.getState().equals(MessageStateEnum.SENDING.name()) && !messageRealm.isFile()){
                    try {
                        AccountRealm account = Database.registration().getAccount();
                        // More than one contact marks a group room; the recipients are read from
                        // the database so the envelope lists the current members.
                        if(room.getContacts().size() > 1){
                            List<Contact> recipients = Database.messages().listRecipients(room.getId());
                            elnoza.wahda.services.rest.json.Message message = new elnoza.wahda.services.rest.json.Message(
                                    room.getJid(),
                                    messageRealm.getMessage().trim(),
                                    messageRealm.getStanzaId(),
                                    new Contact(
                                        Long.valueOf(account.getId()),
                                        account.getUserName(),
                                        account.getJid(),
                                        account.getProfilePic(),
                                        account.getPhoneNumber(),
                                        false,
                                        true,
                                        new Date().getTime(),
                                        true
                                    ),
                                    recipients
                            );
                            sendGroupMessage(message);
                            // Skips the one-to-one path below, so a group message is sent only
                            // once, to the room.
                            continue;
                        }
                        ChatManager chatManager = ChatManager.getInstanceFor(mConnection);
                        // The room must hold at least one contact here, or get(0) throws an
                        // unchecked exception that none of the catches handle.
                        List<String> usersJid = Lists.transform(room.getContacts(), roomContact -> roomContact.getContact().getJid());
                        EntityBareJid jid = JidCreate.entityBareFrom(room.getContacts().size() > 1 ? DeviceInfo.toConferenceJid(room.getJid()) : usersJid.get(0));
                        Chat chat = chatManager.chatWith(jid);
                        Message newMessage = new Message(jid, Message.Type.chat);
                        // As in resendMessageToUser, the stored stanza id is kept so the resent
                        // stanza matches the local copy.
                        newMessage.setStanzaId(messageRealm.getStanzaId());
                        List<Contact> recipients = Database.messages().listRecipients(room.getId());
                        elnoza.wahda.services.rest.json.Message message = new elnoza.wahda.services.rest.json.Message(
                                room.getJid(),
                                messageRealm.getMessage(),
                                messageRealm.getStanzaId(),
                                new Contact(
                                        Long.valueOf(account.getId()),
                                        account.getUserName(),
                                        account.getJid(),
                                        account.getProfilePic(),
                                        account.getPhoneNumber(),
                                        false,
                                        true,
                                        new Date().getTime(),
                                        true
                                ),
                                recipients
                        );
                        newMessage.setBody(message.toJson());
                        chat.send(newMessage);
                        MessageEventManager.addNotificationsRequests(newMessage, false, true, false, false);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (XmppStringprepException e) {
                        e.printStackTrace();
                    } catch (SmackException.NotConnectedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Chooses the route in a fixed order: a message with a file goes to fileTransfer, even for
     * several recipients; more than one recipient goes to the group room; otherwise it is sent as
     * a one-to-one chat to the first recipient. In that last branch recipients must be non-null
     * and non-empty, or reading them throws.
     */
    public void sendMessage(elnoza.wahda.services.rest.json.Message messageThread){
        try {
            if(messageThread.getFile() != null)
                fileTransfer(messageThread);
            else if(messageThread.getRecipients() != null && messageThread.getRecipients().size() > 1)
                sendGroupMessage(messageThread);
            else{
                ChatManager chatManager = ChatManager.getInstanceFor(mConnection);
                EntityBareJid jid = JidCreate.entityBareFrom(messageThread.getRecipients().size() > 1 ? DeviceInfo.toConferenceJid(messageThread.getRoomId()) : messageThread.getRecipients().get(0).getJid());
                Chat chat = chatManager.chatWith(jid);
                Message msg = new Message(jid, Message.Type.chat);
                msg.setStanzaId(messageThread.getStanzaId());
                msg.setBody(messageThread.toJson());
                chat.send(msg);
                MessageEventManager.addNotificationsRequests(msg, false, true, false, false);
                // The local copy is removed only after the send returned; if sending throws, the
                // catch skips this step and the local message or room stays. Only this one-to-one
                // branch removes a local copy after sending.
                if(messageThread.isMessageDeleted())
                    deleteMessage(messageThread.getStanzaId());
                else if (messageThread.isRoomDeleted())
                    deleteRoom(messageThread.getRoomId());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refuses offers from banned contacts; otherwise accepts, saves the file in the app directory,
     * and reads the sender's JSON message from the offer's description. It reports progress every
     * second, then unzips the received file, stores the message with the extracted paths and
     * reports 1.0. Any failure, or an end state other than complete, reports status 0 with the
     * failed label.
     */
    @Override
    public void fileTransferRequest(FileTransferRequest fileTransferRequest) {
        // Declared outside the try so the catches can pass it on; if a failure comes before
        // parsing it is still null, and transferFailed then reports nothing.
        elnoza.wahda.services.rest.json.Message messageThread = null;
        try {
            // a banned contact's file is refused, as its chat messages are ignored
            if (Database.contacts().isBan(fileTransferRequest.getRequestor().asBareJid().toString())) {
                fileTransferRequest.reject();
                return;
            }
            // The transfer is accepted before the description is parsed, so a description that
            // fails to parse still leaves the transfer accepted.
            IncomingFileTransfer inTransfer = fileTransferRequest.accept();
            File folder = new File(FileUtils.WAHDA_DIRECTORY);
            if(!folder.exists())
                folder.mkdirs();
            // keep only the last path segment so the sender cannot write outside the folder
            File file = new File(folder.getAbsolutePath(), new File(inTransfer.getFileName()).getName());
            // The description carries the JSON status that fileTransfer passes with sendFile on
            // the sending side.
            messageThread = elnoza.wahda.services.rest.json.Message.fromJson(fileTransferRequest.getDescription());
            messageThread.getFile().setPath(file.getAbsolutePath());
            // The status text is taken once, with the local path set, and reused for every
            // progress report in the loop.
            String status = messageThread.toJson();
            inTransfer.receiveFile(file);
            // Polls once a second until the transfer is done or has failed, so this call keeps its
            // thread busy for the whole transfer.
            while (!inTransfer.isDone() && !inTransfer.getStatus().equals(FileTransfer.Status.error)){
                Broadcaster.fileTransferStatus(inTransfer.getProgress(),status);
                Thread.sleep(1000);
            }
            // Any end state other than complete, such as error or cancelled, is reported as a
            // failure and nothing is stored.
            if (!inTransfer.getStatus().equals(FileTransfer.Status.complete)) {
                transferFailed(mContext, messageThread);
                return;
            }
            messageThread.getFile().setName(mContext.getString(R.string.ml_unzipping));
            // While unzipping, the name shows the unzipping label and progress is shown as 0.5.
            Broadcaster.fileTransferStatus(0.5 ,messageThread.toJson());
            List<String> extractedFiles = FileUtils.unzip(file.getAbsolutePath());
            // The file path now holds a JSON array of the extracted paths rather than one path;
            // the label is then reset to the file label before storing.
            messageThread.getFile().setPath(new Gson().toJson(extractedFiles));
            messageThread.getFile().setName(mContext.getString(R.string.ml_file));
            Database.messages().addMessage(
                    messageThread,
                    mContext.getContentResolver()
            );
            // 1.0 is reported only after the message is stored, so listeners that read the
            // database on completion find it.
            Broadcaster.fileTransferStatus(1.0,messageThread.toJson());
        }catch (InterruptedException e){
                    e.printStackTrace();
            transferFailed(mContext, messageThread);
        } catch (SmackException e) {
            e.printStackTrace();
            transferFailed(mContext, messageThread);
        } catch (IOException e) {
            e.printStackTrace();
            transferFailed(mContext, messageThread);
        }
    }

    /** Tells the chat that a file did not go or arrive. */
    static void transferFailed(Context context, elnoza.wahda.services.rest.json.Message messageThread){
        // Null when the failure happened before the sender's message was parsed; with no message
        // there is nothing to label, so no status is sent.
        if (messageThread != null) {
            messageThread.getFile().setName(context.getString(R.string.ml_transfer_failed));
            Broadcaster.fileTransferStatus(0, messageThread.toJson());
        }
    }

    /**
     * Handles one-to-one chat stanzas. The body is parsed, messages from banned senders are
     * dropped, and the rest are sorted by body flags in a fixed order: user state, room deleted,
     * message deleted, edited, video, and anything else as a normal message. The first matching
     * flag wins, so a body marked as both edited and message-deleted is handled only as a
     * deletion.
     */
    @Override
    public void newIncomingMessage(EntityBareJid messageFrom, Message message, Chat chat) {
        try {
            elnoza.wahda.services.rest.json.Message body = elnoza.wahda.services.rest.json.Message.fromJson(message.getBody());
            if(!Database.contacts().isBan(message.getFrom().asBareJid().toString())){
                if(body.isUserState()){
                    // the sender is the stanza's, and its number the stored contact's, not the body's
                    Database.contacts().setContactStatus(messageFrom.toString(),body.getFrom().isOnline());
                    Broadcaster.userOnlineStatus();
                    // Any status message from a known contact triggers a resend of that contact's
                    // queued text, whether it reports the contact online or offline.
                    if (Database.contacts().hasJidContact(messageFrom.toString()))
                        resendMessageToUser(Database.contacts().fetchContactByJid(messageFrom.toString()));
                }
                else if (body.isRoomDeleted()) {
                    // A room deletion is applied only if the sender is a member of the stored
                    // room; an unknown room id gives null and is ignored.
                    if (isMember(messageFrom, Database.messages().getRoom(body.getRoomId()))) {
                        deleteRoom(body.getRoomId());
                        Broadcaster.roomDeletedByUser(body.getRoomId());
                    }
                }
                else if (body.isMessageDeleted()){
                    // Membership is checked against the room that stores the message, so a contact
                    // cannot delete a message from a room it is not in.
                    if (isMember(messageFrom, Database.messages().getRoomByMessageStanza(body.getStanzaId()))) {
                        deleteMessage(body.getStanzaId());
                        Broadcaster.chatActivityReceived(message.getBody());
                    }
                }
                else if(body.isEdited()){
                    Database.messages().updateEditedMessage(body);
                    Broadcaster.chatActivityReceived(message.getFrom().asBareJid().toString(),message.getBody());
                    MessageEventManager manager =  MessageEventManager.getInstanceFor(mConnection);
                    // The delivered notification is sent only after the edit is stored and
                    // broadcast.
                    manager.sendDeliveredNotification(messageFrom,message.getStanzaId());
                }
                else if (body.isVideo()) {
                    // Video signalling may come from someone not yet stored, so the sender is
                    // added as a contact first.
                    Database.contacts().addContactIfNotExists(body.getFrom(),mContext.getContentResolver());
                    // An incoming call opens the ringing screen, as in the background.
                    if (body.getVideoMessage().endsWith("calling"))
                        Animations.showSubActivity(VideoNotificationActivity.class, ChatRoomsActivity.class, new HashMap<String, Object>() {{
                            put("phoneNumber", body.getFrom().getJid());
                            // Only an exact "videocalling" marks a video call; any other text
                            // ending in "calling" opens the same screen with isVideoCall false.
                            put("isVideoCall", body.getVideoMessage().equals("videocalling"));
                        }});
                    // A "notification" type goes out as a call status broadcast; any other type is
                    // passed on as a signalling string.
                    if (body.getVideoMessageType().equals("notification"))
                        Broadcaster.videoNotificationStatus(body.toJson());
                    else
                        Broadcaster.videoStringMessage(body.toJson());
                }
                else{
                    // The postpone flag is cleared before storing, so the received copy is never
                    // saved as postponed.
                    body.setPostpone(false);
                    Database.messages().addMessage(body, mContext.getContentResolver());
                    Broadcaster.chatActivityReceived(message.getFrom().asBareJid().toString(),message.getBody());
                    MessageEventManager manager =  MessageEventManager.getInstanceFor(mConnection);
                    // The delivered notification goes back to the sender only after the message is
                    // stored and broadcast.
                    manager.sendDeliveredNotification(messageFrom,message.getStanzaId());
                }
            }
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the group room if the server already knows it. Otherwise it creates the room with the
     * sender's JID as nickname, makes the recipients and the sender owners, sets the room
     * persistent, and invites each recipient with the JSON message as the invitation body. The
     * invitee's invitationReceived parses that body to store the room.
     */
    public void inviteUsers(elnoza.wahda.services.rest.json.Message messageThread){
        try {
            MultiUserChatManager mucm = MultiUserChatManager.getInstanceFor(mConnection);
            EntityBareJid multiUserChatJid = JidCreate.entityBareFrom(DeviceInfo.toConferenceJid(messageThread.getRoomId()));
            Resourcepart nickname = Resourcepart.from(messageThread.getFrom().getJid());
            MultiUserChat muc = mucm.getMultiUserChat(multiUserChatJid);
            boolean roomIsCreated = false;
            try {
                // Any XMPP error from the room info query is taken to mean the room does not exist
                // yet, which leads to the create path.
                roomIsCreated = mucm.getRoomInfo(multiUserChatJid) != null;
            }catch (XMPPException.XMPPErrorException e) {
                roomIsCreated = false;
            }
            if (roomIsCreated)
                muc.join(nickname);
            else{
                // Lists.transform gives a lazy view, so toFullJid runs again each time the list is
                // read: once when building the owner set and once in the invite loop.
                List<String> userJids = Lists.transform(messageThread.getRecipients(), contact -> contact.toFullJid());
                Set<Jid> owners = JidUtil.jidSetFrom(userJids);
                // The sender is added as a bare JID so the creator is an owner too.
                owners.add(JidCreate.bareFrom(messageThread.getFrom().toFullJid()));
                muc.create(nickname)
                        .getConfigFormManager()
                        .setRoomOwners(owners)
                        .submitConfigurationForm();
                // A second configuration round trip after creation marks the room persistent, so
                // it outlives its last occupant leaving.
                Form form = muc.getConfigurationForm().createAnswerForm();
                form.setAnswer("muc#roomconfig_persistentroom", true);
                muc.sendConfigurationForm(form);
                for (String userJid : userJids){
                    Message msg = new Message();
                    msg.setBody(messageThread.toJson());
                    // Each invitation carries the whole message JSON in its body with an empty
                    // reason.
                    muc.invite(msg, JidCreate.entityBareFrom(userJid),"");
                }
            }
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }catch (MultiUserChatException.MucAlreadyJoinedException e){
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (XMPPException.XMPPErrorException e) {
            e.printStackTrace();
        } catch (MultiUserChatException.MissingMucCreationAcknowledgeException e) {
            e.printStackTrace();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
        } catch (MultiUserChatException.NotAMucServiceException e) {
            e.printStackTrace();
        } catch (MultiUserChatException.MucConfigurationNotSupportedException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the message as a groupchat stanza to the room JID made from the room id, keeping its
     * stanza id. This object is then added as the room's listener, so replies reach processMessage
     * even for a room that initMultiUserChatListener did not cover.
     */
    private void sendGroupMessage(elnoza.wahda.services.rest.json.Message messageThread){
        try {
            MultiUserChatManager mucm = MultiUserChatManager.getInstanceFor(mConnection);
            EntityBareJid multiUserChatJid = JidCreate.entityBareFrom(DeviceInfo.toConferenceJid(messageThread.getRoomId()));
            MultiUserChat muc = mucm.getMultiUserChat(multiUserChatJid);
            Message msg = new Message(multiUserChatJid, Message.Type.groupchat);
            msg.setStanzaId(messageThread.getStanzaId());
            msg.setBody(messageThread.toJson());
            muc.sendMessage(msg);
            muc.addMessageListener(this);
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
        e.printStackTrace();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the room at once using the account JID as nickname, stores the room built from the
     * invitation's JSON body, listens to it and broadcasts the body. The join comes first: if it
     * fails, the room is neither stored nor listened to.
     */
    @Override
    public void invitationReceived(XMPPConnection conn, MultiUserChat room, EntityJid inviter, String reason, String password, Message message, MUCUser.Invite invitation) {
        try {
            // This nickname becomes the resource of this user's occupant JID, which processMessage
            // compares against to drop the user's own echoed messages.
            room.join(Resourcepart.from(Database.registration().getAccount().getJid()));
            elnoza.wahda.services.rest.json.Message messageThread = elnoza.wahda.services.rest.json.Message.fromJson(message.getBody());
            Database.messages().addRoom(
                    messageThread,
                    messageThread.getRoomId(),
                    mContext.getContentResolver());
            room.addMessageListener(this);
            Broadcaster.chatActivityReceived(message.getFrom().asBareJid().toString(),message.getBody());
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
     * Handles group room messages. It drops the user's own echoes and stanza ids already stored,
     * except deletions. A deletion is applied only when the message belongs to the room that sent
     * it; any other new message is stored, acknowledged with a delivered notification and
     * broadcast.
     */
    @Override
    public void processMessage(Message receivedMessage) {
        try {
            AccountRealm account = Database.registration().getAccount();
            elnoza.wahda.services.rest.json.Message messageThread = elnoza.wahda.services.rest.json.Message.fromJson(receivedMessage.getBody());
            // A room echoes each message back from room/nickname. If the nickname equals this
            // account's JID, the message is this user's own and is ignored. A stanza id that is
            // already stored, as after a resend, is also ignored unless the body marks a deletion.
            if(!receivedMessage.getFrom().getResourceOrEmpty().toString().equals(account.getJid()) &&
                    (messageThread.isMessageDeleted() || !Database.messages().hasMessage(messageThread.getStanzaId())))
            {
                if(messageThread.isMessageDeleted()){
                    // only a message of this room is deleted from it
                    if (isOfRoom(messageThread.getStanzaId(), receivedMessage.getFrom())) {
                        deleteMessage(messageThread.getStanzaId());
                        Broadcaster.chatActivityReceived(receivedMessage.getBody());
                    }
                }
                else {
                    Database.messages().addMessage(
                            messageThread,
                            mContext.getContentResolver()
                    );
                    MessageEventManager manager =  MessageEventManager.getInstanceFor(mConnection);
                    // The delivered notification is addressed to the sender's full occupant JID in
                    // the room.
                    manager.sendDeliveredNotification(receivedMessage.getFrom(),receivedMessage.getStanzaId());
                    Broadcaster.chatActivityReceived(receivedMessage.getFrom().asBareJid().toString(), receivedMessage.getBody());
                }
            }
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one outgoing transfer per recipient, each with the JSON status under the transfer
     * label as its description. A background task then follows the transfers, removes the zip, and
     * reports either failure or completion with the stored file's path and type.
     */
    private void fileTransfer(elnoza.wahda.services.rest.json.Message messageThread){
        try {
            // This timeout is a static setting, so it applies to every outgoing transfer in the
            // process, not just these.
            OutgoingFileTransfer.setResponseTimeout(5000);
            File file = new File(messageThread.getFile().getPath());
            messageThread.getFile().setName(mContext.getString(R.string.ml_transfer));
            String status = messageThread.toJson();
            // A group's file goes to each member; the zip is removed once every transfer has ended.
            List<OutgoingFileTransfer> transfers = new ArrayList<>();
            for (Contact recipient : messageThread.getRecipients()) {
                // The recipient's full JID is built from its basic JID with the fixed domain and
                // resource of XmppConnection, so the file goes to that one resource.
                EntityFullJid jid = JidCreate.entityFullFrom(XmppStringUtils.completeJidFrom(DeviceInfo.toBasicJid(recipient.getJid()), XmppConnection.DOMAIN, XmppConnection.RESOURCE));
                OutgoingFileTransfer transfer = FileTransferManager.getInstanceFor(mConnection).createOutgoingFileTransfer(jid);
                // sendFile only starts the transfer and returns; progress is read later in the
                // background task.
                transfer.sendFile(file, status);
                transfers.add(transfer);
            }
            // Polling runs on an AsyncTask so the caller is not held for the length of the
            // transfers.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // Transfers are polled one after another every 50 ms, so the progress shown is
                    // that of whichever transfer is current. An interrupt ends only the current
                    // transfer's loop.
                    for (OutgoingFileTransfer transfer : transfers)
                    while (!transfer.isDone() && !transfer.getStatus().equals(FileTransfer.Status.error)){
                        Broadcaster.fileTransferStatus(transfer.getProgress(),status);
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    // The zip is removed only after every transfer's loop has ended, since any of
                    // them may still be reading it.
                    FileUtils.removeZip();
                    // sent when one recipient took it all: offline group members can't take a file
                    if (!Iterables.any(transfers, transfer -> transfer.getStatus().equals(FileTransfer.Status.complete))) {
                        transferFailed(mContext, messageThread);
                        return null;
                    }
                    // The message must already be stored under its stanza id; its stored path and
                    // file type restore the details replaced by the transfer label.
                    MessageRealm messageRealm = Database.messages().getMessage(messageThread.getStanzaId());
                    messageThread.setFile(new elnoza.wahda.services.rest.json.File(
                            mContext.getString(R.string.ml_file),
                            0L,
                            messageRealm.getFilePath(),
                            FileTypeEnum.valueOf(messageRealm.getFileType())));
                    Broadcaster.fileTransferStatus(1.0,messageThread.toJson());
                    return null;
                }
            }.execute();
        }catch (IOException e){
            e.printStackTrace();
        } catch (FileTransferException.NoAcceptableTransferMechanisms noAcceptableTransferMechanisms) {
            noAcceptableTransferMechanisms.printStackTrace();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
        } catch (SmackException e) {
            e.printStackTrace();
        }
    }

    private void deleteMessage(String stanzaId){
        // Wraps the single id in a list so the bulk delete can be reused.
        Database.messages().deleteMessages(new ArrayList<String>(){{ add(stanzaId); }});
    }

    private void deleteRoom(String roomId){
        // The room is found by room id and deleted by its stored id; an id with no stored room is
        // ignored.
        ChatRoomsRealm chatRoomsRealm = Database.messages().getRoom(roomId);
        if(chatRoomsRealm != null)
            Database.messages().deleteRoom(chatRoomsRealm.getId());
    }

    /** Whether the message is stored in the group room that the stanza came from. */
    static boolean isOfRoom(String stanzaId, Jid from){
        ChatRoomsRealm room = Database.messages().getRoomByMessageStanza(stanzaId);
        // Example: a stanza from room@conference/nick has bare JID room@conference, which must
        // equal the stored room's JID after DeviceInfo.toConferenceJid. A message from a different
        // room, or one not stored, gives false.
        return room != null && DeviceInfo.toConferenceJid(room.getJid()).equals(from.asBareJid().toString());
    }

    /** A contact may delete only in a room it is a member of. */
    private boolean isMember(EntityBareJid jid, ChatRoomsRealm room){
        // Compares each member's stored JID string exactly with the sender's bare JID; a null room
        // gives false.
        return room != null && Iterables.any(room.getContacts(), roomContact -> roomContact.getContact().getJid().equals(jid.toString()));
    }
}
