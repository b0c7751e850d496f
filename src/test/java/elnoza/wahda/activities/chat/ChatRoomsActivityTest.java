/*
 * Robolectric tests for the chat list screen, each run against a database that setUp seeds with a
 * registered user, two contacts and one room per contact. Alice's room holds a delivered message
 * and Bob's room holds only a draft. Each test opens the activity, runs the main looper for half a
 * second, and takes the list as the first child of the binding's constraint layout. Rows are read
 * as the joined text of their visible TextViews. Results are checked in three places: the
 * database, the same list reference, and the next intent queued on the application shadow. Two
 * tests first give the active network an empty capability set to see how locked rooms fare in that
 * state.
 */
package elnoza.wahda.activities.chat;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.Collections;

import elnoza.wahda.R;
import elnoza.wahda.data.Database;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.services.rest.json.Authorization;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.WahdaEncryptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat list jobs, from the launcher screen of a registered user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomsActivityTest {

    /**
     * Room ids returned by addRoom in setUp, compared later against database lookups and the
     * "roomId" intent extra.
     */
    private long mAliceRoom;
    private long mBobRoom;

    @Before
    public void setUp() {
        // The registration record is built as JSON and turned into an Authorization by Gson, so
        // these property names must match the fields Gson maps.
        JsonObject auth = new JsonObject();
        auth.addProperty("phoneNumberHash", WahdaEncryptor.encryptPhoneNumber("+15550000001"));
        auth.addProperty("imeiHash", WahdaEncryptor.encryptImeiCode("1234"));
        auth.addProperty("userName", "Me");
        Database.registration().register(new Gson().fromJson(auth, Authorization.class));
        // Contacts are stored before the rooms because id() finds them again by phone number.
        Database.registration().addContact(new Contact(null, "Alice", "alice@wahda", "", "+15550000002", false, true, 0, false));
        Database.registration().addContact(new Contact(null, "Bob", "bob@wahda", "", "+15550000003", false, true, 0, false));
        mAliceRoom = Database.messages().addRoom(Collections.singletonList(id("+15550000002")), false, "");
        mBobRoom = Database.messages().addRoom(Collections.singletonList(id("+15550000003")), false, "");
        // One room gets a real message and the other only a draft, so the first test can check
        // that a row shows whichever of the two applies.
        Database.messages().addMessage(mAliceRoom, "alice@wahda", "s1", "Hello from Alice", MessageStateEnum.DELIVERED);
        Database.messages().storeDraft("half-written", mBobRoom);
    }

    /**
     * Resolves the database id of a contact stored in setUp, looked up by its phone number.
     */
    private static long id(String phone) {
        return Database.contacts().getContact(phone).getId();
    }

    /**
     * Runs main-looper tasks due within the next 500 ms, so UI updates posted with a short delay
     * land before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private ChatRoomsActivity open() {
        ChatRoomsActivity activity = Robolectric.buildActivity(ChatRoomsActivity.class).setup().get();
        idle();
        return activity;
    }

    private static ListView list(ChatRoomsActivity activity) {
        // The list is found by position, not by id, so any view placed before it in the constraint
        // layout would break every test.
        return (ListView) activity.binding.constraintLayout.getChildAt(0);
    }

    /** The texts a row shows on screen. */
    private static String row(ListView list, int position) {
        StringBuilder text = new StringBuilder();
        // getChildAt takes an index relative to the first visible row, and a row scrolled out of
        // view gives null; in that case the adapter builds a detached view for the row instead.
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        collect(shown != null ? shown : list.getAdapter().getView(position, null, list), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden or gone view is skipped together with its whole subtree, so only text a user
        // could see is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Each text ends with '|', so a row holding "Alice" and "Hello from Alice" reads
        // "Alice|Hello from Alice|".
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
    }

    private static int position(ListView list, String text) {
        // Returns the first row whose collected text contains the given string, or -1 if none
        // does; callers rely on each contact name appearing in exactly one row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (row(list, i).contains(text)) return i;
        return -1;
    }

    private static void longPress(ListView list, int position) {
        // Calls the long-click listener directly with a freshly built row view, passing the
        // position as the item id as well.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * Expects the field to be a ViewGroup whose first child is the EditText; any other layout
     * fails the cast.
     */
    private static void type(View field, String text) {
        ((EditText) ((ViewGroup) field).getChildAt(0)).setText(text);
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static Intent started() {
        // Each call removes one intent from the started-activity queue and returns null once the
        // queue is empty, so an assertion sees only what was started since the previous call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsChatsSearchesAndOpensOne() {
        ChatRoomsActivity activity = open();
        ListView list = list(activity);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(row(list, position(list, "Alice")).contains("Hello from Alice"));
        assertTrue(row(list, position(list, "Bob")).contains("half-written"));

        Toolbar toolbar = activity.findViewById(R.id.mf_toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.searchBar).getActionView()).setQuery("ali", false);
        idle();
        list = list(activity);
        assertEquals(1, list.getAdapter().getCount());

        // After filtering, position 0 is the single remaining row, Alice's.
        shadowOf(list).performItemClick(0);
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(mAliceRoom, chat.getLongExtra("roomId", -1));
    }

    @Test
    public void locksOpensWithPasswordAndUnlocks() {
        ChatRoomsActivity activity = open();
        ListView list = list(activity);
        longPress(list, position(list, "Alice"));
        // On a room that is not yet locked, the lock entry opens the set-password box with two
        // fields.
        tap(activity.binding.crLockUnlockLayout);
        assertEquals(View.VISIBLE, activity.binding.crAddPasswordLayout.getVisibility());
        type(activity.binding.crAddPassword, "secret");
        type(activity.binding.crAddPasswordRep, "secret");
        tap(activity.binding.crAddOk);
        // Locking shows up both in the database and as the secure-chat label on the row.
        assertTrue(Database.messages().getRoom(mAliceRoom).isPrivate());
        assertTrue(row(list, position(list, "Alice")).contains(activity.getString(R.string.cr_secure_chat)));

        // Tapping a locked room shows the password prompt instead of opening the chat.
        shadowOf(list).performItemClick(position(list, "Alice"));
        idle();
        assertEquals(View.VISIBLE, activity.binding.crPasswordLayout.getVisibility());
        type(activity.binding.crPassword, "wrong");
        tap(activity.binding.crOk);
        // A wrong password starts no activity, so the next test step taps the row again to bring
        // back the prompt.
        assertNull(started());
        shadowOf(list).performItemClick(position(list, "Alice"));
        idle();
        type(activity.binding.crPassword, "secret");
        tap(activity.binding.crOk);
        assertEquals(mAliceRoom, started().getLongExtra("roomId", -1));

        longPress(list, position(list, "Alice"));
        // For a locked room, the same menu entry now reads as unlock and asks for the existing
        // password.
        assertEquals(activity.getString(R.string.cr_unlock_button), activity.binding.crLockText.getText().toString());
        tap(activity.binding.crLockUnlockLayout);
        type(activity.binding.crPassword, "secret");
        tap(activity.binding.crOk);
        assertFalse(Database.messages().getRoom(mAliceRoom).isPrivate());
    }

    @Test
    public void passwordsGivenTwiceMustMatch() {
        ChatRoomsActivity activity = open();
        ListView list = list(activity);
        longPress(list, position(list, "Bob"));
        tap(activity.binding.crLockUnlockLayout);
        type(activity.binding.crAddPassword, "one");
        type(activity.binding.crAddPasswordRep, "two");
        // The two entries differ, so the room must stay unlocked and "one" must not work as its
        // password.
        tap(activity.binding.crAddOk);
        assertFalse(Database.messages().getRoom(mBobRoom).isPrivate());
        assertFalse(Database.messages().unlockRoom("one", mBobRoom));
    }

    @Test
    public void deletesAChat() {
        ChatRoomsActivity activity = open();
        ListView list = list(activity);
        longPress(list, position(list, "Bob"));
        tap(activity.binding.crDeleteLayout);
        assertNull(Database.messages().getRoom(mBobRoom));
        // The list reference taken before the delete is checked, so the adapter must drop the row
        // in place.
        assertEquals(-1, position(list, "Bob"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aLockedChatIsKeptWhenItCannotBeDeletedOffline() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // An empty capability set on the active network puts the device in the no-capability state
        // these offline tests rely on.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        // The room is locked straight in the database before the screen opens.
        Database.messages().lockRoom("secret", mBobRoom);
        ChatRoomsActivity activity = open();
        ListView list = list(activity);
        longPress(list, position(list, "Bob"));
        tap(activity.binding.crDeleteLayout);
        // The delete is refused in this state: the room stays locked and its row stays listed.
        assertTrue(Database.messages().getRoom(mBobRoom).isPrivate());
        assertTrue(position(list, "Bob") > -1);
    }

    @Test
    public void addBoxStartsEachKindOfChat() {
        ChatRoomsActivity activity = open();
        ImageButton plus = null;
        // The plus button is found as an ImageButton sibling of the constraint layout; if there
        // are several, the last one wins.
        ViewGroup content = (ViewGroup) activity.binding.constraintLayout.getParent();
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof ImageButton) plus = (ImageButton) content.getChildAt(i);
        // The four arrays run in parallel, so entry i must start screens[i] with secure[i] and
        // group[i]; for example the second entry must start AddNewChatActivity with both flags
        // true.
        View[] entries = {activity.binding.chrAddChat, activity.binding.chrAddSecure, activity.binding.chrAddGroup, activity.binding.chrAddMembers};
        Class<?>[] screens = {AddNewChatActivity.class, AddNewChatActivity.class, AddNewChatActivity.class, AddMemberActivity.class};
        boolean[] secure = {false, true, false, false};
        boolean[] group = {false, true, true, false};
        for (int i = 0; i < entries.length; i++) {
            // The add box is opened again before every entry, and it must be visible each time.
            tap(plus);
            assertEquals(View.VISIBLE, activity.binding.chrAddBox.getVisibility());
            tap(entries[i]);
            Intent next = started();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(secure[i], next.getBooleanExtra("isSecureChat", false));
            assertEquals(group[i], next.getBooleanExtra("isGroupChat", false));
        }
    }

    @Test
    public void followsIncomingMessages() {
        ChatRoomsActivity activity = open();
        Contact alice = new Contact(id("+15550000002"), "Alice", "alice@wahda", "", "+15550000002", false, true, 0, true);
        // The incoming message is addressed to the jid of Alice's existing room, so it should
        // update that row rather than add a new one.
        Message message = new Message(Database.messages().getRoom(mAliceRoom).getJid(), "Alice again", "s2", alice, Collections.singletonList(alice));
        // The message goes out as a JSON broadcast; the looper idle lets the registered receiver
        // update the list.
        Broadcaster.chatActivityReceived(message.toJson());
        idle();
        ListView list = list(activity);
        assertTrue(row(list, position(list, "Alice")).contains("Alice again"));
        // Every receiver of the app takes only broadcasts sent with its permission.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().allMatch(r -> Broadcaster.PERMISSION.equals(r.broadcastPermission)));
    }

    @Test
    public void aLockedGroupKeptOfflineIsNotLeft() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        // A group room with both contacts, created locked with "secret" and named "Team", so its
        // row can be found by name.
        long group = Database.messages().addRoom(java.util.Arrays.asList(id("+15550000002"), id("+15550000003")), true, "secret", "Team");
        ChatRoomsActivity activity = open();
        ListView list = list(activity);
        longPress(list, position(list, "Team"));
        tap(activity.binding.crDeleteLayout);
        assertTrue(Database.messages().getRoom(group).isPrivate());
        // Every broadcast sent during the test is checked, so the delete must not have sent a
        // leave-group action at any point.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            assertFalse("leave_multiuser_chat".equals(sent.getAction()));
    }
}
