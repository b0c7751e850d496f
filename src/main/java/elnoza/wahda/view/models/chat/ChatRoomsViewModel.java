/*
 * Backs the chat-rooms screen: it loads room rows from the database into an observable list, binds
 * that list to a ListView, and drives the password, edit and add-chat overlays through a shared
 * layout binding. Tapping a row either opens the chat and reports its incoming messages as seen
 * or, for a private room, shows a password box whose OK button calls openSecureChat; a long tap
 * opens the edit layout whose actions lockUnlockChat and deleteRoom use the stored room id.
 * fetchIncomingMessage and fetchSeenState update rows in place. The binder, password fields,
 * selected room id and lock flag are static, so all instances share them.
 */
package elnoza.wahda.view.models.chat;

import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ListView;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import elnoza.wahda.BR;
import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.activities.chat.AddMemberActivity;
import elnoza.wahda.activities.chat.AddNewChatActivity;
import elnoza.wahda.activities.chat.ChatActivity;
import elnoza.wahda.activities.chat.ChatRoomsActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.ChatRoomsRealm;
import elnoza.wahda.data.realms.MessageRealm;
import elnoza.wahda.databinding.ChatRoomsLayoutBinding;
import elnoza.wahda.enums.ChatMessageTypeEnum;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.services.xmpp.message.SendMessage;
import elnoza.wahda.services.xmpp.message.SendNotificationMessage;
import elnoza.wahda.utils.Alerts;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.view.adapters.ChatRoomsAdapter;
import elnoza.wahda.view.fragments.adapters.ChatRoomsPagerAdapter;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.components.ListBindingComponent;

import org.apache.commons.collections4.CollectionUtils;
import org.parceler.Parcel;
import org.parceler.Parcels;
import org.parceler.Transient;

@Parcel
public class ChatRoomsViewModel extends AbstractViewModel implements ListBindingComponent {

    /**
     * Set only by setBinder; each layout method dereferences it, so setBinder must run before any
     * of them.
     */
    @Transient
    private static ChatRoomsLayoutBinding mBinder;

    /**
     * Static, so every instance reads and writes the same values, and they are not part of the
     * parcel; resetValues clears both password fields.
     */
    private static String mPassword;
    private static String mPasswordRep;
    /**
     * The room the password, lock and delete actions apply to, set by a row tap, a long tap or
     * deleteRoom(String, Context).
     */
    private static Long mSelectedRoomId;

    /**
     * Whether the room last long-tapped is private; lockUnlockChat uses it to choose between
     * unlocking and locking.
     */
    private static boolean mIsLockItem;

    /**
     * Null until listChatRooms loads it; filter replaces the whole list, while refreshLists and
     * the fetch methods change it in place.
     */
    private ObservableArrayList<ChatRoomItemModelView> messageRooms;
    private int mLayoutId;

    /**
     * Not parceled and set only by the two-argument constructor; getAdapter needs it.
     */
    @Transient private AbstractCompatActivity mActivity;

    /**
     * The no-argument constructor is what the parcel read uses before filling fields.
     */
    public ChatRoomsViewModel() {
        super();
    }

    public ChatRoomsViewModel(AbstractCompatActivity activity, int layoutId) {
        mActivity = activity;
        mLayoutId = layoutId;
    }

