package elnoza.wahda.view.models.chat;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import elnoza.wahda.BR;
import elnoza.wahda.R;
import elnoza.wahda.activities.chat.ChatActivity;
import elnoza.wahda.activities.chat.ChatRoomsActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ChatRoomsRealm;
import elnoza.wahda.databinding.AddNewChatLayoutBinding;
import elnoza.wahda.enums.FileTypeEnum;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.services.xmpp.message.SendMessage;
import elnoza.wahda.utils.Alerts;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.view.adapters.ChatContactsAdapter;
import elnoza.wahda.view.adapters.ChatGridAdapter;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.components.GridBindingComponent;
import elnoza.wahda.view.models.components.ListBindingComponent;

import org.parceler.Parcels;

/**
 * Model of the new chat and forward screens (add_new_chat_layout): the contacts to pick from, the
 * chosen ones shown in a grid, the password panel of a secure chat and the name panel of a group.
 */
public class ChatViewModel extends AbstractViewModel implements ListBindingComponent, GridBindingComponent {

    private AddNewChatLayoutBinding mBinder;
    private int mLayoutId;

    private boolean mIsSecureChat;
    private boolean mIsGroupChat;
    private boolean mIsAddMemberToChat;
    private String mRoomJid;

    private String mPassword;
    private String mPasswordRep;
    private String mGroupName;

    private ObservableArrayList<ChatViewItemModelView> mContacts;
    private final ObservableArrayList<ChatGridItemModelView> mUserBuffer = new ObservableArrayList<>();

    public ChatViewModel(int layoutId) {
        mLayoutId = layoutId;
    }

    public void setSecureChat(boolean secureChat) {
        mIsSecureChat = secureChat;
    }

    public void setGroupChat(boolean groupChat) {
        mIsGroupChat = groupChat;
    }

    public void setAddMemberToChat(boolean addMemberToChat) {
        mIsAddMemberToChat = addMemberToChat;
    }

    /**
     * The group chat that addMemberToChat adds the chosen contacts to.
     */
    public void setRoomJid(String roomJid) {
        mRoomJid = roomJid;
    }

    /**
     * Throws ClassCastException for any binding other than AddNewChatLayoutBinding.
     */
    @Override
    public void setBinder(ViewDataBinding binder) {
        mBinder = (AddNewChatLayoutBinding) binder;
    }

    @Override
    public String getModelId() {
        return ChatViewModel.class.getName();
    }

    @Override
    public int getLayoutId() {
        return mLayoutId;
    }

    /**
     * Loads the contacts once; later calls return the same list.
     */
    public ObservableArrayList<ChatViewItemModelView> contactList() {
        if (mContacts == null) mContacts = Database.contacts().listModelContacts();
        return mContacts;
    }

    public ObservableArrayList<ChatGridItemModelView> userBuffer() {
        return mUserBuffer;
    }

    /**
     * Visibility of the "no contacts" text.
     */
    @Bindable
    public int getListEmpty() {
        return contactList().isEmpty() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    @Bindable
    public String getPasswordRep() {
        return mPasswordRep;
    }

    public void setPasswordRep(String passwordRep) {
        mPasswordRep = passwordRep;
    }

    @Bindable
    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    /**
     * A tap on a contact checks or unchecks it and adds it to or removes it from the chosen grid.
     */
    @Override
    public void bindList(ListView listView, Object items, Context context) {
        ChatContactsAdapter adapter = new ChatContactsAdapter((ObservableArrayList<ChatViewItemModelView>) items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ChatViewItemModelView contact = adapter.getItem(position);
            contact.setChecked(!contact.isChecked());
            if (contact.isChecked()) {
                mUserBuffer.add(new ChatGridItemModelView(contact.getUserId(), contact.getUsername()));
            } else {
                int index = Iterables.indexOf(mUserBuffer, chosen -> chosen.getUserId() == contact.getUserId());
                if (index > -1) mUserBuffer.remove(index);
            }
        });
    }

    @Override
    public void bindGrid(GridView gridView, Object items) {
        gridView.setAdapter(new ChatGridAdapter((ObservableArrayList<ChatGridItemModelView>) items));
    }

    @Override
    public ListBindingComponent getListBindingComponent() {
        return this;
    }

    @Override
    public GridBindingComponent getGridBindingComponent() {
        return this;
    }

    private List<Long> chosenIds() {
        return Lists.newArrayList(Lists.transform(mUserBuffer, ChatGridItemModelView::getUserId));
    }

