/*
 * Conversation screen for one chat room, backed by a ChatMessageViewModel that also gets the
 * binding. onCreate finds the room from a roomId extra or a phone number, and finishes if there is
 * none. It then wires typing notices and hold-to-record voice messages. While the screen is
 * resumed, a broadcast receiver feeds incoming messages, state changes, presence, room deletion,
 * file-transfer status and smileys into the model. Attachments from the camera, gallery or sound
 * picker come back through onActivityResult as the path list mFileData, which is passed with
 * mFileType to fetchFiles before onSend sends them.
 */
package elnoza.wahda.activities.chat;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.erikagtierrez.multiple_media_picker.Gallery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.databinding.ChatMessageLayoutBinding;
import elnoza.wahda.enums.FileTypeEnum;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.utils.Alerts;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.utils.FileUtils;
import elnoza.wahda.utils.Permissions;
import elnoza.wahda.view.listeners.TypingListener;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.chat.ChatMessageViewModel;

public class ChatActivity extends AbstractCompatActivity {
    private ChatMessageLayoutBinding mBinder;
    /**
     * Path of the jpg the camera is asked to write. capturePhotoUri sets it before each capture,
     * and onActivityResult reads it back.
     */
    private String mCapturePhotoPath;
    /**
     * Media kind recorded by onFileTransferOpen when a picker is chosen. onActivityResult passes
     * it to fetchFiles, and it is null until a picker has been chosen.
     */
    private FileTypeEnum mFileType;
    /**
     * Paths of the files picked for sending. It is replaced by every onActivityResult and reset by
     * every onShowFiles.
     */
    private List<String> mFileData;
    private Timer mVoiceMessageTimer;
    private TypingListener mTypingListener;
    /**
     * A new receiver is created on every onResume and unregistered on every onPause, so broadcasts
     * reach this screen only while it is resumed.
     */
    private BroadcastReceiver mReceiver;