    public ChatRoomsViewModel(int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public void setBinder(ViewDataBinding binder) { mBinder = (ChatRoomsLayoutBinding) binder; }

    @Bindable public String getPassword() {
        return mPassword;
    }

    @Bindable public String getPasswordRep() {
        return mPasswordRep;
    }

    public void setPasswordRep(String passwordRep) { mPasswordRep = passwordRep; }
    public void setPassword(String password) {
        mPassword = password;
    }

    @Override
    public String getModelId() {
        return ChatRoomsViewModel.class.getName();
    }

    @Override
    public int getLayoutId() {
        return mLayoutId;
    }

    public FragmentPagerAdapter getAdapter() {
        // A new pager adapter is built on each call, using the activity's support fragment
        // manager.
        return new ChatRoomsPagerAdapter(mActivity.getSupportFragmentManager(), mActivity);
    }

    @Override
    public void bindList(ListView list, Object items, Context context) {
        // items must be an ObservableArrayList of room rows; the adapter reads rows from it.
        ChatRoomsAdapter adapter = new ChatRoomsAdapter((ObservableArrayList<ChatRoomItemModelView>) items);

        list.setAdapter(adapter);
        ChatRoomsViewModel model = this;

        list.setOnItemClickListener((parent, view, position, id) -> {
            // A private room opens nothing yet: the password box appears, the room id is kept, and
            // OK is wired to openSecureChat; the return also skips the seen report below.
            if (adapter.getItem(position).isPrivateRoom()) {
                model.showHidePasswordLayout();
                mSelectedRoomId = adapter.getItem(position).getRoomId();
                mBinder.crOk.setOnClickListener(v -> model.openSecureChat());
                return;
            } else {
                // The room id travels to ChatActivity as the "roomId" extra.
                Animations.showSubActivity(ChatActivity.class, ChatRoomsActivity.class,
                        new HashMap<String, Object>() {{
                            put("roomId", adapter.getItem(position).getRoomId());
                }});
            }


            // Reports incoming messages of the opened room as seen. Every message not of type
            // OWNER and still DELIVERED gets a SEEN notification, and its stored state is updated.
            // The row is read here, as the list may change while the thread runs.
            final ChatRoomItemModelView opened = adapter.getItem(position);
            new Thread(() -> {
                ChatRoomsRealm messageRoom = Database.messages()
                        .getRoom(Long.valueOf(opened.getRoomId()));

                if (messageRoom.getMessages() != null && messageRoom.getMessages().size() > 0) {
                    for (MessageRealm message : messageRoom.getMessages()) {

                        if (!message.getType().equals(ChatMessageTypeEnum.OWNER.name())) {
                            if (message.getState().equals(MessageStateEnum.DELIVERED.name())) {
                                String jid;

                                // More than one contact means a group room, so the receipt goes to
                                // the conference JID; with one contact it goes to the plain chat
                                // JID.
                                if (messageRoom.getContacts().size() > 1)
                                    jid = DeviceInfo.toConferenceJid(Database.messages().chatJid(opened.getRoomId()));
                                else jid = Database.messages().chatJid(opened.getRoomId());

                                Broadcaster.xmpp(
                                        Parcels.wrap(
                                                new SendNotificationMessage(
                                                        jid,
                                                        MessageStateEnum.SEEN.name(),
                                                        message.getStanzaId())
                                        )
                                );

                                // The stored state is set to SEEN so a later open does not send a
                                // receipt for the same message again.
                                Database.messages().updateMessageState(message.getStanzaId(), MessageStateEnum.SEEN);
                            }
                        }
                    }
                }
            }).start();

        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            // The button text reads unlock for a private room and lock otherwise, matching what
            // lockUnlockChat will do.
            mIsLockItem = adapter.getItem(position).isPrivateRoom();
            mBinder.crLockText.setText(
                    context.getString(
                            mIsLockItem ?
                                    R.string.cr_unlock_button :
                                    R.string.cr_lock_button)
            );
            mSelectedRoomId = adapter.getItem(position).getRoomId();
            model.showHideEditRoomLayout();
            mBinder.crOk.setOnClickListener(v -> model.openSecureChat());
            // Returning true consumes the long tap, so the ordinary click handler does not also
            // run.
            return true;
        });
    }

    public ObservableArrayList<ChatRoomItemModelView> listChatRooms() {
        // Loads from the database only on first call; later calls return the same list, so
        // bindings stay attached to one instance.
        if (messageRooms == null) messageRooms = Database.messages().listAllRooms();
        return messageRooms;
    }

    public void refreshLists() {
        // Does nothing until listChatRooms has created the list; the list is refilled in place so
        // bound views see the change.
        if (messageRooms != null) {
            messageRooms.clear();
            messageRooms.addAll(Database.messages().listAllRooms());
        }
    }

    public void fetchSeenState(String messageStanza, MessageStateEnum state) {
        int position = -1;

        if (messageRooms != null)
            position = Iterables.indexOf(messageRooms, view -> {
                ChatRoomsRealm messageRoom = Database.messages().getRoomByMessageStanza(messageStanza);
                MessageRealm message = Database.messages().getMessage(messageStanza);
                return (
                    message != null &&
                    ChatMessageTypeEnum.OWNER.name().equals(message.getType()) &&
                    messageRoom != null &&
                    messageRoom.getId() == view.getRoomId()
                );
            });

        if (position > -1) {
            // The row is marked read only for SEEN; any other state, DELIVERED for example, marks
            // it unread.
            messageRooms.get(position).setReaded(state.equals(MessageStateEnum.SEEN));
        }
    }

    @Override
    public void addOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback callback) {
        super.addOnPropertyChangedCallback(callback);
    }