    /**
     * Creates a plain chat with the chosen contact. A secure chat first asks for its password, a
     * group (or a plain chat with several contacts) first asks for its name.
     */
    public void createRoom() {
        if (mUserBuffer.isEmpty()) {
            Alerts.error(R.string.anc_no_contact_chosen);
        } else if (mIsSecureChat) {
            showHidePasswordLayout();
        } else if (mIsGroupChat || mUserBuffer.size() > 1) {
            showHideGroupNameLayout();
        } else {
            openRoom(Database.messages().addRoom(chosenIds(), false, ""));
        }
    }

    /**
     * Creates the secure chat when the password was given twice alike.
     */
    public void addSecureChat(Context context) {
        if (mPassword == null || mPassword.isEmpty() || !mPassword.equals(mPasswordRep)) {
            Alerts.error(R.string.toast_password_match_error);
            return;
        }
        Long roomId = Database.messages().addRoom(chosenIds(), true, mPassword);
        showHidePasswordLayout();
        openRoom(roomId);
    }

    /**
     * Creates the group chat when it has a name.
     */
    public void createGroupRoom() {
        if (mGroupName == null || mGroupName.trim().isEmpty()) {
            Alerts.error(R.string.anc_no_group_name);
            return;
        }
        Long roomId = Database.messages().addRoom(chosenIds(), false, "", mGroupName.trim());
        showHideGroupNameLayout();
        openRoom(roomId);
    }

    /**
     * Adds the chosen contacts to the group chat of setRoomJid and goes back.
     */
    public void addMemberToChat() {
        if (mRoomJid != null && !mUserBuffer.isEmpty())
            Database.messages().addMembersToChat(chosenIds(), mRoomJid);
        Animations.backToActivity();
    }

    /**
     * Stores the message in the plain chat of each chosen contact, hands it to the XMPP service and
     * opens that chat, or the chat list when it went to several contacts.
     */
    public void forwardMessage(Context context, String message) {
        if (mUserBuffer.isEmpty()) {
            Alerts.error(R.string.anc_no_contact_chosen);
            return;
        }
        Long roomId = null;
        for (Long userId : chosenIds()) {
            roomId = Database.messages().addRoom(Collections.singletonList(userId), false, "");
            Message forwarded = newMessage(roomId, message);
            Database.messages().addMessage(roomId, forwarded.getFrom().getJid(), forwarded.getStanzaId(), message, MessageStateEnum.SENDING, false, "", forwarded.getMilliseconds(), forwarded.isPostpone(), forwarded.isSelfDestruct(), false, "", "", FileTypeEnum.NONE);
            Broadcaster.xmpp(Parcels.wrap(new SendMessage(forwarded)));
        }
        if (mUserBuffer.size() == 1) openRoom(roomId);
        else Animations.backToActivity(ChatRoomsActivity.class);
    }

    private Message newMessage(Long roomId, String text) {
        AccountRealm account = Database.registration().getAccount();
        ChatRoomsRealm room = Database.messages().getRoom(roomId);
        return new Message(room.getJid(), text == null ? "" : text, UUID.randomUUID().toString(), "", false, room.isPrivate(), room.getPassword(),
                new Contact(account.getId(), account.getUserName(), account.getJid(), account.getProfilePic(), account.getPhoneNumber(), false, true, new Date().getTime(), true),
                Database.messages().listRecipients(roomId), room.getRoomName());
    }

    /**
     * Opens the chat; a group chat first invites its members through the XMPP service.
     */
    private void openRoom(Long roomId) {
        if (Database.messages().listRecipients(roomId).size() > 1) {
            Message invitation = newMessage(roomId, "");
            invitation.setInvitation(true);
            Broadcaster.xmpp(Parcels.wrap(new SendMessage(invitation)));
        }
        Animations.showSubActivity(ChatActivity.class, ChatRoomsActivity.class, new HashMap<String, Object>() {{
            put("roomId", roomId);
        }});
    }

    public void showHidePasswordLayout() {
        mPassword = null;
        mPasswordRep = null;
        notifyPropertyChanged(BR.password);
        notifyPropertyChanged(BR.passwordRep);
        Animations.visibility(mBinder.ancPasswordLayout);
        Animations.translationY(mBinder.ancPassword, 120F, -30F);
        Animations.translationY(mBinder.ancPasswordRep, 80F, -20F);
        Animations.translationY(mBinder.ancButtonsLayout, 40F, -10F);
    }

    public void showHideGroupNameLayout() {
        mGroupName = null;
        notifyPropertyChanged(BR.groupName);
        Animations.visibility(mBinder.crGroupNameLayout);
        Animations.translationY(mBinder.crName, 80F, -20F);
        Animations.translationY(mBinder.ancGroupButtonsLayout, 40F, -10F);
    }
}
