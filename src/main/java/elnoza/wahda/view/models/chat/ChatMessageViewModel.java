/*
 * Runs a chat screen: it loads one room's details, draft and messages from Database.messages(),
 * shows them in a ListView, and turns compose actions into stored records and SendMessage
 * broadcasts through Broadcaster.xmpp. The send variants are plain, password-secured, postponed,
 * self-destructing, picked files and recorded voice. mRoomId from fetchRoom, mBinder from
 * setBinder and mMessages from listMessage must be in place before the send, edit and
 * incoming-event methods run. Incoming deliveries, state changes, transfer progress and timer
 * expiries each find their item in mMessages by stanza id and change it there. mSelectedItem is
 * set by a list tap and read by the copy, edit, forward, delete and unlock actions.
 */
package elnoza.wahda.view.models.chat;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;

import elnoza.wahda.BR;
import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.activities.chat.ChatActivity;
import elnoza.wahda.activities.chat.ForwardMessageContactsActivity;
import elnoza.wahda.activities.chat.GalleryPreviewActivity;
import elnoza.wahda.activities.video.VideoNotificationActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ChatRoomsRealm;
import elnoza.wahda.data.realms.MessageRealm;
import elnoza.wahda.databinding.ChatMessageLayoutBinding;
import elnoza.wahda.databinding.SecondsChooserDialogLayoutBinding;
import elnoza.wahda.enums.ChatMessageTypeEnum;
import elnoza.wahda.enums.FileTypeEnum;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.enums.XmppConnectionStates;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.services.xmpp.XmppService;
import elnoza.wahda.services.xmpp.message.SendMessage;
import elnoza.wahda.services.xmpp.message.SendNotificationMessage;
import elnoza.wahda.utils.Alerts;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.utils.FileUtils;
import elnoza.wahda.utils.Permissions;
import elnoza.wahda.utils.PrettyDate;
import elnoza.wahda.view.adapters.ChatMessageAdapter;
import elnoza.wahda.view.adapters.EmojiGridAdapter;
import elnoza.wahda.view.adapters.GalleryAdapter;
import elnoza.wahda.view.fragments.adapters.EmojiPagerAdapter;
import elnoza.wahda.view.listeners.MessageTimeListener;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.components.GalleryBindingComponent;
import elnoza.wahda.view.models.components.GridBindingComponent;
import elnoza.wahda.view.models.components.ListBindingComponent;

import org.parceler.Parcels;
import org.parceler.Transient;

public class ChatMessageViewModel extends AbstractViewModel implements ListBindingComponent, MessageTimeListener, GridBindingComponent, GalleryBindingComponent {

    /**
     * Binding of the chat layout, stored by setBinder; every show/hide, send and edit method
     * reaches its views through it.
     */
    private ChatMessageLayoutBinding mBinder;
    /**
     * Rebound each time a time-chooser dialog opens, so onTimeChoose always works on the radio
     * buttons of the dialog on screen.
     */
    private SecondsChooserDialogLayoutBinding mTimePickerBinder;

    @Transient
    private AbstractCompatActivity mActivity;
    private int mLayoutId;
    /**
     * Static, so one value is shared by every instance; onTimeChoose writes it and the postpone
     * and self-destruct dialogs read it as the delay or lifetime. It keeps the last choice (0
     * before any) when OK is pressed without a pick.
     */
    private static long millisecondChoosed;
    /**
     * Static password pair bound to the password inputs; onSecureSendClick requires both to be
     * equal, and resetValues clears them.
     */
    private static String mPassword, mPasswordRep;
    /**
     * Items checked in the list's multi-choice mode, created on the first check and dropped again
     * when the action mode ends.
     */
    private List<ChatMessageItemModelView> mDeleteBuffer;
    /**
     * Message list shown by the ChatMessageAdapter; every handler below adds, removes or edits
     * items in it in place, so the screen follows without a reload.
     */
    private volatile ObservableArrayList<ChatMessageItemModelView> mMessages;
    /**
     * Filled by fetchRoom; mStanzaId is also compared with an incoming file message's room id and
     * set as room id on delete notices.
     */
    private String mJid, mTitle, mStanzaId;
    /**
     * Paths of files picked or recorded for the next send; null means the next send is text only.
     * sendFile clears it.
     */
    private List<String> mFiles;
    private Long mLastSeen;
    /**
     * True between openEditMessage and whichever of close, delete or save ends the edit.
     */
    private boolean isEditModeOn = false;

    /**
     * Last tapped message, set in the list click handler; the option, edit and unlock methods all
     * act on it.
     */
    ChatMessageItemModelView mSelectedItem;
    long mRoomId;

    /**
     * Voice recorder, non-null only while a recording runs; stopRecordingMessage sends only when
     * it is set.
     */
    private MediaRecorder recorder;
    private File voiceMessageFile;
    /**
     * Player for a tapped voice message; a tap on any voice item while it plays stops it instead
     * of starting another.
     */
    private MediaPlayer mPlayer;

    /**
     * Adapter set by bindList; the click and multi-choice handlers read items through it by
     * position.
     */
    private ListAdapter mMessageAdapter;
    /**
     * Compose text, exposed as the bindable message property and cleared after each send.
     */
    private String message;
    private FileTypeEnum mFileType;

    public ChatMessageViewModel(int layoutId) {
        mLayoutId = layoutId;
    }

    public ChatMessageViewModel(AbstractCompatActivity activity, int layoutId) {
        mLayoutId = layoutId;
        mActivity = activity;
    }

    /**
     * The cast requires the binding of the chat message layout; any other binding throws
     * ClassCastException.
     */
    @Override
    public void setBinder(ViewDataBinding binder) {
        mBinder = (ChatMessageLayoutBinding) binder;
    }

    /**
     * Reads the room's jid, stanza id, last-seen time, title and saved draft. The notify makes the
     * input show the draft. mMessages is not reloaded here; listMessage loads it once.
     */
    public void fetchRoom(long roomId) {
        mRoomId = roomId;
        mJid = Database.messages().chatJid(roomId);
        mStanzaId = Database.messages().chatStanzaId(roomId);
        mLastSeen = Database.messages().getRoomLastSeenUserTime(roomId);
        mTitle = Database.messages().getRoomTitle(roomId);
        message = Database.messages().fetchDraft(roomId);
        notifyPropertyChanged(BR.message);
    }