    public void filter(String query) {
        // Filtering starts from the full database list, not the current one, so a wider query
        // after a narrower one finds rows again.
        List<ChatRoomItemModelView> buff = Database.messages().listAllRooms();
        CollectionUtils.filter(buff, view ->
                view.getTitle().toLowerCase().contains(query.toLowerCase())
        );

        // A new list object replaces the old one, so BR._all is raised to make bindings read
        // messageRooms again.
        messageRooms = new ObservableArrayList<ChatRoomItemModelView>() {{ addAll(buff); }};
        notifyPropertyChanged(BR._all);
    }

    public void fetchIncomingMessage(Message message) {
        ChatRoomsRealm messageRoom = Database.messages().getRoom(message.getRoomId());

        if (messageRoom != null) {
            // An existing row for the room is updated in place; otherwise a new row is built from
            // the stored room and the message.
            int position = Iterables.indexOf(messageRooms, (item) -> item.getRoomId() == messageRoom.getId());

            if (position > -1) {
                messageRooms.get(position).setReaded(false);
                messageRooms.get(position).setMessage(message.getMessage());
                messageRooms.get(position).setSecureMessage(message.isSecured());
            } else {
                // A room whose contact list gives more than one JID is treated as a group and
                // titled with the message's group name; otherwise the title joins the contact
                // titles, as "Ann, Bob".
                List<String> jidList = Lists.transform(messageRoom.getContacts(), contacts -> contacts.getContact().getJid());
                // The sender is found by phone number; when no contact matches, the first
                // contact's title and avatar are used, so the room needs at least one contact.
                int senderIndex = Iterables.indexOf(messageRoom.getContacts(),
                        contacts -> contacts.getContact().getPhoneNumber().equals(message.getFrom().getPhoneNumber()));

                messageRooms.add(new ChatRoomItemModelView(
                                messageRoom.getId(),
                                true,
                                jidList.size() > 1 ?
                                        message.getGroupName() :
                                        Joiner
                                                .on(", ")
                                                .join(Iterables.transform(
                                                        messageRoom.getContacts(),
                                                        contacts -> contacts.getContact().getTitle())),
                                message.getMessage(),
                                new Date().getTime(),
                                senderIndex > -1 ?
                                        messageRoom.getContacts().get(senderIndex).getContact().getTitle() :
                                        messageRoom.getContacts().get(0).getContact().getTitle(),
                                senderIndex > -1 ?
                                        messageRoom.getContacts().get(senderIndex).getContact().getAvatarUrl() :
                                        messageRoom.getContacts().get(0).getContact().getAvatarUrl(),
                                jidList,
                                messageRoom.isPrivate(),
                                false,
                                messageRoom.getDraft(),
                                message.isSecured()));
            }
        }

        // Sorts newest first: a row with timestamp 200 comes before one with 100. This also runs
        // when no room was found, reordering the list unchanged.
        Collections.sort(messageRooms, (a, b) -> b.getTimestamp().compareTo(a.getTimestamp()));
    }

    public void updateUserOnlineStatus(String contactJid) {

    }

