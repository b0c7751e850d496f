/*
 * Drives the screens that create chats and forward messages, on a registered user with two stored
 * contacts. fromAddBox opens the chat list, taps one of its three add entries and builds
 * AddNewChatActivity from the intent that entry started. choose taps list rows by their text and
 * checks how many contacts end up in the grid. fill types into a panel and taps its last group.
 * openedRoom loads the room from the roomId extra of the ChatActivity intent. Each test then
 * asserts what Database holds for that room.
 */
package elnoza.wahda.activities.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import elnoza.wahda.R;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.ChatRoomsRealm;
import elnoza.wahda.services.rest.json.Authorization;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.utils.WahdaEncryptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * New plain, secure and group chats from the chat list's "+" box, and forwarding a message.
 */
@RunWith(RobolectricTestRunner.class)
public class AddNewChatActivityTest {

    @Before
    public void setUp() {
        JsonObject auth = new JsonObject();
        auth.addProperty("phoneNumberHash", WahdaEncryptor.encryptPhoneNumber("+15550000001"));
        auth.addProperty("imeiHash", WahdaEncryptor.encryptImeiCode("1234"));
        auth.addProperty("userName", "Me");
        Database.registration().register(new Gson().fromJson(auth, Authorization.class));
        // These contact names are what choose later matches against the row texts.
        Database.registration().addContact(new Contact(null, "Alice", "alice@wahda", "", "+15550000002", false, true, 0, false));
        Database.registration().addContact(new Contact(null, "Bob", "bob@wahda", "", "+15550000003", false, true, 0, false));
    }

    private static void idle() {
        // Advances the paused main looper by 500 ms, so tasks posted with delays up to that run
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Intent started() {
        // Removes and returns the oldest started intent, or null when none is left; the assertNull
        // checks rely on that null to show that no chat was opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the chat list, taps "+" and the given entry, and opens the screen it starts. */
    private static Activity fromAddBox(int entry) {
        ChatRoomsActivity rooms = Robolectric.buildActivity(ChatRoomsActivity.class).setup().get();
        idle();
        // The index the tests pass picks the entry: 0 plain, 1 secure, 2 group.
        View[] entries = {rooms.binding.chrAddChat, rooms.binding.chrAddSecure, rooms.binding.chrAddGroup};
        entries[entry].performClick();
        idle();
        // The screen is built from the intent the tapped entry started, so it receives whatever
        // extras that entry put on it.
        Activity screen = Robolectric.buildActivity(AddNewChatActivity.class, started()).setup().get();
        idle();
        return screen;
    }

    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        // A parent is added before its children, so the lists come out in depth-first tree order
        // and index 0 is the first match in that order.
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, found);
        return found;
    }

    private static <T extends View> List<T> find(Activity activity, Class<T> type) {
        // The search starts at the activity's content view, which leaves the window decor out.
        return find(activity.findViewById(android.R.id.content), type, new ArrayList<>());
    }

