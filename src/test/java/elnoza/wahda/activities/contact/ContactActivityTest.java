/*
 * Robolectric tests for the contact screen, which merges contacts known to the app with the device
 * address book. DeviceContacts serves two fixed device rows under the contacts authority. One of
 * them, Anna, has the same number as a contact stored in the app; the other, Carl, exists only on
 * the device. setUp grants the needed permissions and registers the provider before the screen
 * opens. It then registers the user, stores Anna and Bob, and opens the screen through static
 * helpers imported from Accounts.
 */
package elnoza.wahda.activities.contact;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import elnoza.wahda.R;
import elnoza.wahda.activities.chat.ChatActivity;
import elnoza.wahda.activities.settings.Accounts;
import elnoza.wahda.activities.video.VideoNotificationActivity;
import elnoza.wahda.data.Database;

import static elnoza.wahda.activities.settings.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    /** The device's address book: one known to the app, one not. */
    public static class DeviceContacts extends Accounts.Rows {
        /**
         * Returns the same two rows whatever the query uri, with columns in the order NUMBER,
         * DISPLAY_NAME.
         */
        @Override
        protected Cursor rows(Uri uri) {
            MatrixCursor rows = new MatrixCursor(new String[]{Phone.NUMBER, Phone.DISPLAY_NAME});
            // Anna's number is identical to the one stored in the app, and the screen is expected
            // to show her once, which gives three rows in total.
            rows.addRow(new Object[]{"+41 44 668 18 01", "Anna"});
            // Carl is on the device only and written with a 00 prefix; the SMS test expects the
            // number in international spaced form.
            rows.addRow(new Object[]{"0041791234567", "Carl"});
            return rows;
        }
    }

    private long mAnna;
    private ContactActivity mScreen;
    private ListView mList;

    @Before
    public void setUp() {
        // Permissions and the provider must be in place before the screen opens, since the list is
        // loaded while it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        Robolectric.setupContentProvider(DeviceContacts.class, "com.android.contacts");
        register();
        // Anna's id is kept to check who the opened chat room belongs to.
        mAnna = contact("Anna", "+41 44 668 18 01");
        contact("Bob", "+41 44 668 18 02");
        mScreen = open(ContactActivity.class, null);
        mList = mScreen.findViewById(R.id.contact_list);
    }

    @Test
    public void appContactsComeWithDeviceOnlyContactsAndAreSearched() {
        // The expected order is the app contacts first, then Carl at position 2; only a
        // device-only row shows the invite button.
        assertEquals(3, mList.getCount());
        assertEquals("Carl", text(row(2), R.id.c_item_name));
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.c_item_invite).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.c_item_invite).getVisibility());

        // "bo" leaves only Bob, so the search covers names.
        search(mScreen, "bo");
        assertEquals(1, mList.getCount());
        assertEquals("Bob", text(row(0), R.id.c_item_name));
    }

    @Test
    public void deviceOnlyContactIsInvitedBySms() {
        // Tapping the device-only row starts an ACTION_VIEW intent whose data carries the
        // formatted number.
        tapRow(mList, 2);
        Intent sms = next(mScreen);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("+41 79 123 45 67", sms.getData().getSchemeSpecificPart());
    }

    @Test
    public void aContactStartsAChatOrAVideoCall() {
        // Tapping an app contact opens its action box, and starting from there must create a chat
        // room whose first member is Anna.
        tapRow(mList, 0);
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.c_edit_layout).getVisibility());
        mScreen.findViewById(R.id.c_start_layout).performClick();
        Intent chat = next(mScreen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(mAnna, Database.messages().getRoom(chat.getLongExtra("roomId", -1)).getContacts().get(0).getContact().getId());

        // The row is tapped again because starting the chat leaves the action box closed.
        tapRow(mList, 0);
        mScreen.findViewById(R.id.c_video_call).performClick();
        Intent call = next(mScreen);
        assertEquals(VideoNotificationActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("anna@wahda", call.getStringExtra("phoneNumber"));
        assertTrue(call.getBooleanExtra("amICalling", false) && call.getBooleanExtra("isVideoCall", false));
    }

    /**
     * Builds a detached row from the adapter, so it works for rows not on screen.
     */
    private View row(int position) {
        return mList.getAdapter().getView(position, null, mList);
    }
}
