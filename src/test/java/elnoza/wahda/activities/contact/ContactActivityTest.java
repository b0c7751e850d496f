package elnoza.wahda.activities.contact;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import elnoza.wahda.R;
import elnoza.wahda.activities.chat.ChatActivity;
import elnoza.wahda.activities.video.VideoNotificationActivity;
import elnoza.wahda.data.Database;

import static android.os.Looper.getMainLooper;
import static elnoza.wahda.activities.settings.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    /**
     * The device's address book: one phone number a row.
     */
    public static class DeviceContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            rows.addRow(new Object[]{"+41 44 668 18 01", "Anna"});
            rows.addRow(new Object[]{"0041791234567", "Carl"});
            return rows;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private long mAnna;
    private ContactActivity mScreen;
    private ListView mList;

    @Before
    public void open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        register();
        mAnna = contact("Anna", "+41446681801");
        contact("Bob", "+41446681802");
        mScreen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        mList = mScreen.findViewById(R.id.contact_list);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void appContactsComeWithDeviceOnlyContactsAndAreSearched() {
        assertEquals(3, mList.getCount());
        assertEquals("Carl", name(2));
        assertEquals(View.VISIBLE, mList.getAdapter().getView(2, null, mList).findViewById(R.id.c_item_invite).getVisibility());
        assertEquals(View.GONE, mList.getAdapter().getView(0, null, mList).findViewById(R.id.c_item_invite).getVisibility());

        ((SearchView) shadowOf(mScreen).getOptionsMenu().findItem(R.id.searchBar).getActionView()).setQuery("bo", false);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, mList.getCount());
        assertEquals("Bob", name(0));
    }

    @Test
    public void deviceOnlyContactIsInvitedBySms() {
        tapRow(mList, 2);
        Intent sms = next(mScreen);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:+41791234567", sms.getData().toString());
    }

    @Test
    public void aContactStartsAChatOrACall() {
        tapRow(mList, 0);
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.c_edit_layout).getVisibility());

        mScreen.findViewById(R.id.c_start_layout).performClick();
        Intent chat = next(mScreen);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        long roomId = chat.getLongExtra("roomId", -1);
        assertEquals(mAnna, Database.messages().getRoom(roomId).getContacts().get(0).getContact().getId());

        tapRow(mList, 0);
        mScreen.findViewById(R.id.c_video_call).performClick();
        Intent call = next(mScreen);
        assertEquals(VideoNotificationActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("41446681801@wahda", call.getStringExtra("phoneNumber"));
        assertTrue(call.getBooleanExtra("amICalling", false));
        assertTrue(call.getBooleanExtra("isVideoCall", false));
    }

    private String name(int position) {
        return ((TextView) mList.getAdapter().getView(position, null, mList).findViewById(R.id.c_item_name)).getText().toString();
    }
}