    public void openSecureChat() {
        // The stored password is checked against the selected room; on success the chat opens with
        // that room id.
        if (Database.messages().unlockRoom(mPassword, mSelectedRoomId)) {
            Animations.showSubActivity(ChatActivity.class, ChatRoomsActivity.class,
                    new HashMap<String, Object>() {{
                        put("roomId", mSelectedRoomId);
            }});
        } else Alerts.error(R.string.toast_password_match_error);

        // The OK listener is removed after one tap, whether or not the password matched, so OK
        // does nothing until a row tap wires it again.
        mBinder.crOk.setOnClickListener(null);
    }

    public void showHidePasswordLayout() {
        // Clears both password fields first, so the box opens empty.
        resetValues();

        Animations.visibility(mBinder.crPasswordLayout);
        Animations.translationY(mBinder.crPassword, 80F, -20F);
        Animations.translationY(mBinder.ancButtonsLayout, 40F, -10F);
    }

    public void showHideAddPasswordLayout() {
        // The add box has two fields, password and repeat, both cleared before it shows.
        resetValues();

        Animations.visibility(mBinder.crAddPasswordLayout);
        Animations.translationY(mBinder.crAddPassword, 120F, -30F);
        Animations.translationY(mBinder.crAddPasswordRep, 80F, -20F);
        Animations.translationY(mBinder.ancButtonsLayout, 40F, -10F);
    }

    public void showHideEditRoomLayout() {
        Animations.visibility(mBinder.crEditLayout);
        Animations.translationY(mBinder.crLockUnlockLayout, 40F, -10F);
        Animations.translationY(mBinder.crDeleteLayout, 0F, 0F);
    }

    public void deleteRoom(String roomJid, Context context) {
        // Looks the room up by its JID; an unknown JID leaves mSelectedRoomId and the list
        // unchanged.
        ChatRoomsRealm messageRoom = Database.messages().getRoom(roomJid);

        if (messageRoom != null) {
            mSelectedRoomId = messageRoom.getId();
            // Passes true so the edit layout is not toggled, as this path does not come from it.
            deleteRoom(context, true);
        }
    }

    /**
     * Deletes the room in mSelectedRoomId and removes its row first. Group rooms also leave their
     * multi-user chat. A private room is deleted from storage only when online, after its members
     * are notified; offline, only the error alert is shown, and its row and group chat stay.
     */
    public void deleteRoom(Context context, boolean hideLayout) {
        ChatRoomsRealm messageRoom = Database.messages().getRoom(mSelectedRoomId);
        int position = -1;

        if (messageRoom != null)
            position = Iterables.indexOf(messageRooms, view -> view.getRoomId() == messageRoom.getId());

        boolean keptOffline = messageRoom != null && messageRoom.isPrivate() && !DeviceInfo.hasInternetConnection(context);
        if (position > -1 && !keptOffline) messageRooms.remove(position);

        if (messageRoom != null && messageRoom.getContacts().size() > 1 && !keptOffline)
            // Если данный чат является групповым, то покинуть соответсвующую Jid-комнату
            Broadcaster.leaveMultiuserChat(messageRoom.getJid());

        if (messageRoom != null && messageRoom.isPrivate()) {
            // Если данный чат является защищенным, то уведомить всех участников переписки об удалении
            if (!keptOffline) {
                List<Contact> recipients = Database.messages().listRecipients(mSelectedRoomId);

                Message message = new Message(messageRoom.getJid(), true, recipients);
                Intent intent = new Intent("xmpp_connection");
                intent.putExtra("xmpp_message", Parcels.wrap(new SendMessage(message)));

                // Receivers must hold Broadcaster.PERMISSION to get this intent, which carries the
                // deletion notice to the room's recipients.
                context.sendBroadcast(intent, Broadcaster.PERMISSION);

                Database.messages().deleteRoom(mSelectedRoomId);
            } else Alerts.error(R.string.toast_no_internet_connection);

        } else Database.messages().deleteRoom(mSelectedRoomId);

        // When hideLayout is false, showHideEditRoomLayout is called again after the deletion.
        if (!hideLayout) showHideEditRoomLayout();
    }