    /**
     * Returns null when no room exists for the given contact jid.
     */
    public Long getRoomId(String ownerJid) {
        ChatRoomsRealm room = Database.messages().getRoomByContact(ownerJid);
        return room == null ? null : room.getId();
    }

    /**
     * Keeps the given list itself as the pending files, with their type, for the next send.
     */
    public void fetchFiles(List<String> filePath, FileTypeEnum type) {
        mFiles = filePath;
        mFileType = type;
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    /**
     * Appends the emoji to the compose text, or uses it alone when the text is null, then moves
     * the cursor to the end. Example: "hi" plus ":)" gives "hi:)" with the cursor at 4.
     */
    public void fetchSmile(String smile) {
        message = message == null ? smile : message + smile;
        mBinder.editText.setText(message);
        mBinder.editText.setSelection(message.length());
    }

    /**
     * Sets the text without a property notification, so the input is not refreshed from here.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return mTitle;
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

    public String getJid() {
        return mJid;
    }

    public String getStanzaId() {
        return mStanzaId;
    }

    public boolean isEditModeOn() {
        return isEditModeOn;
    }

    /**
     * True only when the stored room has more than one contact; a deleted room counts as not a
     * group.
     */
    public boolean isGroupChat() {
        ChatRoomsRealm room = Database.messages().getRoom(mRoomId);
        return room != null && room.getContacts().size() > 1;
    }

    /**
     * Reads the time again on each call, so the label follows updates that arrived after
     * fetchRoom.
     */
    public String getLastSeen() {
        mLastSeen = Database.messages().getRoomLastSeenUserTime(mRoomId);
        return PrettyDate.toPrettyLastSeen(mLastSeen);
    }

    @Override
    public String getModelId() {
        // The class name serves as the model id, so all instances share one id.
        return ChatMessageViewModel.class.getName();
    }

    @Override
    public int getLayoutId() {
        return mLayoutId;
    }

    @Override
    public void bindGrid(GridView view, Object data) {
        // Each tap on a grid cell broadcasts that emoji's icon through Broadcaster.smile.
        EmojiGridAdapter adapter = new EmojiGridAdapter((ObservableArrayList) data);
        view.setAdapter(adapter);
        view.setOnItemClickListener((AdapterView<?> adapterView, View sender, int position, long id) -> {
            EmojiGridItemView item = adapter.getItem(position);
            Broadcaster.smile(item.getIcon());
        });
    }

    @Override
    public void bindGallery(RecyclerView view, Context context, Object data) {
        // Shows the gallery items in a two-column grid.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
        view.setLayoutManager(layoutManager);
        view.setAdapter(new GalleryAdapter((ObservableArrayList) data));
    }

    public ObservableArrayList<EmojiGridItemView> listEmojis(int type) {
        return Database.messages().listEmojis(type);
    }

    public FragmentPagerAdapter getAdapter() {
        // Needs the activity from the two-argument constructor for its fragment manager.
        return new EmojiPagerAdapter(mActivity.getSupportFragmentManager());
    }

    @Override
    public void bindList(ListView listView, Object items, Context context) {
        // Wires the adapter, the tap handler and the modal multi-select delete onto one ListView.
        mMessageAdapter = new ChatMessageAdapter((ObservableArrayList) items);
        listView.setAdapter(mMessageAdapter);
        // Lets the listener lambdas and anonymous classes below name the view model's fields
        // explicitly.
        ChatMessageViewModel model = this;
        listView.setOnItemClickListener((parent, view, position, id) -> {
            model.mSelectedItem = (ChatMessageItemModelView) model.mMessageAdapter.getItem(position);
            // A file item opens according to its type: a photo opens the gallery preview, a voice
            // message toggles playback, and any other type opens its folder. A text item opens the
            // unlock panel if secured, otherwise the message options.
            if (model.mSelectedItem.isFile()) {

                if (model.mSelectedItem.getFileType().equals(FileTypeEnum.PHOTO))
                    Animations.showSubActivity(GalleryPreviewActivity.class, ChatActivity.class,
                            new HashMap<String, String>() {{
                                put("roomId", "" + model.mRoomId);
                                // An empty stored path is sent as "[]", so the preview always
                                // receives a JSON array.
                                put("paths", model.mSelectedItem.getFilePath().isEmpty() ? "[]" : model.mSelectedItem.getFilePath());
                            }});
                else {
                    if (model.mSelectedItem.getFileType().equals(FileTypeEnum.MESSAGE)) {
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            mPlayer.stop();
                            mPlayer.release();
                            mPlayer = null;
                        } else {
                            // The path is a JSON string array and only its first entry is played;
                            // an empty array throws when index 0 is read.
                            String values[] = new Gson().fromJson(model.mSelectedItem.getFilePath(), String[].class);
                            Uri myUri = Uri.parse(values[0]);

                            // A player that has played to its end is let go before the next.
                            terminatePlayer();
                            mPlayer = MediaPlayer.create(context, myUri);
                            mPlayer.setLooping(false);
                            mPlayer.start();
                        }
                    } else
                        FileUtils.openFolder(context, new Gson().fromJson(model.mSelectedItem.getFilePath(), String[].class));
                }
            } else {
                // A secured text stays hidden until unlockMessage accepts a password, so a tap
                // asks for one instead of offering options.
                if (model.mSelectedItem.isSecured())
                    model.showHideUnlockLayout();
                else
                    model.showHideMessageOptions();
            }
        });
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // Recreated here because onDestroyActionMode sets the buffer to null at the end of
                // each selection.
                if (mDeleteBuffer == null)
                    mDeleteBuffer = new ArrayList<>();
                ChatMessageItemModelView item = (ChatMessageItemModelView) mMessageAdapter.getItem(position);
                // Matching by stanza id makes each check a toggle: an item already in the buffer
                // is removed, otherwise it is added. The title then shows the count, e.g. "3"
                // after three checks.
                int index = Iterables.indexOf(mDeleteBuffer, candidate -> candidate.getStanzaId()
                        .equals(item.getStanzaId()));
                if (index == -1) {
                    mDeleteBuffer.add(item);
                } else {
                    mDeleteBuffer.remove(index);
                }
                item.setSelected(!item.isSelected());
                mode.setTitle(new StringBuffer().append(mDeleteBuffer.size()).toString());
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.action_menu, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
                // Any menu item opens the delete confirmation; with nothing checked it does
                // nothing, yet still reports the click as handled.
                if (mDeleteBuffer != null && mDeleteBuffer.size() > 0) {
                    // Guava's Lists.transform gives a view over the buffer, so the ids are read
                    // when deleteMessages walks it.
                    List<String> delete = Lists.transform(mDeleteBuffer, entry -> entry.getStanzaId());
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.ml_delete_messages_dialog)
                            .setTitle(R.string.set_chats_clear_data)
                            .setPositiveButton(R.string.set_confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Secured items get a deletion notice, carrying this room's
                                    // stanza id, sent to the room's recipients before the local
                                    // records go.
                                    for (ChatMessageItemModelView checkedItem : mDeleteBuffer) {
                                        if (checkedItem.isSecured()) {
                                            List<Contact> recipients = Database.messages().listRecipients(mRoomId);
                                            Message message = new Message(true, checkedItem.getStanzaId(), recipients);
                                            message.setRoomId(mStanzaId);
                                            Broadcaster.xmpp(Parcels.wrap(new SendMessage(message)));
                                        }
                                    }
                                    Database.messages().deleteMessages(delete);
                                    mode.finish();
                                    // The list is rebuilt from the database rather than by
                                    // removing each deleted item.
                                    mMessages.clear();
                                    mMessages.addAll(Database.messages().listMessages(mRoomId, model));
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton(R.string.set_cancel, (dialog, id) -> {
                                dialog.cancel();
                            });
                    builder.show();
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Clears the highlight on every checked item, then drops the buffer so the next
                // selection starts empty.
                if (mDeleteBuffer != null && mDeleteBuffer.size() > 0) {
                    for (ChatMessageItemModelView item : mDeleteBuffer) {
                        item.setSelected(false);
                    }
                    mDeleteBuffer = null;
                }
            }
        });
        // In the modal multiple mode a long press starts the action mode, and taps while it is
        // open check items.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
    }

    public ObservableArrayList<ChatMessageItemModelView> listMessage() {
        // Loaded once; later calls return the same list even if mRoomId has changed since.
        if (mMessages == null)
            mMessages = Database.messages().listMessages(mRoomId, this);
        return mMessages;
    }

    /**
     * Returns true so the event counts as handled.
     */
    public boolean onSecureOrPostponeSend() {
        showHideSendOptions();
        return true;
    }

    /**
     * Asks for a delay, then stores the message and shows it as SENDING without broadcasting it.
     * The item's timer later calls onTimeExpired, which clears the postpone flag and sends the
     * message then. Picked files are not attached on this path.
     */
    public boolean onPostponeMessageClick(Context context) {

        ChatMessageViewModel model = this;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = li.inflate(R.layout.seconds_chooser_dialog_layout, null, false);
        mTimePickerBinder = SecondsChooserDialogLayoutBinding.bind(dialogView);
        mTimePickerBinder.setModel(this);
        new AlertDialog.Builder(context)
                .setView(dialogView)
                .setTitle(R.string.ml_choose_time_dialog_postpone)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    final AccountRealm accountRealm = Database.registration().getAccount();
                    ChatRoomsRealm room = Database.messages().getRoom(model.mRoomId);

                    // The room can vanish while the dialog is open, so it is checked again on OK.
                    if (room == null) {
                        Alerts.error(R.string.toast_room_was_deleted);
                        Animations.backToActivity();
                    } else if (model.mFiles == null && (model.message == null || model.message.isEmpty())) {
                        model.showHideSendOptions();
                        return;
                    } else {
                        List<Contact> recipients = Database.messages().listRecipients(model.mRoomId);
                        Message message = new Message(room.getJid(), model.message == null ? "" : model.message.trim(), UUID.randomUUID().toString(), mPassword, true, room.isPrivate(), room.getPassword(), new Contact(accountRealm.getId(), accountRealm.getUserName(), accountRealm.getJid(), accountRealm.getProfilePic(), accountRealm.getPhoneNumber(), false, true, new Date().getTime(), true), recipients, room.getRoomName());
                        // The chosen delay in milliseconds, e.g. 30000 for the thirty-second
                        // button.
                        message.setMilliseconds(millisecondChoosed);
                        message.setSelfDestruct(false);
                        message.setPostpone(true);
                        Database.messages().addMessage(model.mRoomId, accountRealm.getJid(), message.getStanzaId(), model.message, MessageStateEnum.SENDING, false, mPassword, message.getMilliseconds(), message.isPostpone(), message.isSelfDestruct(), false, "", "", FileTypeEnum.NONE);
                        ChatMessageItemModelView item = new ChatMessageItemModelView(message.getStanzaId(), ChatMessageTypeEnum.OWNER, MessageStateEnum.SENDING, true, message.getMessage(), new Date().getTime(), "", "", false, message.isPostpone(), message.isSelfDestruct(), message.getMilliseconds());
                        // The listener makes this model receive the item's expiry, which sends the
                        // postponed message.
                        item.addOnTimeExpiredListener(model);
                        model.mMessages.add(item);
                        // Unlike send, the saved draft is left in the database here.
                        model.message = "";
                        model.notifyPropertyChanged(BR.message);
                    }
                    model.showHideSendOptions();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    /**
     * Asks for a lifetime, then sends at once with the self-destruct flag set. When the timer on
     * either item kind expires, onTimeExpired removes it from the list and the database. Files go
     * through sendFile and are stored as SEEN; text goes through send and is stored as SENDING.
     */
    public boolean onSelfDestructionClick(Context context) {

        ChatMessageViewModel model = this;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = li.inflate(R.layout.seconds_chooser_dialog_layout, null, false);
        mTimePickerBinder = SecondsChooserDialogLayoutBinding.bind(dialogView);
        mTimePickerBinder.setModel(this);
        new AlertDialog.Builder(context)
                .setView(dialogView)
                .setTitle(R.string.ml_choose_time_dialog_destruct)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    final AccountRealm accountRealm = Database.registration().getAccount();
                    ChatRoomsRealm room = Database.messages().getRoom(model.mRoomId);
                    if (room == null) {
                        Alerts.error(R.string.toast_room_was_deleted);
                        Animations.backToActivity();
                    } else {
                        // With nothing to send, OK only closes the options panel.
                        if (model.mFiles != null || (model.message != null && !model.message.isEmpty())) {
                            List<Contact> recipients = Database.messages().listRecipients(model.mRoomId);
                            Message message = new Message(room.getJid(), model.message == null ? "" : model.message.trim(), UUID.randomUUID().toString(), mPassword, false, room.isPrivate(), room.getPassword(), new Contact(accountRealm.getId(), accountRealm.getUserName(), accountRealm.getJid(), accountRealm.getProfilePic(), accountRealm.getPhoneNumber(), false, true, new Date().getTime(), true), recipients, room.getRoomName());
                            message.setMilliseconds(millisecondChoosed);
                            message.setSelfDestruct(true);
                            message.setPostpone(false);
                            if (model.mFiles != null && model.mFiles.size() > 0) {
                                Gson gson = new Gson();
                                Database.messages().addMessage(model.mRoomId, accountRealm.getJid(), message.getStanzaId(), model.message, MessageStateEnum.SEEN, false, mPassword, message.getMilliseconds(), message.isPostpone(), message.isSelfDestruct(), true, gson.toJson(model.mFiles), context.getString(R.string.ml_file), model.mFileType);
                                model.sendFile(message, context);
                            } else {
                                Database.messages().addMessage(model.mRoomId, accountRealm.getJid(), message.getStanzaId(), model.message, MessageStateEnum.SENDING, false, mPassword, message.getMilliseconds(), message.isPostpone(), message.isSelfDestruct(), false, "", "", FileTypeEnum.NONE);
                                model.send(message, false);
                            }
                        }
                    }
                    model.showHideSendOptions();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    /**
     * Sends content locked with a password. It needs content and two equal, non-null password
     * entries; e.g. "abc" and "abd" show the mismatch error and store nothing. After a send both
     * entries are cleared.
     */
    public boolean onSecureSendClick(Context context) {
        if (mFiles == null && (message == null || message.isEmpty()))
            return true;
        if (mPassword == null || mPasswordRep == null || !mPassword.equals(mPasswordRep)) {
            Alerts.error(R.string.toast_password_match_error);
            return true;
        }
        final AccountRealm accountRealm = Database.registration().getAccount();
        ChatRoomsRealm room = Database.messages().getRoom(mRoomId);
        if (room == null) {
            Alerts.error(R.string.toast_room_was_deleted);
            Animations.backToActivity();
        } else {
            List<Contact> recipients = Database.messages().listRecipients(mRoomId);
            Message message = new Message(room.getJid(), this.message == null ? "" : this.message.trim(), UUID.randomUUID().toString(), mPassword, true, room.isPrivate(), room.getPassword(), new Contact(accountRealm.getId(), accountRealm.getUserName(), accountRealm.getJid(), accountRealm.getProfilePic(), accountRealm.getPhoneNumber(), false, true, new Date().getTime(), true), recipients, room.getRoomName());
            if (mFiles != null && mFiles.size() > 0) {
                Gson gson = new Gson();
                Database.messages().addMessage(mRoomId, accountRealm.getJid(), message.getStanzaId(), this.message, MessageStateEnum.SEEN, true, mPassword, message.getMilliseconds(), message.isPostpone(), message.isSelfDestruct(), true, gson.toJson(mFiles), context.getString(R.string.ml_file), mFileType);
                sendFile(message, context);
            } else {
                Database.messages().addMessage(mRoomId, accountRealm.getJid(), message.getStanzaId(), this.message, MessageStateEnum.SENDING, true, mPassword, message.getMilliseconds(), message.isPostpone(), message.isSelfDestruct(), false, "", "", FileTypeEnum.NONE);
                send(message, true);
            }
            mPassword = null;
            mPasswordRep = null;
            notifyPropertyChanged(BR.password);
            notifyPropertyChanged(BR.passwordRep);
        }
        // The password panel is only closed by hand when the account does not supply a universal
        // password, since showPasswordLayout never opens it in that case.
        if (!accountRealm.isCreatingEnabled())
            showHidePasswordLayout();
        return true;
    }

    /**
     * Plain send: files go through sendFile with their record stored as SEEN, text through send
     * with its record as SENDING. Nothing happens when there is neither text nor a file list.
     */
    public boolean onSend(Context context) {
        if (mFiles == null && (message == null || message.isEmpty()))
            return true;
        AccountRealm accountRealm = Database.registration().getAccount();
        ChatRoomsRealm room = Database.messages().getRoom(mRoomId);
        if (room == null) {
            Alerts.error(R.string.toast_room_was_deleted);
            Animations.backToActivity();
        } else {
            List<Contact> recipients = Database.messages().listRecipients(mRoomId);
            Message message = new Message(room.getJid(), this.message == null ? "" : this.message.trim(), UUID.randomUUID().toString(), "", false, room.isPrivate(), room.getPassword(), new Contact(accountRealm.getId(), accountRealm.getUserName(), accountRealm.getJid(), accountRealm.getProfilePic(), accountRealm.getPhoneNumber(), false, true, new Date().getTime(), true), recipients, room.getRoomName());
            if (mFiles != null && mFiles.size() > 0) {
                Gson gson = new Gson();
                Database.messages().addMessage(mRoomId, accountRealm.getJid(), message.getStanzaId(), this.message, MessageStateEnum.SEEN, false, mPassword, message.getMilliseconds(), message.isPostpone(), message.isSelfDestruct(), true, gson.toJson(mFiles), context.getString(R.string.ml_file), mFileType);
                sendFile(message, context);
            } else {
                Database.messages().addMessage(mRoomId, accountRealm.getJid(), message.getStanzaId(), this.message, MessageStateEnum.SENDING, false, mPassword, message.getMilliseconds(), message.isPostpone(), message.isSelfDestruct(), false, "", "", FileTypeEnum.NONE);
                send(message, false);
            }
        }
        return true;
    }

    /**
     * Collapses both boards, then, if the room still exists, shows the message as SENDING,
     * broadcasts it, clears the input and removes the draft. changeMessageState later updates that
     * item by its stanza id.
     */
    private void send(Message message, boolean isSecured) {
        Animations.height(mBinder.emojiBoard, 0, 0);
        Animations.height(mBinder.board, 0, 0);
        if (Database.messages().getRoom(mRoomId) != null) {
            final ChatMessageItemModelView item = new ChatMessageItemModelView(message.getStanzaId(), ChatMessageTypeEnum.OWNER, MessageStateEnum.SENDING, true, message.getMessage(), new Date().getTime(), "", "", isSecured, message.isPostpone(), message.isSelfDestruct(), message.getMilliseconds());
            item.setFileType(FileTypeEnum.NONE);
            item.addOnTimeExpiredListener(this);
            mMessages.add(item);
            Broadcaster.xmpp(Parcels.wrap(new SendMessage(message)));
            this.message = "";
            notifyPropertyChanged(BR.message);
            Database.messages().removeDraft(mRoomId);
        } else {
            Alerts.error(R.string.toast_room_was_deleted);
            Animations.backToActivity();
        }
    }

    public boolean isCurrentChatRoom(String roomId) {
        return Database.messages().isCurrentRoom(mRoomId, roomId);
    }

    /**
     * Unchecks all nine buttons and checks the tapped one, so they act as one single-choice group.
     * The view must be a RadioButton.
     */
    public void onTimeChoose(View view, long milliseconds) {
        mTimePickerBinder.sc5s.setChecked(false);
        mTimePickerBinder.sc15s.setChecked(false);
        mTimePickerBinder.sc30s.setChecked(false);
        mTimePickerBinder.sc45s.setChecked(false);
        mTimePickerBinder.sc1m.setChecked(false);
        mTimePickerBinder.sc5m.setChecked(false);
        mTimePickerBinder.sc15m.setChecked(false);
        mTimePickerBinder.sc30m.setChecked(false);
        mTimePickerBinder.sc1h.setChecked(false);
        RadioButton button = (RadioButton) view;
        button.setChecked(true);
        millisecondChoosed = milliseconds;
    }

    public boolean isDeletedRoom() {
        return Database.messages().isDeletedRoom(mRoomId);
    }

    /**
     * The database call's result means success, so the item stays secured on failure. Example: a
     * wrong password leaves it secured and shows the mismatch error. The panel is toggled either
     * way.
     */
    public void unlockMessage(Context context) {
        mSelectedItem.setSecured(!Database.messages().unlockMessage(mPassword, mSelectedItem.getStanzaId()));
        if (mSelectedItem.isSecured()) {
            Alerts.error(R.string.toast_password_match_error);
        }
        showHideUnlockLayout();
    }

    /**
     * Shows postpone together with the other two options, stacked at offsets -150, -100 and -50.
     */
    public void showHideSendOptions() {
        Animations.visibility(mBinder.mlSendOptionLayout);
        mBinder.mlPostponeLayout.setVisibility(View.VISIBLE);
        Animations.translationY(mBinder.mlPostponeLayout, -50f, -150f);
        Animations.translationY(mBinder.mlDestructionLayout, -50f, -100f);
        Animations.translationY(mBinder.mlSecureLayout, -50f, -50f);
    }

    /**
     * With a universal password on the account, both entries are filled with it and the message is
     * sent at once. Otherwise the options close and the password panel opens for manual entry.
     */
    public void showPasswordLayout(Context context) {
        AccountRealm accountRealm = Database.registration().getAccount();
        if (accountRealm.isCreatingEnabled()) {
            mPassword = accountRealm.getUniversalPassword();
            mPasswordRep = accountRealm.getUniversalPassword();
            this.onSecureSendClick(context);
            this.showHideSendOptions();
        } else {
            this.showHideSendOptions();
            this.showHidePasswordLayout();
        }
    }

    public void showHidePasswordLayout() {
        // Clearing first means the panel never shows an earlier entry.
        this.resetValues();
        Animations.visibility(mBinder.cmPasswordLayout);
        Animations.translationY(mBinder.cmPassword, 120f, -30f);
        Animations.translationY(mBinder.cmPasswordRep, 80f, -20f);
        Animations.translationY(mBinder.cmButtonsLayout, 40f, -10f);
    }

    public void showHideUnlockLayout() {
        this.resetValues();
        Animations.visibility(mBinder.cmUnlockLayout);
        Animations.translationY(mBinder.cmUnlockPassword, 80f, -20f);
        Animations.translationY(mBinder.cmUnlockButtonsLayout, 40f, -10f);
    }

    public void showHideMessageOptions() {
        Animations.visibility(mBinder.mlEditLayout);
        // The edit option rises only for the user's own messages; for others it ends at its start
        // offset of 120.
        Animations.translationY(mBinder.mlEditMessageLayout, 120f, mSelectedItem.isMy() ? -30f : 120f);
        Animations.translationY(mBinder.mlCopyLayout, 80f, -20f);
        Animations.translationY(mBinder.mlForwardLayout, 40f, -10f);
        Animations.translationY(mBinder.mlDeleteLayout, 0f, 0f);
    }

    /**
     * File sends offer no postpone, so that option is hidden and the other two take higher
     * offsets. Returns true so the event counts as handled.
     */
    public boolean showHideFileMessageOptions() {
        Animations.visibility(mBinder.mlSendOptionLayout);
        mBinder.mlPostponeLayout.setVisibility(View.GONE);
        Animations.translationY(mBinder.mlPostponeLayout, -50f, -200f);
        Animations.translationY(mBinder.mlDestructionLayout, -50f, -150f);
        Animations.translationY(mBinder.mlSecureLayout, -50f, -100f);
        return true;
    }

    public void resetValues() {
        mPassword = null;
        mPasswordRep = null;
        notifyPropertyChanged(BR.password);
        notifyPropertyChanged(BR.passwordRep);
    }

    /**
     * Updates the state and icon of the item with this stanza id; an id not in the list changes
     * nothing.
     */
    public void changeMessageState(String stanzaId, MessageStateEnum state) {
        int index = -1;
        try {
            index = Iterables.indexOf(mMessages, view -> view.getStanzaId().equals(stanzaId));
        } catch (NoSuchElementException e) {
        }
        if (index != -1) {
            mMessages.get(index).setState(state);
            mMessages.get(index).changeStateIcon();
        }
    }

    public void fetchNewMessages() {
        // Does nothing before listMessage has loaded the list. Otherwise each unseen message is
        // marked SEEN_LOCAL in both the database and its item before it is appended.
        if (mMessages != null) {
            ObservableArrayList<ChatMessageItemModelView> unseen = Database.messages().listMessages(mRoomId, true, this);
            for (ChatMessageItemModelView message : unseen) {
                Database.messages().updateMessageState(message.getStanzaId(), MessageStateEnum.SEEN_LOCAL);
                message.setState(MessageStateEnum.SEEN_LOCAL);
            }
            mMessages.addAll(unseen);
        }
    }

    /**
     * Handles one incoming message of three kinds. A delete notice removes the matching item. An
     * edit replaces its text. Any other message is shown only if it is stored for this room, as
     * GROUP when it has more than one recipient, otherwise as RECIPIENT. Every path except the
     * delete sends a SEEN notice to the sender.
     */
    public void fetchIncomingMessage(Message message, Context context) {
        if (message.isMessageDeleted()) {
            int deletedIndex = Iterables.indexOf(mMessages, view -> view.getStanzaId().equals(message.getStanzaId()));
            if (deletedIndex != -1)
                mMessages.remove(deletedIndex);
        } else if (message.isEdited()) {
            int editedIndex = Iterables.indexOf(mMessages, view -> view.getStanzaId().equals(message.getStanzaId()));
            if (editedIndex > -1) {
                mMessages.get(editedIndex).setMessage(message.getMessage());
                // The seen notice goes to the sender alone, in a group too.
                Broadcaster.xmpp(Parcels.wrap(new SendNotificationMessage(message.getFrom().getJid(), MessageStateEnum.SEEN.name(), message.getStanzaId())));
            }
        } else {

            if (Database.messages().hasRoomMessage(mRoomId, message.getStanzaId())) {
                // The lifetime is now plus the message's milliseconds, minus a second reading of
                // now. Example: 5000 ms gives about 5000. The int cast wraps values above
                // 2147483647 ms.
                Calendar now = Calendar.getInstance();
                now.setTime(new Date());
                now.add(Calendar.MILLISECOND, (int) message.getMilliseconds());
                final ChatMessageItemModelView item = new ChatMessageItemModelView(message.getStanzaId(), message.getRecipients().size() > 1 ? ChatMessageTypeEnum.GROUP : ChatMessageTypeEnum.RECIPIENT, MessageStateEnum.SEEN, false, message.getMessage(), new Date().getTime(), message.getFrom().getUsername(), message.getFrom().getAvatarUrl(), message.isSecured(), message.isPostpone(), message.isSelfDestruct(), now.getTimeInMillis() - new Date().getTime());
                item.addOnTimeExpiredListener(this);
                item.setFileType(FileTypeEnum.NONE);
                mMessages.add(item);
                Database.messages().updateMessageState(message.getStanzaId(), MessageStateEnum.SEEN);
                Broadcaster.xmpp(Parcels.wrap(new SendNotificationMessage(message.getFrom().getJid(), MessageStateEnum.SEEN.name(), message.getStanzaId())));
            } else
                Broadcaster.xmpp(Parcels.wrap(new SendNotificationMessage(message.getFrom().getJid(), MessageStateEnum.SEEN.name(), message.getStanzaId())));

        }
    }

    /**
     * After confirmation, a deletion notice goes out for each secured item, then the room's
     * records and the shown list are cleared.
     */
    public void deleteAllMessages(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        ChatMessageViewModel model = this;
        builder.setMessage(R.string.ml_delete_all_messages_dialog)
                .setTitle(R.string.set_chats_clear_data)
                .setPositiveButton(R.string.set_confirm, (dialog, id) -> {
                    for (ChatMessageItemModelView item : model.mMessages) {
                        if (item.isSecured()) {
                            List<Contact> recipients = Database.messages().listRecipients(model.mRoomId);
                            Message message = new Message(true, item.getStanzaId(), recipients);
                            Broadcaster.xmpp(Parcels.wrap(new SendMessage(message)));
                        }
                    }
                    Database.messages().deleteAllMessages(model.mRoomId);
                    model.mMessages.clear();
                    dialog.cancel();
                })
                .setNegativeButton(R.string.set_cancel, (dialog, id) -> {
                    dialog.cancel();
                });
        builder.show();
    }

    /**
     * Called by an item's timer. A message already gone from the database is ignored.
     * Self-destruct is checked first, so a message with both flags is only deleted. A postponed
     * message loses its flag in the database and in the item, then goes out under its original
     * stanza id.
     */
    @Override
    public void onTimeExpired(String stanzaId) {
        MessageRealm message = Database.messages().getMessage(stanzaId);
        if (message != null) {
            int index = Iterables.indexOf(mMessages, view -> view.getStanzaId().equals(message.getStanzaId()));
            if (message.isSelfDestruct()) {
                if (index > -1)
                    mMessages.remove(index);
                Database.messages().deleteMessages(new ArrayList<String>() {
                    {
                        add(stanzaId);
                    }
                });
            } else if (message.isPostpone()) {
                ChatRoomsRealm room = Database.messages().getRoom(mRoomId);
                AccountRealm accountRealm = Database.registration().getAccount();
                List<Contact> recipients = Database.messages().listRecipients(mRoomId);
                Database.messages().removePostponeAttribute(message.getStanzaId());
                if (index > -1) {
                    mMessages.get(index).setPostpone(false);
                    mMessages.get(index).setDestruct(false);
                }
                Message postponed = new Message(room.getJid(), message.getMessage(), message.getStanzaId(), mPassword, false, room.isPrivate(), room.getPassword(), new Contact(accountRealm.getId(), accountRealm.getUserName(), accountRealm.getJid(), accountRealm.getProfilePic(), accountRealm.getPhoneNumber(), false, true, new Date().getTime(), true), recipients, room.getRoomName());
                Broadcaster.xmpp(Parcels.wrap(new SendMessage(postponed)));
            }
        }
    }

    public void copyToClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the selected text on the clipboard as plain text under the label "copied", then
        // toggles the options panel.
        ClipData clip = ClipData.newPlainText("copied", mSelectedItem.getMessage());
        clipboard.setPrimaryClip(clip);
        this.showHideMessageOptions();
    }

    /**
     * Tracks file transfers for this room only, matched on mStanzaId. progress is a fraction
     * parsed as a double and truncated to a percent, e.g. "0.456" gives 45. At 100 the item is
     * moved to the end of the list with its final file data and a timer listener. An unknown
     * stanza id adds a new incoming item in the transferring state.
     */
    public void fetchFileTransferStatus(Message message, String progress, Context context) {
        if (!message.getRoomId().equals(mStanzaId))
            return;
        int index = Iterables.indexOf(mMessages, view -> view.getStanzaId().equals(message.getStanzaId()));
        final ChatMessageItemModelView item;
        if (index != -1) {
            mMessages.get(index).setProgress((int) (Double.parseDouble(progress) * 100));
            mMessages.get(index).setFileName(message.getFile().getName());
            if ((int) (Double.parseDouble(progress) * 100) == 100) {
                item = mMessages.get(index);
                mMessages.remove(index);
                item.setFileType(message.getFile().getType());
                item.setTransfering(false);
                item.setFilePath(message.getFile().getPath());
                item.setFileName(message.getFile().getName());
                item.setMilliseconds(message.getMilliseconds());
                item.setSelfDestruct(message.isSelfDestruct());
                item.addOnTimeExpiredListener(this);
                mMessages.add(item);
            }
        } else {
            // Incoming files start without self-destruct; the real flag is copied onto the item
            // when the transfer finishes.
            message.setSelfDestruct(false);
            item = new ChatMessageItemModelView(message.getStanzaId(), ChatMessageTypeEnum.RECIPIENT, MessageStateEnum.SEEN, false, "", new Date().getTime(), "", "", message.isSecured(), false, false, -1L);
            item.setFileName(context.getString(R.string.ml_transfer));
            item.setFile(true);
            item.setTransfering(true);
            item.setProgress((int) (Double.parseDouble(progress) * 100));
            item.setFilePath(message.getFile().getPath());
            item.setFileType(message.getFile().getType());
            mMessages.add(item);
        }
    }

    /**
     * Ends the edit without saving: the item gets back its stored text, and the input is cleared
     * directly on the view.
     */
    public void closeEditMessageMode() {
        mSelectedItem.setSelected(false);
        isEditModeOn = false;
        MessageRealm stored = Database.messages().getMessage(mSelectedItem.getStanzaId());
        if (stored != null)
            mSelectedItem.setMessage(stored.getMessage());
        message = "";
        mBinder.editText.setText(message);
    }

    /**
     * Deletes the message being edited; a message stored as private also sends a deletion notice
     * to the room's recipients first.
     */
    public void deleteEditMessage() {
        mSelectedItem.setSelected(false);
        isEditModeOn = false;
        if (Database.messages().getMessage(mSelectedItem.getStanzaId()).isPrivate()) {
            List<Contact> recipients = Database.messages().listRecipients(mRoomId);
            Message message = new Message(true, mSelectedItem.getStanzaId(), recipients);
            Broadcaster.xmpp(Parcels.wrap(new SendMessage(message)));
        }
        ChatMessageViewModel model = this;
        int index = Iterables.indexOf(mMessages, view -> model.mSelectedItem.getStanzaId().equals(view.getStanzaId()));
        if (index > -1)
            mMessages.remove(index);
        Database.messages().deleteMessages(new ArrayList<String>() {
            {
                add(mSelectedItem.getStanzaId());
            }
        });
        message = "";
        mBinder.editText.setText(message);
    }

    /**
     * Saves the edit locally, then broadcasts it with the edited flag and the same stanza id. The
     * edited branch of fetchIncomingMessage matches on that id.
     */
    public void saveEditMessage() {
        mSelectedItem.setSelected(false);
        isEditModeOn = false;
        mSelectedItem.setMessage(message);
        Database.messages().editMessageText(mSelectedItem.getStanzaId(), message);
        ChatRoomsRealm room = Database.messages().getRoom(mRoomId);
        AccountRealm accountRealm = Database.registration().getAccount();
        List<Contact> recipients = Database.messages().listRecipients(mRoomId);
        final Message edited = new Message(room.getJid(), message, mSelectedItem.getStanzaId(), mPassword, mSelectedItem.isSecured(), room.isPrivate(), room.getPassword(), new Contact(accountRealm.getId(), accountRealm.getUserName(), accountRealm.getJid(), accountRealm.getProfilePic(), accountRealm.getPhoneNumber(), false, true, new Date().getTime(), true), recipients, room.getRoomName());
        edited.setEdited(true);
        Broadcaster.xmpp(Parcels.wrap(new SendMessage(edited)));
        message = "";
        mBinder.editText.setText(message);
    }

    public void storeDraft() {
        // Stores the current compose text as this room's draft; send removes it again.
        Database.messages().storeDraft(message, mRoomId);
    }

    public void removeEmoji() {
        // Sends one delete key press to the input, removing what sits before the cursor.
        mBinder.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Highlights the item, hides the options and loads its text into the input for editing.
     */
    public void openEditMessage() {
        mSelectedItem.setSelected(true);
        showHideMessageOptions();
        message = mSelectedItem.getMessage();
        notifyPropertyChanged(BR.message);
        isEditModeOn = true;
    }

    public void forwardMessage() {
        // The isGroupChat extra is always true here, whatever the room is.
        Animations.showSubActivity(ForwardMessageContactsActivity.class, ChatActivity.class, new HashMap<String, Object>() {{
            put("message", mSelectedItem.getMessage());
            put("roomId", mRoomId);
            put("isGroupChat", true);
        }});
    }

    /**
     * Removes the selected message from the database and the list without sending any notice, then
     * toggles the options panel.
     */
    public void deleteMessage() {
        Database.messages().deleteMessages(new ArrayList<String>() {
            {
                add(mSelectedItem.getStanzaId());
            }
        });
        ChatMessageViewModel model = this;
        int index = Iterables.indexOf(mMessages, view -> view.getStanzaId().equals(model.mSelectedItem.getStanzaId()));
        if (index > -1)
            mMessages.remove(index);
        this.showHideMessageOptions();
    }

    /**
     * Stops the timers of expiring items; before listMessage has run there is nothing to stop.
     */
    public void terminateTimers() {
        if (mMessages != null) {
            for (ChatMessageItemModelView item : mMessages) {
                if (item.isExpiration())
                    item.terminateTimer();
            }
        }
    }

    public void terminatePlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Shows the file item and starts zipping for a file send. The matching database record is
     * written by the caller. Later progress reaches the item through fetchFileTransferStatus by
     * stanza id.
     */
    private void sendFile(final Message message, Context context) {
        // Collapses the attachment board only if it is open.
        if (mBinder.board.getHeight() > 0)
            Animations.height(mBinder.board, 0, 100);
        mBinder.chmBoard.setVisibility(View.VISIBLE);
        mBinder.emojiBoard.setVisibility(View.VISIBLE);
        mBinder.hideFileManager.setVisibility(View.VISIBLE);
        mBinder.sendFile.setVisibility(View.GONE);
        // The picked files are taken for this message here, so the next send or pick starts with
        // none, also when nothing can be sent.
        final List<String> files = mFiles;
        final FileTypeEnum fileType = mFileType;
        mFiles = null;
        // Nothing is shown or sent unless the XMPP connection is CONNECTED; otherwise the user is
        // told. The callers have already stored the database record before this point.
        if (XmppService.getState().equals(XmppConnectionStates.CONNECTED)) {
            // The item starts labelled as zipping and is switched to the transfer label once the
            // archive exists.
            final ChatMessageItemModelView itemModel = new ChatMessageItemModelView(message.getStanzaId(), ChatMessageTypeEnum.OWNER, MessageStateEnum.SENDING, true, message.getMessage(), new Date().getTime(), "", "", message.isSecured(), message.isPostpone(), message.isSelfDestruct(), message.getMilliseconds());
            itemModel.setFile(true);
            itemModel.setTransfering(true);
            itemModel.setFileName(context.getString(R.string.ml_zipping));
            itemModel.setFileType(mFileType);
            itemModel.addOnTimeExpiredListener(this);
            mMessages.add(itemModel);
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // Zipping runs off the main thread, on the files taken above.
                    File archive = FileUtils.zip(files);
                    // No archive (e.g. two picked files of one name): nothing to send.
                    if (archive == null) return null;
                    // Every send is packed into one archive named files.zip, with its size, path
                    // and the taken file type.
                    message.setFile(new elnoza.wahda.services.rest.json.File("files.zip", archive.length(), archive.getAbsolutePath(), fileType));
                    itemModel.setFileName(context.getString(R.string.ml_transfer));
                    Broadcaster.xmpp(Parcels.wrap(new SendMessage(message)));
                    return null;
                }
            }.execute();
        } else Alerts.error(R.string.toast_no_internet_connection);
    }

    /**
     * Starts a voice call to the first recipient's jid, so the room needs at least one recipient.
     */
    public void call() {
        List<Contact> recipients = Database.messages().listRecipients(mRoomId);
        Animations.showSubActivity(VideoNotificationActivity.class, ChatActivity.class, new HashMap<String, Object>() {{
            put("roomId", mRoomId);
            put("phoneNumber", recipients.get(0).getJid());
            put("amICalling", true);
            put("isVideoCall", false);
        }});
    }

    /**
     * Same as call but with isVideoCall set, so the room likewise needs at least one recipient.
     */
    public void videocall() {
        List<Contact> recipients = Database.messages().listRecipients(mRoomId);
        Animations.showSubActivity(VideoNotificationActivity.class, ChatActivity.class, new HashMap<String, Object>() {{
            put("roomId", mRoomId);
            put("phoneNumber", recipients.get(0).getJid());
            put("amICalling", true);
            put("isVideoCall", true);
        }});
    }

    public void startRecordingMessage(Context context) {
        // Records only when all three permissions are held; otherwise the call does nothing.
        if (Permissions.hasPermission(context, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // A recording still running is stopped and released so two recorders never share the
            // microphone.
            if (recorder != null) {
                recorder.stop();
                recorder.release();
            }
            try {
                // MediaRecorder needs the source, then format, encoder and output file, before
                // prepare and start.
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                voiceMessageFile = FileUtils.createVoiceMessageFile();
                // The voice file replaces any picked files as the pending attachment.
                mFiles = new ArrayList<>();
                mFiles.add(voiceMessageFile.getAbsolutePath());
                recorder.setOutputFile(voiceMessageFile.getAbsolutePath());
                recorder.prepare();
                recorder.start();
            } catch (IOException e) {
                // A recorder that could not start is let go with its file, so nothing stops it or
                // sends the missing recording later.
                e.printStackTrace();
                recorder.release();
                recorder = null;
                mFiles = null;
            }
        }
    }

    /**
     * Sends the recording only if one is running. The record is stored as SEEN when the device is
     * online, else SENDING, and sendFile then zips and broadcasts it. If the room was deleted, the
     * file stays pending in mFiles.
     */
    public void stopRecordingMessage(Context context) {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
            final AccountRealm accountRealm = Database.registration().getAccount();
            ChatRoomsRealm room = Database.messages().getRoom(mRoomId);
            if (room != null) {
                List<Contact> recipients = Database.messages().listRecipients(mRoomId);
                Message message = new Message(room.getJid(), this.message == null ? "" : this.message.trim(), UUID.randomUUID().toString(), "", false, room.isPrivate(), room.getPassword(), new Contact(accountRealm.getId(), accountRealm.getUserName(), accountRealm.getJid(), accountRealm.getProfilePic(), accountRealm.getPhoneNumber(), false, true, new Date().getTime(), true), recipients, room.getRoomName());
                Gson gson = new Gson();
                // Set before sendFile, whose item takes its file type from this field.
                mFileType = FileTypeEnum.MESSAGE;
                Database.messages().addMessage(mRoomId, accountRealm.getJid(), message.getStanzaId(), this.message, DeviceInfo.hasInternetConnection(context) ? MessageStateEnum.SEEN : MessageStateEnum.SENDING, false, mPassword, message.getMilliseconds(), message.isPostpone(), message.isSelfDestruct(), true, gson.toJson(mFiles), context.getString(R.string.ml_file), FileTypeEnum.MESSAGE);
                sendFile(message, context);
            }
        }
    }

    @Override
    public GalleryBindingComponent getGalleryBindingComponent() {
        // This model serves as its own gallery binding component, as it does for the grid and list
        // below.
        return this;
    }

    @Override
    public GridBindingComponent getGridBindingComponent() {
        return this;
    }

    @Override
    public ListBindingComponent getListBindingComponent() {
        return this;
    }
}