    private static void choose(Activity activity, String... names) {
        ListView list = find(activity, ListView.class).get(0);
        for (String name : names)
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Passing a null convertView inflates a fresh row for position i, so the texts
                // read belong to that position.
                View row = list.getAdapter().getView(i, null, list);
                // Every position whose row shows a TextView equal to the name is clicked, so two
                // rows with the same name would both be tapped.
                if (find(row, TextView.class, new ArrayList<>()).stream().anyMatch(t -> name.equals(t.getText().toString())))
                    shadowOf(list).performItemClick(i);
            }
        idle();
        // The chosen contacts appear in the first GridView; for "Alice" and "Bob" its adapter must
        // hold 2 items.
        assertEquals(names.length, find(activity, GridView.class).get(0).getAdapter().getCount());
    }

    /** Types into the shown panel's fields and taps its OK (the last button). */
    private static void fill(Activity activity, int panel, String... texts) {
        View shown = activity.findViewById(panel);
        // Asserting visibility first catches a done tap that never opened the panel.
        assertEquals(View.VISIBLE, shown.getVisibility());
        List<EditText> fields = find(shown, EditText.class, new ArrayList<>());
        // Texts go into the panel's EditTexts in tree order; passing more texts than there are
        // fields throws IndexOutOfBoundsException.
        for (int i = 0; i < texts.length; i++) fields.get(i).setText(texts[i]);
        List<ViewGroup> groups = find(shown, ViewGroup.class, new ArrayList<>());
        // The list starts with the panel itself and is in depth-first order, so its last entry is
        // the group placed last in the panel.
        groups.get(groups.size() - 1).performClick();
        idle();
    }

    private static ChatRoomsRealm openedRoom() {
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // -1 is the value read when the intent has no roomId extra.
        return Database.messages().getRoom(chat.getLongExtra("roomId", -1));
    }

    @Test
    public void createsAPlainChat() {
        Activity screen = fromAddBox(0);
        choose(screen, "Alice");
        // clickMenuItem fires the options item as if it were tapped in the action bar.
        shadowOf(screen).clickMenuItem(R.id.done_action);
        idle();
        ChatRoomsRealm room = openedRoom();
        assertEquals(1, room.getContacts().size());
        assertEquals("Alice", room.getContacts().get(0).getContact().getName());
        assertTrue(!room.isPrivate());
    }

    @Test
    public void createsASecureChatWithItsPasswordGivenTwice() {
        Activity screen = fromAddBox(1);
        choose(screen, "Bob");
        shadowOf(screen).clickMenuItem(R.id.done_action);
        idle();
        // The two passwords differ, so no chat may start; the next assertNull checks that.
        fill(screen, R.id.anc_password_layout, "one", "two");
        assertNull(started());
        fill(screen, R.id.anc_password_layout, "pass", "pass");
        ChatRoomsRealm room = openedRoom();
        assertTrue(room.isPrivate());
        // The room must open with the password that was given twice.
        assertTrue(Database.messages().unlockRoom("pass", room.getId()));
    }

    @Test
    public void createsANamedGroupAndInvitesItsMembers() {
        Activity screen = fromAddBox(2);
        choose(screen, "Alice", "Bob");
        shadowOf(screen).clickMenuItem(R.id.done_action);
        idle();
        // A name made only of a space must be refused, which the next assertNull confirms.
        fill(screen, R.id.cr_group_name_layout, " ");
        assertNull(started());
        fill(screen, R.id.cr_group_name_layout, "Team");
        ChatRoomsRealm room = openedRoom();
        assertEquals("Team", room.getRoomName());
        assertEquals(2, room.getContacts().size());
        // The check only requires some broadcast with the xmpp_connection action; its extras are
        // not inspected.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "xmpp_connection".equals(i.getAction())));
    }

    @Test
    public void forwardsAMessageFromAChatToTheChosenContacts() {
        // The room with Alice is written straight into Database, not private; the returned id is
        // used below to count its messages.
        long alice = Database.messages().addRoom(Collections.singletonList(Database.contacts().getContact("+15550000002").getId()), false, "");
        Database.messages().addMessage(alice, "alice@wahda", "s1", "Look at this", MessageStateEnum.DELIVERED);
        ChatRoomsActivity rooms = Robolectric.buildActivity(ChatRoomsActivity.class).setup().get();
        idle();
        // The list holds only Alice's room, so row 0 opens it.
        shadowOf(find(rooms, ListView.class).get(0)).performItemClick(0);
        idle();
        Activity chat = Robolectric.buildActivity(ChatActivity.class, started()).setup().get();
        idle();
        // Tapping the only message opens its options, where the forward entry is then clicked.
        shadowOf(find(chat, ListView.class).get(0)).performItemClick(0);
        idle();
        chat.findViewById(R.id.ml_forward_layout).performClick();
        idle();
        Activity screen = Robolectric.buildActivity(ForwardMessageContactsActivity.class, started()).setup().get();
        idle();
        choose(screen, "Alice", "Bob");
        shadowOf(screen).clickMenuItem(R.id.done_action);
        idle();
        // Alice's room holds the original plus the forwarded copy, 2 in all; Bob had no room, so
        // the forward must have created one, and its first message is the forwarded text.
        assertEquals(2, Database.messages().getRoom(alice).getMessages().size());
        assertEquals("Look at this", Database.messages().getRoomByContact("+15550000003").getMessages().get(0).getMessage());
        // After forwarding, the flow returns to the chat list.
        assertEquals(ChatRoomsActivity.class.getName(), started().getComponent().getClassName());
    }
}
