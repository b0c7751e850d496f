/*
 * Static helpers that seed the app database and drive activities under Robolectric for the
 * settings tests. register writes the account through Database.registration(), contact adds
 * contacts through the same store, and account reads the stored account back. open, tapRow, text,
 * confirm and search drain the main looper around each action, so work those screens post has run
 * before a test reads or clicks anything. xmppMessages counts outgoing XMPP sends from the
 * broadcasts recorded by the application's shadow. Rows lets a test install a content provider
 * that returns rows chosen per URI.
 */
package elnoza.wahda.activities.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import elnoza.wahda.R;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.services.rest.json.Authorization;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.xmpp.message.SendMessage;
import elnoza.wahda.utils.WahdaEncryptor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the contacts and settings tests share: an account registered as the app registers it,
 * contacts stored as a sync stores them, and the screens opened, tapped and read.
 */
public final class Accounts {

    private Accounts() {
    }

    /**
     * Builds an Authorization from a JSON string holding the hashed phone number, the hashed IMEI
     * and the user name "Me", then registers it. Gson's fromJson(String) reads leniently, so the
     * unquoted keys and single-quoted values parse.
     */
    public static void register() {
        Database.registration().register(new Gson().fromJson("{phoneNumberHash:'" + WahdaEncryptor.encryptPhoneNumber("+41446681800")
                + "',imeiHash:'" + WahdaEncryptor.encryptImeiCode("356938035643809") + "',userName:'Me'}", Authorization.class));
    }

    public static long contact(String name, String phone) {
        Database.registration().addContact(new Contact(null, name, name.toLowerCase() + "@wahda", "", phone, false, true, 0, false));
        return Database.contacts().getContact(phone).getId();
    }

    public static AccountRealm account() {
        return Database.registration().getAccount();
    }

    /**
     * Counts every broadcast recorded since the application started whose action is
     * "xmpp_connection" and whose "xmpp_message" extra unwraps to a SendMessage. The count is
     * cumulative, so after two such sends it returns 2.
     */
    public static long xmppMessages() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "xmpp_connection".equals(i.getAction()) && Parcels.unwrap(i.getParcelableExtra("xmpp_message")) instanceof SendMessage).count();
    }

    /**
     * setup() runs the activity through create, start and resume. The idle afterwards runs
     * whatever those callbacks posted to the main looper.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Robolectric removes the intent it returns, so each call yields the next started activity
     * once, and null when none are left.
     */
    public static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The first idle applies any pending adapter updates. The row view is built fresh from the
     * adapter, and the position doubles as the row id. The second idle runs the work the click
     * posted.
     */
    public static void tapRow(ListView list, int position) {
        shadowOf(getMainLooper()).idle();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events.
     */
    public static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /**
     * Idles first so posted view updates, such as a snackbar being shown, are visible when the
     * text is read.
     */
    public static String text(View root, int id) {
        shadowOf(getMainLooper()).idle();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * button is one of the DialogInterface.BUTTON_* constants and is pressed on the most recently
     * shown dialog. The idle then runs what the click handler posted.
     */
    public static void confirm(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Searches the whole decor view for the snackbar text, so the snackbar has to be attached to
     * this activity's window.
     */
    public static String snack(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.snackbar_text);
    }

    /**
     * Types into the search field the action bar shows for the screen's search menu.
     */
    public static void search(Activity screen, String text) {
        // The first idle lets the options menu and its action view be created. setQuery with
        // submit false fires only the query-text listener, and the second idle lets the resulting
        // filtering settle.
        shadowOf(getMainLooper()).idle();
        find(screen.getWindow().getDecorView()).setQuery(text, false);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first SearchView found in child order, or null when
     * there is none. In that case search then fails with a NullPointerException.
     */
    private static SearchView find(View view) {
        if (view instanceof SearchView) return (SearchView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A device content provider answering every query with the given rows.
     */
    public abstract static class Rows extends ContentProvider {
        /**
         * The subclass picks the rows to return for each URI.
         */
        protected abstract Cursor rows(Uri uri);
        /**
         * Projection, selection, selection arguments and sort order are all ignored, so every
         * query on a URI returns the same rows.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows(uri); }
        /**
         * Returning true marks the provider as loaded.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * The write methods change nothing: insert returns null and delete and update report 0
         * rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
