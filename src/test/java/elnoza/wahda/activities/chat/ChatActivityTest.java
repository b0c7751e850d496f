/*
 * Exercises ChatActivity on a user with one contact and one room with that contact, both written
 * through Database before each test. open builds the screen from an intent with the room id, as
 * the chat list would send it. receive adds messages straight to storage as if they came from the
 * contact. Assertions read three things: the visible list texts through rows, the Realm messages
 * through stored, and the count of XMPP send broadcasts through xmppSent. Dialogs are confirmed
 * through their positive button, and started intents are read from the application's record.
 */
package elnoza.wahda.activities.chat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.erikagtierrez.multiple_media_picker.Gallery;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import elnoza.wahda.R;
import elnoza.wahda.activities.settings.Accounts;
import elnoza.wahda.activities.video.VideoNotificationActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.ContactsRealm;
import elnoza.wahda.data.realms.MessageRealm;
import elnoza.wahda.enums.FileTypeEnum;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.enums.XmppConnectionStates;
import elnoza.wahda.services.rest.json.Authorization;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.xmpp.XmppService;
import elnoza.wahda.services.xmpp.message.SendMessage;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.FileUtils;
import elnoza.wahda.utils.WahdaEncryptor;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The conversation screen's jobs, from the intent the chat list sends, on the device's own data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatActivityTest.FileImageDecoder.class)
public class ChatActivityTest {