    /**
     * Request codes that tie each startActivityForResult call to its branch in onActivityResult;
     * the four values must stay distinct.
     */
    private static final int SOUND_MANAGER_RESULT_CODE = 1;
    private static final int GALLERY_PHOTO_RESULT_CODE = 2;
    private static final int GALLERY_VIDEO_RESULT_CODE = 3;
    private static final int PHOTO_RESULT_CODE = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 marks a missing roomId extra. The room is then looked up by the phoneNumber extra, or
        // by an empty string when that extra is absent too.
        Long roomId = getIntent().getExtras().getLong("roomId", -1);
        if(roomId == -1) {
            roomId = ((ChatMessageViewModel)mModel).getRoomId(getIntent().getExtras().getString("phoneNumber", ""));
        }
        // A null room means there is nothing to show. The screen finishes before fetchRoom or any
        // listener is set, which leaves mTypingListener null.
        if(roomId == null) {
            finish();
            return;
        }
        ((ChatMessageViewModel)mModel).fetchRoom(roomId);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(((ChatMessageViewModel)mModel).getTitle());
        getSupportActionBar().setSubtitle(((ChatMessageViewModel)mModel).getLastSeen());
        // The typing listener and the title and subtitle are read from the model only after
        // fetchRoom has been called for roomId.
        // A group's typing goes to its room.
        String jid = ((ChatMessageViewModel)mModel).getJid();
        mTypingListener = new TypingListener(this, ((ChatMessageViewModel)mModel).isGroupChat() ? DeviceInfo.toConferenceJid(jid) : jid,
                ((ChatMessageViewModel)mModel).getStanzaId());
        mBinder.editText.addTextChangedListener(mTypingListener);
        // Tapping the text field collapses the emoji board.
        mBinder.editText.setOnClickListener(view -> {
            onHideEmojis(view);
        });
        // A long press shows the recording panel, restarts the chronometer from the current
        // elapsed time, and starts recording. It returns false, so the press stays unconsumed.
        mBinder.voiceMessage.setOnLongClickListener(v -> {
            mBinder.voiceMessageLayout.setVisibility(View.VISIBLE);
            mBinder.voiceMessageTimer.setBase(SystemClock.elapsedRealtime());
            mBinder.voiceMessageTimer.start();
            ((ChatMessageViewModel) mModel).startRecordingMessage(this);
            return false;
        });
        // Recording stops as soon as the voice message button is released or the gesture is cancelled
        mBinder.voiceMessage.setOnTouchListener((v, ev) -> {
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                mBinder.voiceMessageLayout.setVisibility(View.GONE);
                mBinder.voiceMessageTimer.stop();
                ((ChatMessageViewModel) mModel).stopRecordingMessage(this);
            }
            // Returning false keeps the touch unconsumed, so the view still detects the long click
            // that starts recording.
            return false;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, which builds a fresh receiver each time, so
        // this one has to be removed here.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive while there is no model are dropped.
                if(mModel == null) {
                    return;
                }

                String action = intent.getAction();

                // Actions are matched by string, and only the six added to the filter below can
                // reach this code.
                if(action.equals("chat_activity_received")) {
                    // b_body carries the message as JSON, which is parsed with Message.fromJson
                    // before the model adds it to the conversation.
                    String message = intent.getStringExtra("b_body");
                    ((ChatMessageViewModel)mModel).fetchIncomingMessage(Message.fromJson(message), context);
                } else if(action.equals("chat_activity_state")) {
                    String stanzaId = intent.getStringExtra("stanza_id");
                    String messageState = intent.getStringExtra("message_state");
                    // TYPING and CANCEL change the subtitle only when stanzaId belongs to this
                    // room. Every other state, and those two for another room, goes to
                    // changeMessageState through MessageStateEnum.valueOf. For example, CANCEL for
                    // another room updates that stanza's state and leaves the subtitle alone.
                    if(messageState.equals(MessageStateEnum.TYPING.name()) && ((ChatMessageViewModel)mModel).isCurrentChatRoom(stanzaId)) {
                        getSupportActionBar().setSubtitle(R.string.xmpp_typing_status);
                    }
                    else if(messageState.equals(MessageStateEnum.CANCEL.name()) && ((ChatMessageViewModel)mModel).isCurrentChatRoom(stanzaId)) {
                        getSupportActionBar().setSubtitle(((ChatMessageViewModel)mModel).getLastSeen());
                    } else {
                        ((ChatMessageViewModel) mModel).changeMessageState(stanzaId, MessageStateEnum.valueOf(messageState));
                    }
                } else if(action.equals("user_online_status")) {
                    getSupportActionBar().setSubtitle(((ChatMessageViewModel)mModel).getLastSeen());
                } else if(action.equals("room_deleted_by_user")) {
                    // The screen leaves and shows an error only when isDeletedRoom reports this
                    // room as deleted.
                    if(((ChatMessageViewModel)mModel).isDeletedRoom()) {
                        Animations.backToActivity();
                        Alerts.error(R.string.toast_room_was_deleted);
                    }
                } else if(action.equals("file_transfer_status")) {
                    // b_from is JSON parsed as a Message. The status string and the base context
                    // are passed along with it.
                    String from = intent.getStringExtra("b_from");
                    String receivedFileStatus = intent.getStringExtra("file_transfer_status");
                    ((ChatMessageViewModel)mModel).fetchFileTransferStatus(Message.fromJson(from), receivedFileStatus, getBaseContext());
                } else if(action.equals("smile")) {
                    String smile = intent.getStringExtra("smile");
                    ((ChatMessageViewModel)mModel).fetchSmile(smile);
                }
            }
        };

        // Lists exactly the actions handled in onReceive, so a new action needs both an addAction
        // here and a branch there.
        IntentFilter filters = new IntentFilter();
        filters.addAction("chat_activity_received");
        filters.addAction("chat_activity_state");
        filters.addAction("user_online_status");
        filters.addAction("room_deleted_by_user");
        filters.addAction("file_transfer_status");
        filters.addAction("smile");

        // Only holders of the app's signature permission can deliver these actions; from API 33
        // the receiver is also registered as not exported. Older versions take no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filters, Broadcaster.PERMISSION, null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filters, Broadcaster.PERMISSION, null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Edit mode takes precedence over group chat. invalidateOptionsMenu, called when edit mode
        // opens or closes, reruns this choice.
        if(((ChatMessageViewModel)mModel).isEditModeOn()){
            getMenuInflater().inflate(R.menu.edit_message_menu, menu);
        } else if(((ChatMessageViewModel)mModel).isGroupChat()) {
            getMenuInflater().inflate(R.menu.option_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.chat_options_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete, cancel and save end edit mode, so each one also invalidates the menu to leave
        // the edit menu.
        switch (item.getItemId()){
            case R.id.item_delete:
                ((ChatMessageViewModel)mModel).deleteEditMessage();
                invalidateOptionsMenu();
                break;
            case R.id.video_call:
                ((ChatMessageViewModel)mModel).videocall();
                break;
            case R.id.call:
                ((ChatMessageViewModel)mModel).call();
                break;
            case R.id.item_cancel:
                ((ChatMessageViewModel)mModel).closeEditMessageMode();
                invalidateOptionsMenu();
                break;
            case R.id.clear_all:
                ((ChatMessageViewModel)mModel).deleteAllMessages(this);
                break;
            case R.id.item_save:
                ((ChatMessageViewModel)mModel).saveEditMessage();
                invalidateOptionsMenu();
                break;
            case android.R.id.home:
                // Up first closes an open photo preview and returns to ChatRoomsActivity only when
                // no preview is shown.
                if(mBinder.photoLayoutPreview.getVisibility() == View.VISIBLE) {
                    mBinder.photoLayoutPreview.setVisibility(View.GONE);
                } else {
                    Animations.backToActivity(ChatRoomsActivity.class);
                }
                break;
        }

        // Every item resets the title and subtitle from the model, which also restores them after
        // editMessage blanked them.
        getSupportActionBar().setTitle(((ChatMessageViewModel)mModel).getTitle());
        getSupportActionBar().setSubtitle(((ChatMessageViewModel)mModel).getLastSeen());

        return true;
    }

    public void onHideMessageEdit(View view) {
        ((ChatMessageViewModel)mModel).showHideMessageOptions();
    }

    public void onHideSendOptions(View view) {
        ((ChatMessageViewModel)mModel).showHideSendOptions();
    }

    /**
     * Collapsing is done by animating the board's height to 0. onBackPressed reads that height to
     * tell whether the board is open.
     */
    public void onHideEmojis(View view){
        Animations.height(mBinder.emojiBoard, 0, 0);
    }

    public void onShowEmojis(View view) {
        // Any exception is swallowed, for instance when getCurrentFocus is null because no view
        // has focus. The board height animation after the block still runs.
        try {
            mBinder.filesBoard.setVisibility(View.GONE);
            mBinder.emojiBoard.setVisibility(View.VISIBLE);
            Animations.height(mBinder.emojiBoard, 0, 200);
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }

        // The shared board grows to 200, whether or not the steps above threw.
        Animations.height(mBinder.board,0 ,200);
    }

    /**
     * Resets the attachment state: it empties mFileData, hides the three counters and shows the
     * files board. It also toggles chmBoard, so two calls in a row show it and then hide it again.
     */
    public void onShowFiles(View view) {
        try {
            // Reuses onShowEmojis to hide the keyboard and open the board, then switches the emoji
            // board back off.
            onShowEmojis(null);
            mFileData = new ArrayList<>();
            mBinder.photoCounterLayout.setVisibility(View.GONE);
            mBinder.videoCounterLayout.setVisibility(View.GONE);
            mBinder.soundCounterLayout.setVisibility(View.GONE);
            mBinder.emojiBoard.setVisibility(View.GONE);
            mBinder.filesBoard.setVisibility(View.VISIBLE);
            mBinder.chmBoard.setVisibility(mBinder.chmBoard.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (this.getCurrentFocus() != null) inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            mBinder.hideFileManager.setVisibility(View.VISIBLE);
            // The hide button stays shown until onActivityResult has files to send.
            mBinder.sendFile.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
        // Animated to 100 after onShowEmojis has asked for 200.
        Animations.height(mBinder.board,0 ,100);
    }

    /**
     * Puts the toolbar into edit mode, with the edit title and a blank subtitle. The menu is
     * invalidated so onCreateOptionsMenu can pick the edit menu through isEditModeOn.
     */
    public void editMessage(View view) {
        invalidateOptionsMenu();
        getSupportActionBar().setTitle(R.string.ml_message_edit_mode);
        getSupportActionBar().setSubtitle("");
        ((ChatMessageViewModel)mModel).openEditMessage();
    }

    /**
     * In edit mode the send button saves the edited message and restores the title and subtitle,
     * as item_save does; otherwise the model's onSend is used.
     */
    public void onSend(View view) {
        if(((ChatMessageViewModel)mModel).isEditModeOn()) {
            invalidateOptionsMenu();
            ((ChatMessageViewModel)mModel).saveEditMessage();
            getSupportActionBar().setTitle(((ChatMessageViewModel)mModel).getTitle());
            getSupportActionBar().setSubtitle(((ChatMessageViewModel)mModel).getLastSeen());
        } else {
            ((ChatMessageViewModel)mModel).onSend(this);
        }
    }

    /**
     * Retake: hides the preview and starts the camera again with a fresh output path from
     * capturePhotoUri.
     */
    public void onRefreshCapturePhoto(View view) {
        mBinder.photoLayoutPreview.setVisibility(View.GONE);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, capturePhotoUri());
        startActivityForResult(intent, PHOTO_RESULT_CODE);
    }

    /**
     * The camera's EXTRA_OUTPUT: a new jpg under WAHDA_DIRECTORY for each capture, so no photo
     * already sent is overwritten, given as a content Uri of the app's FileProvider.
     */
    private Uri capturePhotoUri() {
        // A random UUID name keeps each capture separate. mkdirs creates the folder when missing
        // and has no effect when it already exists.
        mCapturePhotoPath = FileUtils.WAHDA_DIRECTORY + "/" + UUID.randomUUID().toString() + ".jpg";
        new File(FileUtils.WAHDA_DIRECTORY).mkdirs();
        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, "elnoza.wahda.provider", new File(mCapturePhotoPath));
    }

    public void onSendPhoto(View view) {
        mBinder.photoLayoutPreview.setVisibility(View.GONE);
        // onShowFiles runs here and again inside onSendFiles, so chmBoard is toggled twice and
        // ends as it started.
        onShowFiles(null);
        onSendFiles(null);
    }

    public void onSendFiles(View view) {
        // This resets mFileData, but the files to send already reached the model through
        // fetchFiles in onActivityResult.
        onShowFiles(null);
        ((ChatMessageViewModel)mModel).onSend(this);
    }

    public void onFileTransferOpen(View view) {
        // Earlier counters are hidden, because a new pick replaces the whole selection.
        mBinder.photoCounterLayout.setVisibility(View.GONE);
        mBinder.videoCounterLayout.setVisibility(View.GONE);
        mBinder.soundCounterLayout.setVisibility(View.GONE);
        // Each branch sets mFileType before launching, because onActivityResult passes it to
        // fetchFiles. Without the permission nothing is launched, but mFileType still changes.
        switch (view.getId()) {
            case R.id.add_photo:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The output Uri is built even when the camera permission is missing, so
                // mCapturePhotoPath moves on to a new path either way.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, capturePhotoUri());
                mFileType = FileTypeEnum.PHOTO;
                if(Permissions.hasPermission(this, Manifest.permission.CAMERA)) {
                    startActivityForResult(intent, PHOTO_RESULT_CODE);
                }
                break;
            case R.id.add_gallery:
                // Both gallery branches open the library's Gallery picker. They differ only in the
                // mode extra and the request code, and the picker returns a "result" string list.
                Intent galleryIntent = new Intent(this, Gallery.class);
                galleryIntent.putExtra("title", "Select media");
                galleryIntent.putExtra("mode", 2);
                mFileType = FileTypeEnum.PHOTO;
                if(Permissions.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startActivityForResult(galleryIntent, GALLERY_PHOTO_RESULT_CODE);
                }
                break;
            case R.id.add_video:
                Intent videoIntent = new Intent(this, Gallery.class);
                videoIntent.putExtra("title", "Select media");
                videoIntent.putExtra("mode", 3);
                mFileType = FileTypeEnum.VIDEO;
                if(Permissions.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startActivityForResult(videoIntent, GALLERY_VIDEO_RESULT_CODE);
                }
                break;
            case R.id.add_sound:
                // The system audio picker. EXTRA_ALLOW_MULTIPLE lets it return several tracks as
                // clip data.
                Intent soundIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                soundIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                mFileType = FileTypeEnum.AUDIO;
                if(Permissions.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startActivityForResult(soundIntent, SOUND_MANAGER_RESULT_CODE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result starts from an empty list, a cancelled one included. A cancel therefore
        // clears the earlier selection, and fetchFiles gets an empty list.
        mFileData = new ArrayList<>();
        if(requestCode == SOUND_MANAGER_RESULT_CODE && resultCode == Activity.RESULT_OK){
            if(data != null) {
                // Several picked tracks come as clip data, a single one as the data Uri.
                ClipData clips = data.getClipData();
                // Example: picking three tracks gives clip data with three items, three paths and
                // a counter showing 3. A single pick without clip data gives one path from
                // getData.
                if (clips == null)
                    mFileData.add(FileUtils.getPath(this, data.getData()));
                for (int i = 0; clips != null && i < clips.getItemCount(); i++)
                    mFileData.add(FileUtils.getPath(this, clips.getItemAt(i).getUri()));
                // The counter is set from the list size, so it also counts entries whose path came
                // back null.
                mBinder.soundCounterLayout.setVisibility(View.VISIBLE);
                mBinder.soundCounter.setText(mFileData.size() + "");
            }
        } else if(requestCode == PHOTO_RESULT_CODE && resultCode == Activity.RESULT_OK){
            // The camera writes the full-size photo to mCapturePhotoPath (none when this screen
            // was made anew while the camera was open).
            if(mCapturePhotoPath != null && new File(mCapturePhotoPath).length() > 0) {
                // The full-size file is previewed from its own path and becomes the single
                // attachment.
                mBinder.previewPhoto.setImageURI(Uri.fromFile(new File(mCapturePhotoPath)));
                mFileData.add(mCapturePhotoPath);
                mBinder.photoLayoutPreview.setVisibility(View.VISIBLE);
            } else if(data != null) {
                String file;
                // A content Uri from the camera is resolved to a file path by FileUtils.getPath,
                // for both the preview and sending.
                if(data.getData() != null) {
                    file = FileUtils.getPath(this, data.getData());
                    File imgFile = new File(file);
                    mBinder.previewPhoto.setImageURI(Uri.fromFile(imgFile));
                    mFileData.add(file);
                } else {
                    // A camera that wrote no file and gave no content Uri carries a Bitmap in the
                    // "data" extra, which is written to the capture's jpg under WAHDA_DIRECTORY.
                    if(data.getExtras().get("data") != null) {
                        // The extras Bitmap is shown as it is and is also saved to disk, because
                        // fetchFiles takes file paths.
                        Bitmap yourSelectedImage = (Bitmap) data.getExtras().get("data");
                        mBinder.previewPhoto.setImageBitmap(yourSelectedImage);
                        // A new name is made only when capturePhotoUri has not yet been called in
                        // this instance.
                        if(mCapturePhotoPath == null) {
                            mCapturePhotoPath = FileUtils.WAHDA_DIRECTORY + "/" + UUID.randomUUID().toString() + ".jpg";
                        }
                        FileUtils.createImageFile(mCapturePhotoPath, yourSelectedImage);
                        mFileData.add(mCapturePhotoPath);
                    }
                }

                // The preview is shown even when neither a Uri nor a Bitmap came back.
                mBinder.photoLayoutPreview.setVisibility(View.VISIBLE);
            }
        } else if(requestCode == GALLERY_PHOTO_RESULT_CODE && resultCode == Activity.RESULT_OK){
            if(data != null) {
                // The gallery's list replaces mFileData completely, and the counter shows its
                // size.
                mFileData = data.getStringArrayListExtra("result");
                mBinder.photoCounterLayout.setVisibility(View.VISIBLE);
                mBinder.photoCounter.setText(mFileData.size() + "");
            }
        } else if(requestCode == GALLERY_VIDEO_RESULT_CODE && resultCode == Activity.RESULT_OK){
            if(data != null) {
                mFileData = data.getStringArrayListExtra("result");
                mBinder.videoCounterLayout.setVisibility(View.VISIBLE);
                mBinder.videoCounter.setText(mFileData.size() + "");
            }
        }

        // The send button takes the hide button's place only when something was picked. An empty
        // or cancelled result brings the hide button back. fetchFiles below runs for every result.
        if(mFileData.size() > 0) {
            mBinder.hideFileManager.setVisibility(View.GONE);
            mBinder.sendFile.setVisibility(View.VISIBLE);
        } else {
            mBinder.hideFileManager.setVisibility(View.VISIBLE);
            mBinder.sendFile.setVisibility(View.GONE);
        }

        ((ChatMessageViewModel)mModel).fetchFiles(mFileData, mFileType);
    }

    @Override
    public AbstractViewModel getModel() {
        // The model receives this activity as well as the layout id.
        return new ChatMessageViewModel(this, getLayoutId());
    }

    @Override
    public String getToolbarTitle() {
        return ((ChatMessageViewModel)mModel).getTitle();
    }

    @Override
    public String getToolbarSubtitle() {
        return ((ChatMessageViewModel)mModel).getLastSeen();
    }

    @Override
    public void setDataBinder(ViewDataBinding binder) {
        // The binding is kept here for direct view access and also handed to the model.
        mBinder = (ChatMessageLayoutBinding)binder;
        ((ChatMessageViewModel)mModel).setBinder(binder);
    }

    @Override
    protected void onRestart() {
        // fetchNewMessages runs on every return from the stopped state, which covers the time the
        // receiver was unregistered.
        super.onRestart();
        ((ChatMessageViewModel)mModel).fetchNewMessages();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each stop ends any typing notice and stores the draft text through the model.
        mTypingListener.cancelTyping(true);
        ((ChatMessageViewModel)mModel).storeDraft();
    }

    @Override
    protected void onDestroy() {
        // The timers and the player are released even when onCreate finished early.
        super.onDestroy();
        ((ChatMessageViewModel)mModel).terminateTimers();
        ((ChatMessageViewModel)mModel).terminatePlayer();
        // None when onCreate finished the screen for want of a room.
        if (mTypingListener != null) {
            // cancelTyping runs here as well as in onStop, before the listener is cancelled.
            mTypingListener.cancelTyping(true);
            mTypingListener.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: first the emoji board, which is open when its height is
        // above 0, then the photo preview, and only then the screen.
        if(mBinder.emojiBoard.getLayoutParams().height > 0) {
            onHideEmojis(null);
        } else if(mBinder.photoLayoutPreview.getVisibility() == View.VISIBLE) {
            mBinder.photoLayoutPreview.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_message_layout;
    }
}