    public void lockUnlockChat() {
        // The edit layout is toggled first, before the password or add-password box.
        showHideEditRoomLayout();

        if (mIsLockItem) {
            showHidePasswordLayout();
            ChatRoomsViewModel model = this;
            mBinder.crOk.setOnClickListener(v -> {
                // The two-argument call checks the password; only on a match does the one-argument
                // call unlock the room in storage and clear the row's private flag.
                if (Database.messages().unlockRoom(mPassword, mSelectedRoomId)) {
                    Database.messages().unlockRoom(mSelectedRoomId);
                    int position = Iterables
                            .indexOf(model.messageRooms, view -> mSelectedRoomId.equals(view.getRoomId()));

                    if (position > -1) model.messageRooms.get(position).setPrivateRoom(false);
                }
                else Alerts.error(R.string.toast_password_match_error);

                // Toggles the password box again and drops the listener, so this handler runs for
                // one tap only.
                model.showHidePasswordLayout();
                mBinder.crOk.setOnClickListener(null);
            });
        } else {
            showHideAddPasswordLayout();
            ChatRoomsViewModel that = this;
            mBinder.crAddOk.setOnClickListener(v -> {
                // Locking needs a non-null password equal to its repeat: "abc" and "abc" locks the
                // room, "abc" and "abd" or a null password shows the mismatch error.
                if (mPassword != null && mPassword.equals(mPasswordRep)) {
                    Database.messages().lockRoom(mPassword, mSelectedRoomId);
                    int position = Iterables
                            .indexOf(that.messageRooms, view -> mSelectedRoomId.equals(view.getRoomId()));

                    if (position > -1) that.messageRooms.get(position).setPrivateRoom(true);
                }
                else Alerts.error(R.string.toast_password_match_error);

                that.showHideAddPasswordLayout();
                // The add-OK listener is dropped after one tap, whatever the outcome.
                mBinder.crAddOk.setOnClickListener(null);
            });
        }
    }

    public void resetValues() {
        mPassword = null;
        mPasswordRep = null;
        // Notifying both properties makes the bound password fields show the cleared values.
        notifyPropertyChanged(BR.password);
        notifyPropertyChanged(BR.passwordRep);
    }

    public void onAddClick() {
        // Toggles the add box with its four chat options.
        showHideAddBox();
    }

    public void onAddMemberClick() {
        showHideAddBox();
        // Closes the add box before opening the add-member screen.
        Animations.showSubActivity(AddMemberActivity.class, ChatRoomsActivity.class);
    }

    public void onAddNewChat() {
        showHideAddBox();
        // The two flags tell AddNewChatActivity which kind of chat to create; here neither secure
        // nor group.
        Animations.showSubActivity(AddNewChatActivity.class, ChatRoomsActivity.class,
                new HashMap<String, Object>() {{
                    put("isSecureChat", false);
                    put("isGroupChat", false);
        }});
    }

    public void onAddGroupChat() {
        showHideAddBox();
        Animations.showSubActivity(AddNewChatActivity.class, ChatRoomsActivity.class,
                new HashMap<String, Object>() {{
                    put("isSecureChat", false);
                    put("isGroupChat", true);
        }});
    }

    public void onAddSecureChat() {
        showHideAddBox();
        Animations.showSubActivity(AddNewChatActivity.class, ChatRoomsActivity.class,
                new HashMap<String, Object>() {{
                    put("isSecureChat", true);
                    // A secure chat is requested with both isSecureChat and isGroupChat set to
                    // true.
                    put("isGroupChat", true);
        }});
    }

    private void showHideAddBox() {
        Animations.visibility(mBinder.chrAddBox);
        // Each of the four add buttons is moved with its own offsets, so they end at different
        // heights.
        Animations.translationY(mBinder.chrAddChat, -100F, -250F);
        Animations.translationY(mBinder.chrAddSecure, -100F, -200F);
        Animations.translationY(mBinder.chrAddGroup, -100F, -150F);
        Animations.translationY(mBinder.chrAddMembers, -100F, -100F);
    }

    @Override
    public ListBindingComponent getListBindingComponent() {
        // The model acts as its own list binding component, so bindList above is what binds the
        // room list.
        return this;
    }
}
