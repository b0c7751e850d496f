/*
 * Wraps the app's Realm database for chat: it reads rooms and messages into observable view-model
 * lists for the UI, and writes incoming and outgoing messages, room creation, locking and merging,
 * drafts and deletions. Most methods open the calling thread's default Realm instance, look rows
 * up by room id, room jid or message stanza id, and write inside short transactions. Several
 * methods return managed Realm objects or live results rather than copies. An incoming Message
 * goes through addMessage(Message, ContentResolver), which makes sure the contacts and a room
 * exist, then through the full addMessage overload, which stores the row and bumps the room's
 * updated time that listAllRooms sorts on. Message state only moves forward through
 * updateMessageState's transition table, while updateMessage, updateEditedMessage and
 * editMessageText set it directly.
 */
package elnoza.wahda.data.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.databinding.ObservableArrayList;

import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import elnoza.wahda.R;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ChatRoomContacts;
import elnoza.wahda.data.realms.ChatRoomsRealm;
import elnoza.wahda.data.realms.ContactsRealm;
import elnoza.wahda.data.realms.MessageRealm;
import elnoza.wahda.enums.ChatMessageTypeEnum;
import elnoza.wahda.enums.FileTypeEnum;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.utils.FileUtils;
import elnoza.wahda.view.listeners.MessageTimeListener;
import elnoza.wahda.view.models.chat.ChatMessageItemModelView;
import elnoza.wahda.view.models.chat.ChatRoomItemModelView;
import elnoza.wahda.view.models.chat.EmojiGridItemView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public method obtains its own Realm through Realm.getDefaultInstance, so each call works
 * on the calling thread's instance. The context field and the create(...) calls used for new rows
 * come from the AbstractHelper superclass.
 */
public class MessagesHelper extends AbstractHelper implements RealmChangeListener {
    public MessagesHelper(Context context) {
        super(context);
    }

    /**
     * On any Realm notification, takes this thread's default instance and blocks in waitForChange
     * until another commit arrives or waiting is stopped.
     */
    @Override
    public void onChange(Object o) {
        final Realm realm = Realm.getDefaultInstance();
        realm.waitForChange();
    }