    /** Robolectric's image decoder lacks the file-descriptor entry that ImageView.setImageURI takes on SDK 35. */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) throws IOException {
            // Opens a stream over the descriptor and hands it to the stream-based nCreate with a
            // storage buffer, so decoding a file URI works like decoding a stream.
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
        }
    }

    private static final String PEER = "peerjid";
    private long mRoomId;
    private ActivityController<ChatActivity> mController;
    private ChatActivity mChat;

    @Before
    public void setUp() {
        Authorization authorization = new Gson().fromJson("{\"phoneNumberHash\":\"" + WahdaEncryptor.encryptPhoneNumber("+21620000001")
                + "\",\"imeiHash\":\"" + WahdaEncryptor.encryptImeiCode("1111") + "\",\"userName\":\"Me\"}", Authorization.class);
        Database.registration().register(authorization);
        Database.registration().addContact(new Contact(null, "Amina", PEER, "", "+21620000002", false, true, 0, true));
        // Takes the first stored contact, which the test relies on being the one just added.
        Long contactId = Realm.getDefaultInstance().where(ContactsRealm.class).findFirst().getId();
        // The id is kept for open and receive, so every test uses this one room.
        mRoomId = Database.messages().addRoom(Collections.singletonList(contactId), false, "");
        // Permissions are granted up front, so the screen never stops to ask for them during a
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // External storage stays where the app's folder was first set, as on a device (not a new folder per test).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(new File(FileUtils.WAHDA_DIRECTORY).getParentFile().toPath());
    }

    private void open() {
        // The room is passed as a long extra named roomId.
        mController = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("roomId", mRoomId)).setup();
        mChat = mController.get();
        idleMainLooper();
    }

    private void receive(String stanzaId, String text, boolean secured, String password) {
        // The message is marked DELIVERED and comes from the contact's full address; secured and
        // password pass straight to the storage call.
        Database.messages().addMessage(mRoomId, PEER + "@wahda", stanzaId, text, MessageStateEnum.DELIVERED, secured, password);
    }

    private <T extends View> T view(int id) {
        return mChat.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private EditText input() {
        return view(R.id.edit_text);
    }

    private static void idle() {
        // Runs main-looper tasks due within the next second, including ones posted with short
        // delays.
        idleMainLooper(1, TimeUnit.SECONDS);
    }

    private ListView list() {
        return view(R.id.messages);
    }

    /** All texts a view shows, in its children too. */
    private static String shown(View v) {
        // An invisible TextView adds nothing; a visible one adds its text and a newline, so rows
        // "first" and "second" give "first\nsecond\n".
        if (v instanceof TextView) return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "\n" : "";
        StringBuilder b = new StringBuilder();
        // A group that is not visible stops the walk, so children of a hidden parent add nothing.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shown(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private String rows() {
        // Idling first lets list updates posted to the looper reach the rows before they are read.
        idle();
        return shown(list());
    }

    private List<MessageRealm> stored() {
        // The list comes back in Realm's order, and tests index it with get(0) and get(1) as the
        // order of storing.
        return Realm.getDefaultInstance().where(MessageRealm.class).findAll();
    }

    private MessageRealm stored(String text) {
        // Returns null when no stored message has exactly this text, which is how deletions and
        // refused sends are asserted.
        for (MessageRealm m : stored()) if (text.equals(m.getMessage())) return m;
        return null;
    }

    private int xmppSent() {
        int n = 0;
        // The count covers every broadcast since the test began, so asserts compare totals, for
        // example 2 after two secured sends.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("xmpp_connection".equals(i.getAction()) && Parcels.unwrap(i.getParcelableExtra("xmpp_message")) instanceof SendMessage) n++;
        return n;
    }

    /** Taps send on the picked files while signed in, and waits until they are handed to XMPP. */
    private void sendPickedFiles() throws InterruptedException {
        // The static state is switched so the send path acts as if signed in.
        XmppService.sConnectionState = XmppConnectionStates.CONNECTED; // as the service sets it once signed in
        try {
            click(R.id.send_file);
            // Polls every 50 ms at most 100 times, about 5 s, until one SendMessage broadcast is
            // counted; if none comes it returns quietly and the caller's asserts fail.
            for (int i = 0; i < 100 && xmppSent() == 0; i++) Thread.sleep(50);
        } finally {
            // Resetting in finally leaves the next test disconnected even when this one fails.
            XmppService.sConnectionState = XmppConnectionStates.DISCONNECTED;
        }
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void tapRow(int position) {
        idle();
        // Idling on both sides lets the list fill before the tap and the tap's dialog or screen
        // appear after it.
        shadowOf(list()).performItemClick(position);
        idle();
    }

    private void confirmDialog() {
        // Takes the most recently shown dialog, so it must be called right after the action that
        // opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void readsTheConversationAndSendsAText() {
        receive("s1", "Salam", false, "");
        open();
        assertTrue(rows().contains("Salam"));
        input().setText("Hello there");
        click(R.id.send);
        assertTrue(rows().contains("Hello there"));
        // Right after tapping send, the stored message is still in the SENDING state.
        assertEquals(MessageStateEnum.SENDING.name(), stored("Hello there").getState());
        assertEquals(1, xmppSent());
        assertEquals("", input().getText().toString());
        // The chat's receiver takes only broadcasts sent with the app's permission.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().allMatch(r -> Broadcaster.PERMISSION.equals(r.broadcastPermission)));
    }

    @Test
    public void keepsTheDraftUntilSent() {
        open();
        input().setText("half written");
        // Taking the screen through pause, stop and destroy is what stores the unsent draft.
        mController.pause().stop().destroy();
        assertEquals("half written", Database.messages().fetchDraft(mRoomId));
        open();
        // Reopening the room puts the stored draft back into the input.
        assertEquals("half written", input().getText().toString());
        click(R.id.send);
        // Sending the draft's text removes the stored draft.
        assertNull(Database.messages().fetchDraft(mRoomId));
    }

    @Test
    public void insertsEmojiFromThePagesAndDeletesTheLastCharacter() {
        open();
        input().setText("Hi");
        click(R.id.show_emojis);
        // The pager's first child is the first page, and that page's first child is its emoji
        // grid.
        GridView grid = (GridView) ((ViewGroup) ((ViewPager) view(R.id.emoji_pager)).getChildAt(0)).getChildAt(0);
        idle();
        shadowOf(grid).performItemClick(0);
        idle();
        assertEquals("Hi😀", input().getText().toString());
        click(R.id.remove_emoji);
        // "Hi😀" becomes "Hi" and then "H", so the first delete removes the whole emoji, which is
        // two Java chars, and the second removes one letter.
        click(R.id.remove_emoji);
        assertEquals("H", input().getText().toString());
    }

    @Test
    public void sendsSecuredMessagesWithTwoEqualPasswordsOrTheUniversalOne() {
        open();
        input().setText("secret one");
        // A long press on send opens the message options instead of sending.
        view(R.id.send).performLongClick();
        click(R.id.ml_secure_layout);
        idle();
        assertEquals(View.VISIBLE, view(R.id.cm_password_layout).getVisibility());
        ((EditText) view(R.id.cm_password_text)).setText("pw1");
        ((EditText) view(R.id.cm_password_rep_text)).setText("pw2");
        click(R.id.cm_ok);
        // "pw1" and "pw2" differ, so nothing is stored and the panel stays open for a second try.
        assertNull(stored("secret one"));
        ((EditText) view(R.id.cm_password_rep_text)).setText("pw1");
        click(R.id.cm_ok);
        assertTrue(stored("secret one").isPrivate());
        // The password typed twice is stored on the message itself.
        assertEquals("pw1", stored("secret one").getPassword());

        Database.registration().createUniversalPassword("uni");
        // With the universal password enabled, the secure option sends at once without showing the
        // panel, using "uni".
        Database.registration().enableCreatingMessageUniversal(true);
        input().setText("secret two");
        view(R.id.send).performLongClick();
        click(R.id.ml_secure_layout);
        assertEquals("uni", stored("secret two").getPassword());
        // Both secured messages went out, 2 send broadcasts in all.
        assertEquals(2, xmppSent());
    }

    @Test
    public void postponedMessageGoesOutWhenItsTimeComes() {
        open();
        input().setText("later");
        view(R.id.send).performLongClick();
        click(R.id.ml_postpone_layout);
        chooseTime(0);
        assertTrue(stored("later").isPostpone());
        // Nothing goes out when the message is stored.
        assertEquals(0, xmppSent());
        idleMainLooper(3, TimeUnit.SECONDS);
        // After 3 s there is still no send, and after 6 s there is one, which brackets the 5 s
        // choice.
        assertEquals(0, xmppSent());
        idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, xmppSent());
        // Once sent, the message is no longer marked postponed.
        assertFalse(stored("later").isPostpone());
    }

    @Test
    public void selfDestructingMessageIsGoneAfterItsTime() {
        open();
        input().setText("burn");
        view(R.id.send).performLongClick();
        click(R.id.ml_destruction_layout);
        chooseTime(1);
        // Choice 1 means 15 s; the message is sent at once and stays visible until its time runs
        // out.
        assertEquals(1, xmppSent());
        assertTrue(rows().contains("burn"));
        // 16 s passes the 15 s limit, so the message is gone from both storage and the list.
        idleMainLooper(16, TimeUnit.SECONDS);
        assertNull(stored("burn"));
        assertFalse(rows().contains("burn"));
    }

    /** Ticks the n-th time of the seconds chooser (0 = 5 s, 1 = 15 s) and confirms. */
    private void chooseTime(int n) {
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup choices = (ViewGroup) dialog.findViewById(R.id.seconds_chooser);
        // The chooser's children are the time options in order, so child n is the n-th time.
        choices.getChildAt(n).performClick();
        confirmDialog();
    }

    @Test
    public void copiesForwardsEditsAndDeletesOneMessage() {
        receive("s1", "first", false, "");
        receive("s2", "second", false, "");
        open();
        tapRow(0);
        click(R.id.ml_copy_layout);
        // Copying puts the message text as the first item of the primary clip.
        assertEquals("first", ((ClipboardManager) mChat.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        tapRow(0);
        click(R.id.ml_forward_layout);
        Intent forward = started();
        assertEquals(ForwardMessageContactsActivity.class.getName(), forward.getComponent().getClassName());
        // The forward screen receives the text in the message extra.
        assertEquals("first", forward.getStringExtra("message"));
        tapRow(1);
        // Row 1 is "second"; editing loads its text into the input, and sending stores the new
        // text.
        click(R.id.ml_edit_message_layout);
        assertEquals("second", input().getText().toString());
        input().setText("second, edited");
        click(R.id.send);
        assertNotNull(stored("second, edited"));
        // Row 0 is still "first", which delete then removes from storage and the list.
        tapRow(0);
        click(R.id.ml_delete_layout);
        assertNull(stored("first"));
        assertFalse(rows().contains("first"));
    }

    @Test
    public void deletesSelectedMessagesAndClearsTheChat() {
        receive("s1", "one", false, "");
        receive("s2", "two", false, "");
        receive("s3", "three", false, "");
        open();
        list().setItemChecked(0, true);
        // Rows 0 and 2 hold "one" and "three", so only "two" should survive the delete.
        list().setItemChecked(2, true);
        idle();
        // the contextual bar's only item
        mChat.findViewById(R.id.delete_selected).performClick();
        confirmDialog();
        assertEquals(1, stored().size());
        assertEquals("two", stored().get(0).getMessage());
        // Clearing the chat after confirming leaves no messages, and the list shows no text.
        shadowOf(mChat).clickMenuItem(R.id.clear_all);
        confirmDialog();
        assertEquals(0, stored().size());
        assertEquals("", rows());
    }

    @Test
    public void unlocksASecuredMessageWithItsPassword() {
        // The message arrives secured with the password "key".
        receive("s1", "hidden text", true, "key");
        open();
        tapRow(0);
        ((EditText) view(R.id.cm_unlock_password_text)).setText("nope");
        click(R.id.cr_ok);
        // A wrong password keeps the text hidden; the second try with "key" shows it.
        assertFalse(rows().contains("hidden text"));
        tapRow(0);
        ((EditText) view(R.id.cm_unlock_password_text)).setText("key");
        click(R.id.cr_ok);
        assertTrue(rows().contains("hidden text"));
    }

    @Test
    public void sendsACameraPhotoAndPickedPhotos() throws Exception {
        open();
        click(R.id.show_files);
        click(R.id.add_photo);
        Intent camera = shadowOf(mChat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries a 4x4 bitmap in its data extra.
        shadowOf(mChat).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        idle();
        assertEquals(View.VISIBLE, view(R.id.photo_layout_preview).getVisibility());
        click(R.id.send_photo);
        MessageRealm photo = stored().get(0);
        assertEquals(FileTypeEnum.PHOTO.name(), photo.getFileType());
        // The file path is stored as a JSON array of paths, and the first path must exist.
        assertTrue(new File(new Gson().fromJson(photo.getFilePath(), String[].class)[0]).exists());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File picked = new File(pictures, "beach.jpg");
        assertTrue(picked.createNewFile());
        click(R.id.show_files);
        click(R.id.add_gallery);
        Intent pick = shadowOf(mChat).getNextStartedActivityForResult().intent;
        // The gallery picker intent must carry mode 2.
        assertEquals(2, pick.getIntExtra("mode", 0));
        ActivityController<Gallery> gallery = Robolectric.buildActivity(Gallery.class, pick).setup();
        // The test relies on the picker's layout: child 1 of its root is the file list, and child
        // 0 is tapped to confirm the choice.
        ViewGroup picker = (ViewGroup) ((ViewGroup) gallery.get().findViewById(android.R.id.content)).getChildAt(0);
        idle();
        shadowOf((ListView) picker.getChildAt(1)).performItemClick(0);
        picker.getChildAt(0).performClick();
        // The gallery's result code and data are passed back to the chat as the result of its
        // request.
        shadowOf(mChat).receiveResult(pick, shadowOf(gallery.get()).getResultCode(), shadowOf(gallery.get()).getResultIntent());
        idle();
        assertEquals("1", ((TextView) view(R.id.photo_counter)).getText().toString());
        sendPickedFiles();
        // The camera photo and the picked photo make 2 stored messages.
        assertEquals(2, stored().size());
        assertTrue(stored().get(1).getFilePath().contains(picked.getAbsolutePath()));
        assertEquals(1, xmppSent());
        // Picked files go out packed in a zip in the app's folder, which must hold the picked
        // file's name.
        assertNotNull(new ZipFile(FileUtils.WAHDA_DIRECTORY + "/" + FileUtils.ZIP_FILE_NAME).getEntry("beach.jpg"));
    }

    /** The device's music library: a track's id names its file in the music folder. */
    public static class Music extends Accounts.Rows {
        /**
         * Each query returns one row whose DATA path is the uri's last segment plus ".mp3" in the
         * music folder; a uri ending in "song" maps to song.mp3.
         */
        @Override protected Cursor rows(Uri uri) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Audio.Media.DATA});
            File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            cursor.addRow(new Object[] {new File(music, uri.getLastPathSegment() + ".mp3").getAbsolutePath()});
            return cursor;
        }
    }

    @Test
    public void sendsAPickedSound() throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        assertTrue(new File(music, "song.mp3").createNewFile() && new File(music, "tune.mp3").createNewFile());
        // Registering under MediaStore.AUTHORITY sends the screen's media queries to the Music
        // class above.
        Robolectric.setupContentProvider(Music.class, MediaStore.AUTHORITY);
        open();
        click(R.id.show_files);
        click(R.id.add_sound);
        Intent pick = shadowOf(mChat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // A single pick arrives as the result's data uri.
        shadowOf(mChat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "song")));
        idle();
        assertEquals("1", ((TextView) view(R.id.sound_counter)).getText().toString());
        Intent two = new Intent();
        // Several picks arrive as ClipData; song plus tune give 2, not 3, so the song picked again
        // is not counted twice.
        two.setClipData(ClipData.newRawUri("tracks", Uri.withAppendedPath(pick.getData(), "song")));
        two.getClipData().addItem(new ClipData.Item(Uri.withAppendedPath(pick.getData(), "tune")));
        shadowOf(mChat).receiveResult(pick, Activity.RESULT_OK, two);
        idle();
        assertEquals("2", ((TextView) view(R.id.sound_counter)).getText().toString());
        sendPickedFiles();
        assertEquals(FileTypeEnum.AUDIO.name(), stored().get(0).getFileType());
        ZipFile sent = new ZipFile(FileUtils.WAHDA_DIRECTORY + "/" + FileUtils.ZIP_FILE_NAME);
        assertNotNull(sent.getEntry("song.mp3"));
        assertNotNull(sent.getEntry("tune.mp3"));
    }

    @Test
    public void recordsAVoiceMessage() {
        open();
        View mic = view(R.id.voiceMessage);
        mic.performLongClick();
        assertEquals(View.VISIBLE, view(R.id.voiceMessageLayout).getVisibility());
        // Lifting the finger ends the recording and hides the recording panel.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertEquals(View.GONE, view(R.id.voiceMessageLayout).getVisibility());
        // The voice recording is stored with the MESSAGE file type.
        assertEquals(FileTypeEnum.MESSAGE.name(), stored().get(0).getFileType());
    }

    @Test
    public void opensAReceivedPhotoFullSizeAndGoesBack() throws Exception {
        File photo = File.createTempFile("received", ".png");
        try (java.io.FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file message from the contact whose path is a JSON array with the PNG written above,
        // named received.png, of type PHOTO.
        Database.messages().addMessage(mRoomId, PEER + "@wahda", "f1", "", MessageStateEnum.DELIVERED, false, "", -1L, false, false, true,
                new Gson().toJson(new String[]{photo.getAbsolutePath()}), "received.png", FileTypeEnum.PHOTO);
        open();
        tapRow(0);
        Intent preview = started();
        assertEquals(GalleryPreviewActivity.class.getName(), preview.getComponent().getClassName());
        GalleryPreviewActivity gallery = Robolectric.buildActivity(GalleryPreviewActivity.class, preview).setup().get();
        // The preview shows one child, the single photo.
        assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.gallery_preview)).getChildCount());
        // The home item leads back to the chat, with the same room id in the intent.
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        Intent back = started();
        assertEquals(ChatActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(mRoomId, back.getLongExtra("roomId", -1));
    }

    @Test
    public void startsVoiceAndVideoCalls() {
        open();
        shadowOf(mChat).clickMenuItem(R.id.call);
        Intent call = started();
        assertEquals(VideoNotificationActivity.class.getName(), call.getComponent().getClassName());
        // The phoneNumber extra carries the contact's bare jid.
        assertEquals(PEER, call.getStringExtra("phoneNumber"));
        assertTrue(call.getBooleanExtra("amICalling", false));
        // The default is true, so reading false proves the extra was set to false.
        assertFalse(call.getBooleanExtra("isVideoCall", true));
        shadowOf(mChat).clickMenuItem(R.id.video_call);
        // The default is false, so reading true proves the video flag was set.
        assertTrue(started().getBooleanExtra("isVideoCall", false));
    }

    @Test
    public void aSelfDestructingMessageGoesAfterOtherMessagesAreDeleted() {
        receive("s1", "old", false, "");
        open();
        input().setText("burn");
        view(R.id.send).performLongClick();
        click(R.id.ml_destruction_layout);
        chooseTime(1);
        // Row 0 is the received "old"; deleting it must not cancel the pending self-destruction of
        // "burn".
        list().setItemChecked(0, true);
        idle();
        mChat.findViewById(R.id.delete_selected).performClick();
        confirmDialog();
        assertTrue(rows().contains("burn"));
        idleMainLooper(16, TimeUnit.SECONDS);
        assertNull(stored("burn"));
        assertFalse(rows().contains("burn"));
    }

    @Test
    public void aTextAfterAPhotoThatCouldNotGoIsSentAsText() {
        open();
        click(R.id.show_files);
        click(R.id.add_photo);
        Intent camera = shadowOf(mChat).getNextStartedActivityForResult().intent;
        shadowOf(mChat).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        idle();
        click(R.id.send_photo);
        input().setText("just text");
        click(R.id.send);
        // The text typed after the photo send must be stored as a plain text message, not as a
        // file.
        assertFalse(stored("just text").isFile());
    }

    @Test
    public void aNumberWithNoRoomClosesTheScreen() {
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("phoneNumber", "+21629999999")).create();
        assertTrue(chat.get().isFinishing());
        chat.destroy(); // as the device does right after an onCreate that finishes
    }

    @Test
    public void eachCameraPhotoIsSentFullSizeFromItsOwnFile() throws Exception {
        open();
        byte[][] shots = new byte[2][];
        for (int i = 0; i < 2; i++) {
            click(R.id.show_files);
            click(R.id.add_photo);
            Intent camera = shadowOf(mChat).getNextStartedActivityForResult().intent;
            java.io.ByteArrayOutputStream shot = new java.io.ByteArrayOutputStream();
            // Widths of 40 and 80 make the two shots' bytes differ, so each message must point to
            // its own file.
            Bitmap.createBitmap(40 * (i + 1), 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, shot);
            shots[i] = shot.toByteArray();
            // The camera writes the photo where it is told to and returns no data.
            try (java.io.OutputStream out = mChat.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(shots[i]);
            }
            // The result has no data, so the screen has to read the photo from the EXTRA_OUTPUT
            // uri.
            shadowOf(mChat).receiveResult(camera, Activity.RESULT_OK, null);
            idle();
            click(R.id.send_photo);
        }
        for (int i = 0; i < 2; i++) {
            String path = new Gson().fromJson(stored().get(i).getFilePath(), String[].class)[0];
            // Byte-for-byte equality shows the full-size file was sent, not a smaller copy.
            assertTrue(java.util.Arrays.equals(shots[i], java.nio.file.Files.readAllBytes(new File(path).toPath())));
        }
    }
}