    /**
     * Reads the raw resource as UTF-8, joins its lines and parses the text as a JSON array of
     * objects that each carry a string "value". Each value becomes one grid item, in file order.
     * An I/O or JSON error is printed and the items parsed so far are returned, so a bad file
     * gives a partial or empty list instead of an exception. An element that is not a JSON object
     * fails the cast with a ClassCastException, which is not caught.
     */
    public ObservableArrayList<EmojiGridItemView> listEmojis(int raw) {
        final ObservableArrayList<EmojiGridItemView> emojis = new ObservableArrayList<>();
        try {
            InputStream is = context.getResources().openRawResource(raw);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            StringBuilder builder = new StringBuilder();
            // Dropping the line breaks keeps valid JSON valid, because raw newlines may only
            // appear between tokens.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            JSONArray jsonArray = new JSONArray(builder.toString());
            for(int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                emojis.add(new EmojiGridItemView(jsonObject.getString("value")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return emojis;
    }

    /**
     * Returns six fixed sample rooms without touching Realm. All use id 0 and hard-coded
     * epoch-millisecond times. Their constructor arguments follow the same order as in
     * listAllRooms: id, online flag, title, preview text, updated time, sender title, avatar URL,
     * member jids, private flag, seen flag, draft, last-message-private flag.
     */
    public ObservableArrayList<ChatRoomItemModelView> listTestRooms() {
        final ObservableArrayList<ChatRoomItemModelView> chatRooms = new ObservableArrayList<>();

        chatRooms.add(
                new ChatRoomItemModelView(0, true,
                        "أمينة, مالك", "مرحبا أيها السادة:)", 1541323184429L,
                        "", "", new ArrayList<String>(){{
                    add("");
                    add("");
                }}, false, true, "", false)
        );

        chatRooms.add(
                new ChatRoomItemModelView(0, true,
                        "أمينة", "هل شاهدت الأخبار؟", 1541323184429L,
                        "", "", new ArrayList<String>(){{
                    add("");
                }}, false, true, "", false)
        );

        chatRooms.add(
                new ChatRoomItemModelView(0, false,
                        "مالك", "ماذا يدور في ذهنك؟", 1541348379086L,
                        "مالك", "", new ArrayList<String>(){{
                    add("");
                }}, true, true, "", false)
        );

        // Only this entry has an avatar URL, built from DeviceInfo.SERVER_HOST with a fixed port.
        chatRooms.add(
                new ChatRoomItemModelView(0, true,
                        "وحدة", "الأمن: لا يقوم ماسنجر وحدة يتخزين  رسائلك على خوادمه حيث أن جميع  البيانات تخزن فقط على جهازك فقط.",
                        1541265853405L, "وحدة",
                        "http://" + DeviceInfo.SERVER_HOST + ":2376/wahda.png",
                        new ArrayList<String>(){{
                            add("");
                        }}, false, true, "", false)
        );

        chatRooms.add(
                new ChatRoomItemModelView(0, true, "زها", "ماذا يدور في ذهنك؟",
                        1541278768443L, "زها", "", new ArrayList<String>(){{
                    add("");
                }}, false, true, "", false));

        chatRooms.add(
                new ChatRoomItemModelView(0, false, "أمير",
                        "أتمنى لكم يوماً سعيداً"
                        , 1541323184429L, "أمير", "", new ArrayList<String>(){{
                    add("");
                }}, false, true, "", false));

        return chatRooms;
    }

    /**
     * Builds one list item per room, newest first by the room's updated time, which the full
     * addMessage overload bumps on every stored message. The refresh before the query lets this
     * instance see commits made from other threads.
     */
    public ObservableArrayList<ChatRoomItemModelView> listAllRooms() {
        final ObservableArrayList<ChatRoomItemModelView> chatRooms = new ObservableArrayList<>();
        final Realm realm = Realm.getDefaultInstance();
        realm.refresh();
        final RealmResults<ChatRoomsRealm> rooms = realm.where(ChatRoomsRealm.class).sort("updated", Sort.DESCENDING).findAll();
        for (final ChatRoomsRealm room : rooms) {
            // Member jids are gathered only from links whose contact is still set. The size of
            // this list later decides between the room name and the joined member titles.
            List<String> jids = new ArrayList<>();
            for (ChatRoomContacts contact : room.getContacts()) {
                if (contact.getContact() != null)
                    jids.add(contact.getContact().getJid());
            }
            AccountRealm account = realm.where(AccountRealm.class).findFirst();
            MessageRealm lastMessage;
            // The latest message is picked by datetime rather than by list position, because
            // lockRoom and unlockRoom append another room's messages to the end of a list.
            if (room.getMessages() != null && room.getMessages().size() != 0) {
                lastMessage = room.getMessages().sort("datetime", Sort.DESCENDING).first();
            } else {
                lastMessage = null;
            }
            String message;
            // A private last message previews as the secured-message string resource, any other
            // message as its text, and a room with no messages as an empty string. A file message
            // then overrides either case with its file name, so a private file still shows its
            // name.
            if (lastMessage != null) {
                if (lastMessage.isPrivate()) {
                    message = context.getString(R.string.ml_secured_message);
                } else {
                    message = room.getMessages().sort("datetime", Sort.DESCENDING).first().getMessage();
                }
            } else {
                message = "";
            }
            // names joins every member's title with a comma and a space; titles A and B give "A,
            // B". index is the position of the first online member, so the room counts as online
            // when any member is online.
            String names = Joiner.on(", ").join(Iterables.transform(room.getContacts(), input -> input.getContact().getTitle()));
            int index = Iterables.indexOf(room.getContacts(), input -> input.getContact().isOnline());
            if (lastMessage != null && lastMessage.isFile()) {
                message = lastMessage.getFileName();
            }
            // owner is the position of the member who sent the last message. It is -1 when there
            // is no message or the sender's jid is not among the members, as with the account's
            // own messages. Sender title and avatar then fall back to the first member, or to
            // empty strings for a room without members.
            int owner = lastMessage == null ? -1 : Iterables.indexOf(room.getContacts(), input -> input.getContact().getJid().equals(lastMessage.getJid()));
            // The title is the stored room name when the jid list has more than one entry,
            // otherwise the joined member titles. The seen flag is false only when a last message
            // exists, its jid differs from the account's, its type is not OWNER and its state is
            // not SEEN. An empty room or the account's own last message therefore counts as seen,
            // and short-circuiting keeps a null lastMessage from being read.
            chatRooms.add(new ChatRoomItemModelView(room.getId(),
                    index > -1,
                    jids.size() > 1 ? room.getRoomName() : names,
                    message,
                    room.getUpdated(),
                    owner > -1 ? room.getContacts().get(owner).getContact().getTitle() :
                            room.getContacts().size() > 0 ? room.getContacts().get(0).getContact().getTitle() : "",
                    owner > -1 ? room.getContacts().get(owner).getContact().getAvatarUrl() :
                            room.getContacts().size() > 0 ? room.getContacts().get(0).getContact().getAvatarUrl() : "",
                    jids, room.isPrivate(),
                    !(lastMessage != null && !account.getJid().equals(lastMessage.getJid()) && !ChatMessageTypeEnum.OWNER.name().equals(lastMessage.getType())) || MessageStateEnum.SEEN.name().equals(lastMessage.getState()),
                    room.getDraft(),
                    lastMessage != null && lastMessage.isPrivate())
            );
        }
        realm.close();
        return chatRooms;
    }

    /**
     * Returns rooms with more than one member link, newest first, copied into a plain ArrayList.
     * The elements are still managed room objects tied to the Realm instance opened here.
     */
    public List<ChatRoomsRealm> listMultiUserChat() {
        final Realm realm = Realm.getDefaultInstance();
        return Lists.newArrayList(Iterables.filter(realm
                .where(ChatRoomsRealm.class)
                .sort("updated", Sort.DESCENDING)
                .findAll(), new Predicate<ChatRoomsRealm>() {
            @Override
            public boolean apply(ChatRoomsRealm input) {
                return input.getContacts().size() > 1;
            }
        }));
    }

    /**
     * Returns the stored jid of the room with this id. The id must name an existing room, because
     * findFirst returns null otherwise and the getJid call throws.
     */
    public String chatStanzaId(long id) {
        final Realm realm = Realm.getDefaultInstance();
        String jid = realm.where(ChatRoomsRealm.class).equalTo("id", id).findFirst().getJid();
        realm.close();
        return jid;
    }

    /**
     * Picks the address to send to. A room with more than one member link is addressed by its own
     * jid, and a one-to-one room by its single member's jid. The room must exist and have at least
     * one member link, or the lookups below throw.
     */
    public String chatJid(long id) {
        String to;
        final Realm realm = Realm.getDefaultInstance();
        ChatRoomsRealm chatRoomsRealm = realm
                .where(ChatRoomsRealm.class)
                .equalTo("id", id)
                .findFirst();
        if (chatRoomsRealm.getContacts() != null && chatRoomsRealm.getContacts().size() > 1) {
            to = chatRoomsRealm.getJid();
            realm.close();
            return to;
        }
        to = chatRoomsRealm.getContacts().get(0).getContact().getJid();
        realm.close();
        return to;
    }

    /**
     * Uses the same group test as chatJid: more than one member gives the stored room name,
     * otherwise the first member's title. The room must exist and have at least one member.
     */
    public String getRoomTitle(Long roomId) {
        String title ;
        final Realm realm = Realm.getDefaultInstance();
        ChatRoomsRealm chatRoomsRealm = realm
                .where(ChatRoomsRealm.class)
                .equalTo("id",roomId)
                .findFirst();

        if (chatRoomsRealm.getContacts().size() > 1){
            title =chatRoomsRealm.getRoomName();
        }else {
            title =chatRoomsRealm.getContacts().get(0).getContact().getTitle();
        }

        if (!realm.isClosed()) realm.close();
        return title;
    }

    /**
     * Returns -1 when the member with the most recent lastSeen is online, and otherwise that
     * member's lastSeen time. Only that one member's online flag is checked: with A offline at
     * lastSeen 500 and B online at lastSeen 300, A sorts first and 500 is returned. The room must
     * exist and have a member, since both lookups are dereferenced directly.
     */
    public Long getRoomLastSeenUserTime(Long roomId) {
        final Realm realm = Realm.getDefaultInstance();
        ChatRoomsRealm chatRoomsRealm = realm
                .where(ChatRoomsRealm.class)
                .equalTo("id",roomId)
                .findFirst();
        ChatRoomContacts  chatRoomContactSorted = chatRoomsRealm.getContacts().where()
                .sort("contact.lastSeen", Sort.DESCENDING).findFirst();
        Long timestamp = chatRoomContactSorted.getContact().isOnline() ?
                -1 :
                chatRoomContactSorted.getContact().getLastSeen();
        realm.close();
        return timestamp;
    }

    /**
     * Lists every message of the room, with no incoming-only filter.
     */
    public ObservableArrayList<ChatMessageItemModelView> listMessages(final long id, MessageTimeListener timeListener) {
        return listMessages(id, false, timeListener);
    }
    /**
     * Turns the room's messages, in stored list order, into view models and deletes expired
     * self-destructing messages along the way. With isIncomingMsg true, only messages from other
     * senders that are still DELIVERED are returned; updateMessageState can still move those to
     * SEEN or SEEN_LOCAL. The room must exist, and the stored type, state and file-type names must
     * be constants of their enums, because valueOf throws otherwise.
     */
    public ObservableArrayList<ChatMessageItemModelView> listMessages(final long id, boolean isIncomingMsg, MessageTimeListener timeListener) {
        final ObservableArrayList<ChatMessageItemModelView> chatMessageList = new ObservableArrayList<>();
        final Realm realm = Realm.getDefaultInstance();
        realm.refresh();
        final ChatRoomsRealm chatRoomsRealm = realm.where(ChatRoomsRealm.class).equalTo("id", id).findFirst();
        final AccountRealm account = realm.where(AccountRealm.class).findFirst();

        // Expired messages are gathered and deleted only after the loop, because deleting them
        // during the loop would change the room's message list while it is being iterated.
        List<MessageRealm> garbage = new ArrayList<>();

        if (chatRoomsRealm.getMessages().size() > 0) {
            for (final MessageRealm message : chatRoomsRealm.getMessages()) {
                ContactsRealm contact = null;
                // The sender is looked up among the room's members by jid. A message whose jid
                // matches no member is treated as the account's own and takes the account's phone
                // number, title and profile picture.
                for (ChatRoomContacts crc : chatRoomsRealm.getContacts()) {
                    if (crc.getContact().getJid().equals(message.getJid())) {
                        contact = crc.getContact();
                        break;
                    }
                }
                String phoneNumber = contact == null ?
                        account.getPhoneNumber() :
                        contact.getPhoneNumber();

                String title = contact == null ? account.getTitle() : contact.getTitle();
                String avatarUrl = contact == null ? account.getProfilePic() : contact.getAvatarUrl();

                // The self-destruct deadline in milliseconds is an absolute epoch time written by
                // addMessage. A message stored at 1000 with a 5000 ms offset expires once the
                // clock passes 6000.
                if (message.isSelfDestruct() && message.getMilliseconds() < new Date().getTime()) {
                    // expired self-destructing messages are deleted below
                    garbage.add(message);
                    continue;
                }
                // The mine flag compares phone numbers, so a message with no matching member
                // always counts as mine. The last argument is the lifetime, deadline minus send
                // time; for the example above, 6000 - 1000 = 5000.
                ChatMessageItemModelView cmiView = new ChatMessageItemModelView(message.getStanzaId(),
                        ChatMessageTypeEnum.valueOf(message.getType()),
                        MessageStateEnum.valueOf(message.getState()),
                        phoneNumber.equals(account.getPhoneNumber()), message.getMessage(),
                        message.getDatetime(),
                        title,
                        avatarUrl,
                        message.isPrivate(),
                        message.isPostpone(),
                        message.isSelfDestruct(),
                        message.getMilliseconds() - message.getDatetime());

                cmiView.setFile(message.isFile());
                cmiView.setFileName(message.getFileName());
                cmiView.setFilePath(message.getFilePath());
                // Progress is fixed at 100 for every message loaded from the database.
                cmiView.setProgress(100);
                cmiView.addOnTimeExpiredListener(timeListener);
                cmiView.setFileType(FileTypeEnum.valueOf(message.getFileType()));

                if (isIncomingMsg){
                    if (!message.getJid().equals(account.getJid()) &&
                            message.getState().equals(MessageStateEnum.DELIVERED.name())){
                        chatMessageList.add(cmiView);
                    }
                }else
                    chatMessageList.add(cmiView);
            }
        }

        // Each expired message is deleted in its own transaction. An IllegalArgumentException from
        // a deletion is ignored, so the remaining deletions and the close still run.
        for (MessageRealm message : garbage) {
            try {
                realm.beginTransaction();
                message.deleteFromRealm();
                realm.commitTransaction();
            } catch (IllegalArgumentException e) {
            }
        }
        realm.close();
        return chatMessageList;
    }

    /**
     * Returns live results of rooms with at least one message in the given state, since a
     * condition on a list field matches when any element satisfies it. The instance opened here is
     * not closed, so the results stay readable.
     */
    public List<ChatRoomsRealm> listRooms(MessageStateEnum state) {
        final Realm realm = Realm.getDefaultInstance();
        realm.refresh();
        return realm
                .where(ChatRoomsRealm.class)
                .equalTo("messages.state", state.name())
                .findAll();
    }

    /**
     * Returns live results of all messages in the given state, across every room.
     */
    public List<MessageRealm> listMessages(MessageStateEnum state) {
        return Realm.getDefaultInstance()
                .where(MessageRealm.class)
                .equalTo("state", state.name())
                .findAll();
    }

    /**
     * Returns the managed message with this stanza id, or null when none is stored.
     */
    public MessageRealm getMessage(String stanzaId) {
        return Realm.getDefaultInstance()
                .where(MessageRealm.class)
                .equalTo("stanzaId", stanzaId)
                .findFirst();
    }

    /**
     * Finds every member link whose contact has this phone number and maps each one to its room.
     * Guava's Lists.transform returns a lazy view, so getChatRoom runs on each element access
     * rather than once here.
     */
    public List<ChatRoomsRealm> listRoomsByUser(String userPhoneNumber) {
        return Lists.transform(Realm.getDefaultInstance()
                .where(ChatRoomContacts.class)
                .equalTo("contact.phoneNumber", userPhoneNumber)
                .findAll(), input -> input.getChatRoom());
    }

    /**
     * Returns the first room whose message list contains the stanza id, or null.
     */
    public ChatRoomsRealm getRoomByMessageStanza(String stanza_id) {
        return Realm.getDefaultInstance()
                .where(ChatRoomsRealm.class)
                .equalTo("messages.stanzaId", stanza_id)
                .findFirst();
    }

    /**
     * Moves a message's state forward only along these steps: SENDING to DELIVERED, DELIVERED to
     * SEEN or SEEN_LOCAL, and SEEN_LOCAL to SEEN. Any other request, a repeat of the current state
     * or an unknown stanza id leaves the row unchanged. For example, a SEEN_LOCAL message asked to
     * become DELIVERED stays SEEN_LOCAL, so late or reordered receipts cannot move it back.
     */
    public void updateMessageState(String stanzaId, MessageStateEnum state) {
        final Realm realm = Realm.getDefaultInstance();
        realm.refresh();
        MessageRealm message = realm
                .where(MessageRealm.class)
                .equalTo("stanzaId", stanzaId)
                .findFirst();
        // The outer test limits the work to the three states that can still change at all.
        if (message != null)
            if ((message.getState().equals(MessageStateEnum.SENDING.name()) ||
                    message.getState().equals(MessageStateEnum.DELIVERED.name()) ||
                    message.getState().equals(MessageStateEnum.SEEN_LOCAL.name()))) {
                if (
                        (message.getState().equals(MessageStateEnum.SENDING.name()) && state.equals(MessageStateEnum.DELIVERED)) ||
                                (message.getState().equals(MessageStateEnum.DELIVERED.name()) && state.equals(MessageStateEnum.SEEN)) ||
                                (message.getState().equals(MessageStateEnum.DELIVERED.name()) && state.equals(MessageStateEnum.SEEN_LOCAL)) ||
                                (message.getState().equals(MessageStateEnum.SEEN_LOCAL.name()) && state.equals(MessageStateEnum.SEEN))
                ) {
                    realm.beginTransaction();
                    message.setState(state.name());
                    realm.commitTransaction();
                }
            }
        realm.close();
    }

    /**
     * Clears the postpone flag on the message with this stanza id. Unknown ids are ignored.
     */
    public void removePostponeAttribute(String stanzaId) {
        final Realm realm = Realm.getDefaultInstance();
        final MessageRealm message = realm
                .where(MessageRealm.class)
                .equalTo("stanzaId", stanzaId)
                .findFirst();
        if (message != null) {
            realm.beginTransaction();
            message.setPostpone(false);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Messages are deleted first, through deleteAllMessages on its own instance, because
     * deleteRoomRealm removes only the room and its member links and would leave the messages
     * stored. An unknown id makes the call a no-op.
     */
    public void deleteRoom(long roomId) {
        deleteAllMessages(roomId);
        final Realm realm = Realm.getDefaultInstance();
        final ChatRoomsRealm room = realm
                .where(ChatRoomsRealm.class)
                .equalTo("id", roomId)
                .findFirst();
        if (room != null) {
            realm.beginTransaction();
            deleteRoomRealm(room);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Copies the view model's state onto the stored message directly, without the transition
     * checks of updateMessageState, so any state can be written, including an earlier one.
     */
    public void updateMessage(ChatMessageItemModelView cmiView) {
        final Realm realm = Realm.getDefaultInstance();
        final MessageRealm message = realm.where(MessageRealm.class)
                .equalTo("stanzaId", cmiView.getStanzaId())
                .findFirst();
        if (message != null) {
            realm.beginTransaction();
            message.setState(cmiView.getState().name());
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Scans the room's message list linearly for the stanza id. A missing room gives false.
     */
    public boolean hasRoomMessage(Long room_id, String stanza_id) {
        Realm realm = Realm.getDefaultInstance();
        ChatRoomsRealm chatRoom = realm
                .where(ChatRoomsRealm.class)
                .equalTo("id", room_id)
                .findFirst();
        if (chatRoom != null) {
            return Iterables.indexOf(chatRoom.getMessages(),
                    messageRealm -> messageRealm.getStanzaId().equals(stanza_id)) != -1;
        }
        return false;
    }

    /**
     * Checks the stanza id across all messages, whatever room holds them.
     */
    public boolean hasMessage(String stanza_id) {
        return Realm.getDefaultInstance()
                .where(MessageRealm.class)
                .equalTo("stanzaId", stanza_id)
                .findFirst() != null;
    }

    /**
     * Applies an edit received from a peer: it replaces the text and sets the state to DELIVERED,
     * whatever the previous state. An unknown stanza id is ignored.
     */
    public void updateEditedMessage(final Message message) {
        final Realm realm = Realm.getDefaultInstance();
        final MessageRealm oldMessage = realm.where(MessageRealm.class)
                .equalTo("stanzaId", message.getStanzaId())
                .findFirst();
        if (oldMessage != null) {
            realm.beginTransaction();
            oldMessage.setMessage(message.getMessage());
            oldMessage.setState(MessageStateEnum.DELIVERED.name());
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Stores an incoming message. It works out the other participants, makes sure each is a known
     * contact, finds or creates the room, then hands off to the full overload with state
     * DELIVERED. It is synchronized on this helper, so two calls on the same instance cannot
     * interleave between the room check and the room's creation.
     */
    public synchronized void addMessage(final Message message, ContentResolver contentResolver) {
        final Realm realm = Realm.getDefaultInstance();
        final AccountRealm account = realm.where(AccountRealm.class).findFirst();
        List<Contact> contacts = new ArrayList<>();
        // The account's own number is removed from the recipients, and the sender is added unless
        // it is the account. For recipients {me, B, C} from sender A, contacts becomes B, C, A.
        for (Contact contact : message.getRecipients()) {
            if (!contact.getPhoneNumber().equals(account.getPhoneNumber())) {
                contacts.add(contact);
            }
        }
        if (!message.getFrom().getPhoneNumber().equals(account.getPhoneNumber())) {
            contacts.add(message.getFrom());
        }

        // Unknown participants are imported one at a time through the contacts helper, which is
        // passed the ContentResolver.
        for (final Contact contact : contacts) {
            if (!Database.contacts().hasContact(contact.getPhoneNumber())) {
                // add if not exist
                final List<Contact> contactsList = new ArrayList<Contact>(){
                    {
                        add(contact);
                    }
                };
                Database.contacts().addContacts(contactsList, contentResolver);
            }
        }

        Long roomId;
        // A new room's participant jids are first resolved to stored contact ids. addRoom then
        // derives the room jid from the members and the account, so that jid may differ from
        // message.getRoomId(). In that case later messages fail hasRoom again, and addRoom returns
        // the room already stored under the derived jid instead of adding another.
        if (!hasRoom(message.getRoomId())) {
            List<String> jids = Lists.transform(contacts, input -> input.getJid());
            roomId = addRoom(Lists.transform(realm
                            .where(ContactsRealm.class)
                            .in("jid", jids.toArray(new String[jids.size()])).findAll(),
                    input -> input.getId()),
                    message.isRoomSecured(),
                    message.getRoomPassword(),
                    message.getRoomId(),
                    message.getGroupName());
        } else {
            // hasRoom has just found this jid, so the room exists. The realm is closed before the
            // insert, which opens its own instance.
            ChatRoomsRealm room = realm.where(ChatRoomsRealm.class).equalTo("jid", message.getRoomId()).findFirst();
            roomId = room.getId();
        }
        realm.close();
        // A message without a file passes an empty path and name and FileTypeEnum.NONE.
        addMessage(roomId,
                message.getFrom().getJid(),
                message.getStanzaId(),
                message.getMessage(),
                MessageStateEnum.DELIVERED,
                message.isSecured(),
                message.getPassword(),
                message.getMilliseconds(),
                message.isPostpone(),
                message.isSelfDestruct(),
                message.hasFile(),
                message.getFile() != null ? message.getFile().getPath() : "",
                message.getFile() != null ? message.getFile().getName() : "",
                message.getFile() != null ? message.getFile().getType() : FileTypeEnum.NONE);
    }

    /**
     * Stores a message with no self-destruct, postpone or file. The offset -1 puts the stored
     * deadline one millisecond before the insert time.
     */
    public void addMessage(Long room_id, String jid, String stanza_id, String message, MessageStateEnum state, boolean isSecured, String password) {
        addMessage(room_id, jid, stanza_id, message, state, isSecured, password, -1L, false, false, false, "", "", FileTypeEnum.NONE);
    }

    /**
     * Inserts one message into the room with this id and bumps the room's updated time, so the
     * room sorts first in listAllRooms. Nothing happens when the room is missing or a message with
     * this stanza id already exists, so a repeated delivery of the same stanza is stored once. The
     * milliseconds argument is an offset from now, not an absolute time: 60000 stores a deadline
     * one minute after the insert, and null counts as 0.
     */
    public void addMessage(final Long room_id, final String jid, final String stanza_id, final String message, final MessageStateEnum state, final boolean isSecured, final String password, final Long milliseconds, final boolean isPostpone, final boolean isDestructed, final boolean hasFile, final String filePath, final String fileName, FileTypeEnum fileType) {
        final Realm realm = Realm.getDefaultInstance();
        final ChatRoomsRealm room = realm
                .where(ChatRoomsRealm.class)
                .equalTo("id", room_id)
                .findFirst();

        MessageRealm oldMessage = realm
                .where(MessageRealm.class)
                .equalTo("stanzaId", stanza_id)
                .findFirst();
        if (room != null && oldMessage == null) {
            // The write runs in executeTransaction on a second default instance, which
            // try-with-resources closes. An IllegalStateException from it is printed and not
            // rethrown.
            try (Realm realm1 = Realm.getDefaultInstance()) {
                realm1.executeTransaction(realm2 -> {
                    ContactsRealm user = realm2
                            .where(ContactsRealm.class)
                            .equalTo("jid", jid).findFirst();
                    AccountRealm account = realm2
                            .where(AccountRealm.class)
                            .findFirst();

                    // A jid with no stored contact, or a contact with the account's phone number,
                    // marks the message as the account's own (OWNER). Otherwise the room size
                    // picks GROUP for more than one member and RECIPIENT for one.
                    final boolean isAccount = (user == null ? account.getPhoneNumber() : user.getPhoneNumber())
                            .equals(account.getPhoneNumber());
                    final ChatMessageTypeEnum type = isAccount ? ChatMessageTypeEnum.OWNER :
                            room.getContacts().size() > 1 ?
                                    ChatMessageTypeEnum.GROUP : ChatMessageTypeEnum.RECIPIENT;

                    final Calendar time = Calendar.getInstance();
                    time.setTime(new Date());
                    // intValue narrows the offset to int, so offsets beyond Integer.MAX_VALUE,
                    // about 24.8 days, wrap around.
                    time.add(Calendar.MILLISECOND, milliseconds == null ? 0 : milliseconds.intValue());
                    final RealmList<MessageRealm> messages = room.getMessages();
                    MessageRealm messageRealm = create(MessageRealm.class, realm2);
                    // The send time and the deadline come from separate clock reads, so the
                    // lifetime that listMessages computes can be a few milliseconds below the
                    // offset.
                    messageRealm.setDatetime(new Date().getTime());
                    messageRealm.setMessage(message);
                    messageRealm.setJid(jid);
                    messageRealm.setPrivate(isSecured);
                    messageRealm.setPassword(password);
                    messageRealm.setState(state.name());
                    messageRealm.setStanzaId(stanza_id);
                    messageRealm.setType(type.name());
                    messageRealm.setPostpone(isPostpone);
                    messageRealm.setSelfDestruct(isDestructed);
                    messageRealm.setMilliseconds(time.getTimeInMillis());
                    messageRealm.setFile(hasFile);
                    messageRealm.setFileName(fileName);
                    messageRealm.setFilePath(filePath);
                    messageRealm.setFileType(fileType.name());
                    // Appending to the room's list links the new message to the room, and the list
                    // is then set back on the room.
                    messages.add(messageRealm);
                    room.setMessages(messages);
                    room.setUpdated(new Date().getTime());
                });
            } catch (IllegalStateException e){
                e.printStackTrace();
            }
        }
        realm.close();
    }

    /**
     * Stores a plain, non-secured message with an empty password and the defaults of the
     * seven-argument overload.
     */
    public void addMessage(Long room_id, String jid, String stanza_id, String message, MessageStateEnum state) {
        addMessage(room_id, jid, stanza_id, message, state, false, "");
    }

    /**
     * Turns a private room into a normal one. If a non-private room with exactly the same member
     * set exists, the private room's messages are appended to it and the private room and its
     * links are deleted. Otherwise the room itself is made non-private and its password is
     * cleared. Unknown ids are ignored.
     */
    public void unlockRoom(Long id) {
        // find room
        final Realm realm = Realm.getDefaultInstance();
        final ChatRoomsRealm chatRoom = realm.where(ChatRoomsRealm.class).equalTo("id", id).findFirst();
        if (chatRoom != null) {
            // Lists.transform is a lazy view over the managed link list, so member ids are read
            // from the room each time the view is used.
            List<Long> contacts = Lists.transform(chatRoom.getContacts(), input -> input.getContact().getId());
            // The in() condition on a list field keeps rooms that share at least one member with
            // this room.
            List<ChatRoomsRealm> rooms = realm.where(ChatRoomsRealm.class)
                    .equalTo("isPrivate", false)
                    .in("contacts.contact.id", contacts.toArray(new Long[contacts.size()]))
                    .findAll();
            // Only a room with the same member count that contains every id qualifies. For members
            // {A,B}, a room {A,B} matches, while {A,B,C} and {A} fail the count test.
            int index = Iterables.indexOf(rooms, input -> input.getContacts().size() == contacts.size()
                    && Lists.transform(input.getContacts(), c -> c.getContact().getId()).containsAll(contacts));
            if (index > -1) {
                ChatRoomsRealm room = rooms.get(index);
                realm.beginTransaction();
                // Messages are appended before the room is deleted. deleteRoomRealm keeps message
                // rows, so they survive and now belong to the target room.
                room.getMessages().addAll(chatRoom.getMessages());
                deleteRoomRealm(chatRoom);
                realm.commitTransaction();
            } else {
                realm.beginTransaction();
                chatRoom.setPrivate(false);
                chatRoom.setPassword("");
                realm.commitTransaction();
            }
        }
        realm.close();
    }

    /**
     * Mirrors unlockRoom(Long): the room is merged into an existing private room with the same
     * member set, or else marked private. Either way the resulting private room gets the given
     * password, which replaces any password the existing room had.
     */
    public void lockRoom(String password, Long id) {
        // find room
        final Realm realm = Realm.getDefaultInstance();
        final ChatRoomsRealm chatRoom = realm.where(ChatRoomsRealm.class).equalTo("id", id).findFirst();
        if (chatRoom != null) {
            List<Long> contacts = Lists.transform(chatRoom.getContacts(), input -> input.getContact().getId());
            List<ChatRoomsRealm> rooms = realm.where(ChatRoomsRealm.class)
                    .equalTo("isPrivate", true)
                    .in("contacts.contact.id", contacts.toArray(new Long[contacts.size()]))
                    .findAll();
            int index = Iterables.indexOf(rooms, input -> input.getContacts().size() == contacts.size()
                    && Lists.transform(input.getContacts(), c -> c.getContact().getId()).containsAll(contacts));
            if (index > -1) {
                ChatRoomsRealm room = rooms.get(index);
                realm.beginTransaction();
                room.setPassword(password);
                room.getMessages().addAll(chatRoom.getMessages());
                deleteRoomRealm(chatRoom);
                realm.commitTransaction();
            } else {
                realm.beginTransaction();
                chatRoom.setPrivate(true);
                chatRoom.setPassword(password);
                realm.commitTransaction();
            }
        }
        realm.close();
    }

    /**
     * Returns the first room with a member of this phone number, which may be a group room as well
     * as a one-to-one room, or null.
     */
    public ChatRoomsRealm getRoomByContact(String phoneNumber) {
        return Realm.getDefaultInstance()
                .where(ChatRoomsRealm.class)
                .equalTo("contacts.contact.phoneNumber", phoneNumber)
                .findFirst();
    }

    /**
     * Returns the managed room for this id, or null. The instance opened here is not closed.
     */
    public ChatRoomsRealm getRoom(Long id) {
        return Realm.getDefaultInstance()
                .where(ChatRoomsRealm.class)
                .equalTo("id", id)
                .findFirst();
    }

    /**
     * Returns "" when the room is missing and otherwise whatever is stored, which is null after
     * removeDraft.
     */
    public String fetchDraft(long roomId) {
        String draft = "";
        final Realm realm = Realm.getDefaultInstance();
        ChatRoomsRealm room = realm.where(ChatRoomsRealm.class).equalTo("id", roomId).findFirst();
        if (room != null) {
            draft = room.getDraft();
        }
        realm.close();
        return draft;
    }

    /**
     * A draft can only be cleared here, because storeDraft ignores null and empty text.
     */
    public void removeDraft(long roomId) {
        final Realm realm = Realm.getDefaultInstance();
        ChatRoomsRealm room = realm.where(ChatRoomsRealm.class).equalTo("id", roomId).findFirst();
        if (room != null) {
            realm.beginTransaction();
            room.setDraft(null);
            realm.commitTransaction();
        }
        realm.close();
    }

    public void storeDraft(String draft, long roomId) {
        // Null or empty drafts are dropped before Realm is opened, so saving an empty draft keeps
        // the previous one.
        if (draft == null || draft.isEmpty()) return;
        final Realm realm = Realm.getDefaultInstance();
        ChatRoomsRealm room = realm.where(ChatRoomsRealm.class).equalTo("id", roomId).findFirst();
        if (room != null) {
            realm.beginTransaction();
            room.setDraft(draft);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     *
     * @param jid is stanza id
     * @return true if a room with this jid exists
     */
    public boolean hasRoom(String jid) {
        // Delegates to getRoom(String), which refreshes before querying by jid.
        return getRoom(jid) != null;
    }

    /**
     * True whenever no room has this jid, which includes jids that never had a room.
     */
    public boolean isDeletedRoom(String jid) {
        return Realm.getDefaultInstance()
                .where(ChatRoomsRealm.class)
                .equalTo("jid", jid)
                .findFirst() == null;
    }

    /**
     * True whenever no room has this id, including ids that were never assigned.
     */
    public boolean isDeletedRoom(Long id) {
        return Realm.getDefaultInstance()
                .where(ChatRoomsRealm.class)
                .equalTo("id", id)
                .findFirst() == null;
    }

    /**
     * Matches jid against the room's own jid, then its conference form from
     * DeviceInfo.toConferenceJid, then the first member's jid. A missing room gives false, and
     * reaching the third test needs at least one member link.
     */
    public boolean isCurrentRoom(Long id, String jid) {
        ChatRoomsRealm room = Realm.getDefaultInstance()
                .where(ChatRoomsRealm.class)
                .equalTo("id", id)
                .findFirst();
        if (room != null) {
            if (room.getJid().equals(jid)) {
                return true;
            } else if (DeviceInfo.toConferenceJid(room.getJid()).equals(jid)) {
                return true;
            } else if (room.getContacts().get(0).getContact().getJid().equals(jid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies each member contact of the room into a new Contact in link order, with the seventh
     * constructor argument fixed to true. A missing room gives an empty list.
     */
    public List<Contact> listRecipients(Long id) {
        ChatRoomsRealm room = Realm.getDefaultInstance()
                .where(ChatRoomsRealm.class)
                .equalTo("id", id)
                .findFirst();
        List<Contact> result = new ArrayList<>();
        if (room != null) {
            for (ChatRoomContacts contact : room.getContacts()) {
                result.add(new Contact(contact.getContact().getId(),
                        contact.getContact().getName(),
                        contact.getContact().getJid(),
                        contact.getContact().getAvatarUrl(),
                        contact.getContact().getPhoneNumber(),
                        contact.getContact().isHidden(),
                        true,
                        contact.getContact().getLastSeen(),
                        contact.getContact().isOnline()));
            }
        }
        return result;
    }

    /**
     * Finds the room an incoming message belongs to by member phone numbers. With more than one
     * recipient all recipient numbers are used, otherwise only the sender's number. Candidates
     * must match the message's privacy and contain a member with one of those numbers, and the
     * first whose member count equals the number count wins. A one-to-one message from A therefore
     * matches rooms that contain A and have exactly one member. Returns null when none matches.
     */
    public ChatRoomsRealm getRoom(final Message message) {
        Realm realm = Realm.getDefaultInstance();
        List<String> numbers;
        if (message.getRecipients().size() > 1) {
            numbers = Lists.transform(message.getRecipients(), input -> input.getPhoneNumber());
        } else {
            numbers = new ArrayList<String>() {{
                add(message.getFrom().getPhoneNumber());
            }};
        }
        final int size = numbers.size();
        List<ChatRoomsRealm> rooms = realm
                .where(ChatRoomsRealm.class)
                .equalTo("isPrivate", message.isSecured())
                .in("contacts.contact.phoneNumber", numbers.toArray(new String[numbers.size()]))
                .findAll();
        int index = Iterables.indexOf(rooms, room -> room.getContacts().size() == size);
        if (index > -1) {
            return rooms.get(index);
        }
        realm.close();
        return null;
    }

    /**
     * refresh is skipped while a write transaction is open, since Realm does not allow it there,
     * so this lookup can also be called from inside a transaction.
     */
    public ChatRoomsRealm getRoom(String jid) {
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) realm.refresh();
        ChatRoomsRealm room = realm
                .where(ChatRoomsRealm.class)
                .equalTo("jid", jid)
                .findFirst();
        realm.close();
        return room;
    }

    /**
     * Accepts the account's universal password when the account enables it for rooms. Otherwise
     * the password must equal the one stored on the room with this id. A null password or id is
     * rejected before Realm is opened.
     */
    public boolean unlockRoom(String password, Long id) {
        if (password == null || id == null) return false;
        Realm realm = Realm.getDefaultInstance();
        AccountRealm account = realm.where(AccountRealm.class).findFirst();
        if (account.isRoomPassword() && account.getUniversalPassword().equals(password)) {
            return true;
        } else {
            return realm
                    .where(ChatRoomsRealm.class)
                    .equalTo("id", id)
                    .equalTo("password", password)
                    .findFirst() != null;
        }
    }

    /**
     * Performs the same check for a single message: the universal password counts when the account
     * enables it for messages, and otherwise the stored message password must match.
     */
    public boolean unlockMessage(String password, String stanzaId) {
        if (password == null || stanzaId == null) return false;
        Realm realm = Realm.getDefaultInstance();
        AccountRealm account = realm.where(AccountRealm.class).findFirst();
        if (account.isMessagePassword() && account.getUniversalPassword().equals(password)) {
            return true;
        } else {
            return realm
                    .where(MessageRealm.class)
                    .equalTo("stanzaId", stanzaId)
                    .equalTo("password", password)
                    .findFirst() != null;
        }
    }

    /**
     * Imports every user not yet stored as a contact, checked by phone number, with one
     * addContacts call per user.
     */
    public void addNewContactsToChat(List<Contact> users, String jid, ContentResolver resolver) {
        final Realm realm = Realm.getDefaultInstance();
        for (final Contact user : users) {
            if (!Database.contacts().hasContact(user.getPhoneNumber())) {
                Database.contacts().addContacts(new ArrayList<Contact>(){{
                    add(user);
                }}, resolver);
            }
        }
        ChatRoomsRealm room = realm.where(ChatRoomsRealm.class).equalTo("jid", jid).findFirst();
    }

    public void addMembersToChat(List<Long> contacts, String jid) {
        final Realm realm = Realm.getDefaultInstance();

        // The room with this jid must exist, since its members are read directly below.
        ChatRoomsRealm chatRoom = realm.where(ChatRoomsRealm.class)
                .equalTo("jid", jid)
                .findFirst();
        Long[] array = new Long[contacts.size()];
        contacts.toArray(array);
        List<ContactsRealm> users = new ArrayList<>(realm.where(ContactsRealm.class)
                .in("id", array)
                .findAll());
        // The room's current members are appended after the newly selected contacts, so the list
        // covers the enlarged member set.
        for (ChatRoomContacts contact : chatRoom.getContacts()) {
            users.add(contact.getContact());
        }
        // The room stanza id is computed from the phone numbers of that combined set and the
        // room's privacy.
        jid = DeviceInfo.toRoomStanzaId(new ArrayList<>(
                Lists.transform(users, input -> input.getPhoneNumber())
        ), chatRoom.isPrivate());
        ChatRoomsRealm room = realm.where(ChatRoomsRealm.class).equalTo("jid", jid).findFirst();
    }

    /**
     * Both short overloads pass a random UUID as the jid argument. The five-argument overload
     * replaces it with the member-derived jid, so only members, privacy, password and name take
     * effect.
     */
    public Long addRoom(List<Long> contacts, boolean isPrivate, String password, String roomName) {
        return addRoom(contacts, isPrivate, password, UUID.randomUUID().toString(), roomName);
    }

    /**
     * Same as the overload above, with an empty room name.
     */
    public Long addRoom(List<Long> contacts, boolean isPrivate, String password) {
        return addRoom(contacts, isPrivate, password, UUID.randomUUID().toString(), "");
    }

    /**
     * Runs the same participant and contact-import steps as addMessage(Message, ContentResolver),
     * then finds or creates the room for those participants with the message's privacy, password
     * and group name and returns its id. roomId is passed on as the jid argument.
     */
    public synchronized Long addRoom(Message message, String roomId, ContentResolver contentResolver) {
        final Realm realm = Realm.getDefaultInstance();
        final AccountRealm account = realm.where(AccountRealm.class).findFirst();
        List<Contact> contacts = new ArrayList<>();
        for (Contact contact : message.getRecipients()) {
            if (!contact.getPhoneNumber().equals(account.getPhoneNumber())) {
                contacts.add(contact);
            }
        }
        if (!message.getFrom().getPhoneNumber().equals(account.getPhoneNumber())) {
            contacts.add(message.getFrom());
        }

        for (final Contact contact : contacts) {
            if (!Database.contacts().hasContact(contact.getPhoneNumber())) {
                // add if not exist
                final List<Contact> contactsList = new ArrayList<Contact>(){{
                    add(contact);
                }};
                Database.contacts().addContacts(contactsList, contentResolver);
            }
        }

        List<String> jids = Lists.transform(contacts, input -> input.getJid());
        return addRoom(Lists.transform(realm
                        .where(ContactsRealm.class)
                        .in("jid", jids.toArray(new String[jids.size()])).findAll(),
                input -> input.getId()),
                message.isRoomSecured(),
                message.getRoomPassword(),
                roomId,
                message.getGroupName());
    }

    /**
     * Finds or creates the room for a member set and returns its id. The stored contacts with the
     * given ids become the room's links, and the account's jid enters only the derived room jid.
     * When a room with that derived jid already exists, its id is returned and its password and
     * name are left as they were.
     */
    public synchronized Long addRoom(List<Long> contacts, boolean isPrivate, String password, String jid, String jidTitle) {
        final Realm realm = Realm.getDefaultInstance();
        realm.refresh();

        // Ids with no matching ContactsRealm row drop out of the in() query, so the room can get
        // fewer links than ids passed.
        Long[] array = new Long[contacts.size()];
        contacts.toArray(array);
        List<ContactsRealm> users = realm
                .where(ContactsRealm.class)
                .in("id", array)
                .findAll();
        List<String> members = new ArrayList<>(
                Lists.transform(users, element -> element.getJid())
        );
        AccountRealm accountRealm = realm.where(AccountRealm.class).findFirst();
        members.add(accountRealm.getJid());

        // the room jid is derived from its members, the passed jid is not used
        jid = DeviceInfo.toRoomStanzaId(members, isPrivate);
        ChatRoomsRealm chatRoom =
                realm.where(ChatRoomsRealm.class).equalTo("jid", jid).findFirst();
        if (chatRoom == null) {
            // jid was reassigned above, so it is copied to a final local for use inside the
            // lambda.
            final String finalJid = jid;
            try(Realm realm1 = Realm.getDefaultInstance()) {
                realm1.executeTransaction(realm2 -> {
                    // The new room and all its link rows are written in one transaction, so the
                    // room is committed together with its members.
                    ChatRoomsRealm room = create(ChatRoomsRealm.class);
                    room.setPrivate(isPrivate);
                    room.setPassword(password);
                    room.setUpdated(new Date().getTime());
                    room.setJid(finalJid);
                    room.setRoomName(jidTitle);
                    RealmList<ChatRoomContacts> conts = new RealmList<>();
                    for (ContactsRealm contact : users) {
                        ChatRoomContacts crc =
                                create(ChatRoomContacts.class);
                        crc.setContact(contact);
                        crc.setChatRoom(room);
                        conts.add(crc);
                    }
                    room.setContacts(conts);
                });
            }
            // The room is read back on the outer instance after the commit, to return the id it
            // was given.
            chatRoom = realm.where(ChatRoomsRealm.class).equalTo("jid", jid).findFirst();
        }
        return chatRoom.getId();
    }

    /**
     * Deletes every message of the room, one transaction per message; the room and its members
     * stay. The messages are copied into a plain list first, because each deletion also removes
     * the message from the room's managed list, which would shift the list being iterated.
     */
    public void deleteAllMessages(Long id) {
        final Realm realm = Realm.getDefaultInstance();
        ChatRoomsRealm chatRoom = realm
                .where(ChatRoomsRealm.class)
                .equalTo("id", id)
                .findFirst();
        if (chatRoom != null && chatRoom.getMessages() != null && chatRoom.getMessages().size() > 0) {
            for (final MessageRealm message : new ArrayList<MessageRealm>() {{
                addAll(chatRoom.getMessages());
            }}) {
                realm.beginTransaction();
                message.deleteFromRealm();
                realm.commitTransaction();
            }
        }
        realm.close();
    }

    /**
     * Local edit: replaces the text and resets the state to SENDING, so updateMessageState can
     * move the message to DELIVERED again.
     */
    public void editMessageText(String stanzaId, String message) {
        final Realm realm = Realm.getDefaultInstance();
        MessageRealm messageRealm = realm
                .where(MessageRealm.class)
                .equalTo("stanzaId", stanzaId)
                .findFirst();
        if (messageRealm != null) {
            realm.beginTransaction();
            messageRealm.setMessage(message);
            messageRealm.setState(MessageStateEnum.SENDING.name());
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Deletes the messages with the given stanza ids and, for file messages, the files they point
     * to. Ids with no stored message are ignored.
     */
    public void deleteMessages(List<String> stanzaIds) {
        final Realm realm = Realm.getDefaultInstance();
        RealmResults<MessageRealm> result = realm
                .where(MessageRealm.class)
                .in("stanzaId", stanzaIds.toArray(new String[stanzaIds.size()]))
                .findAll();
        if (result != null && result.size() > 0) {
            for (MessageRealm message : result) {
                if (message.isFile()) {
                    // filePath is read as a JSON array of path strings. Null entries are skipped,
                    // and a file is removed only when it exists inside the app's WAHDA_DIRECTORY.
                    for (String path : new Gson().fromJson(message.getFilePath(), String[].class)) {
                        if (path != null) {
                            final File file = new File(path);
                            if (isInWahdaDirectory(file) && file.exists())
                                file.delete();
                        }
                    }
                }
                realm.beginTransaction();
                message.deleteFromRealm();
                realm.commitTransaction();
            }
        }
        realm.close();
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and requires the directory
     * path plus a separator as the prefix. With the directory /data/wahda, /data/wahda/a.jpg
     * passes, while /data/wahda2/a.jpg and the directory itself do not. Any IOException gives
     * false, so the file is kept.
     */
    private static boolean isInWahdaDirectory(File file) {
        try {
            return file.getCanonicalPath().startsWith(new File(FileUtils.WAHDA_DIRECTORY).getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes private messages first, then private rooms with their member links, each row in its
     * own transaction.
     */
    public void clearAllSecuredData() {
        final Realm realm = Realm.getDefaultInstance();
        RealmResults<MessageRealm> messages = realm.where(MessageRealm.class)
                .equalTo("isPrivate", true)
                .findAll();
        for (MessageRealm message : messages) {
            realm.beginTransaction();
            message.deleteFromRealm();
            realm.commitTransaction();
        }
        RealmResults<ChatRoomsRealm> rooms = realm.where(ChatRoomsRealm.class)
                .equalTo("isPrivate", true)
                .findAll();
        for (ChatRoomsRealm room : rooms) {
            realm.beginTransaction();
            deleteRoomRealm(room);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Deletes the room and its member link rows; its messages stay. Must run inside a write
     * transaction.
     */
    private static void deleteRoomRealm(ChatRoomsRealm room) {
        // The links are copied first, because deleting each one also removes it from the room's
        // list being iterated.
        for (ChatRoomContacts link : new ArrayList<>(room.getContacts())) {
            link.deleteFromRealm();
        }
        room.deleteFromRealm();
    }

    /**
     * Deletes every stored message of every room in a single transaction; rooms, members and
     * drafts remain.
     */
    public void clearAllMessages() {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(MessageRealm.class);
        realm.commitTransaction();
        realm.close();
    }
}
