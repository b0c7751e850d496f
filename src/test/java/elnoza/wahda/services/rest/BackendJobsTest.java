/*
 * Drives the app's screens under Robolectric and checks, through local storage and direct HTTP
 * calls, what each REST job left on the backend started in setUp. Each test registers a fresh
 * random number through the registration screen. Some first register a second user straight at the
 * server with registerElsewhere. A test then acts on a screen and polls with waitFor until local
 * storage or the screen shows the result. DeviceContacts serves as the contacts provider, and its
 * static ROWS list is the address book a test fills before registering; call() acts as whichever
 * user's jid and token it is given.
 */
package elnoza.wahda.services.rest;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import elnoza.backend.BackendServer;
import elnoza.wahda.R;
import elnoza.wahda.activities.chat.AddMemberActivity;
import elnoza.wahda.activities.contact.ContactActivity;
import elnoza.wahda.activities.settings.SettingsSessionsActivity;
import elnoza.wahda.activities.settings.SettingsUserSettingsActivity;
import elnoza.wahda.activities.settings.SettingsUserStateActivity;
import elnoza.wahda.activities.registration.RegistrationActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ContactsRealm;
import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.utils.Validations;
import elnoza.wahda.utils.WahdaEncryptor;
import io.realm.Realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs that reach the app's REST server, from their screens, against the backend stand-in on
 * 127.0.0.1:2376.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    /** The device's address book: numbers with names (the phones query only). */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Shared by every provider instance and every test; setUp clears it, so a test adds rows
         * before register() for them to be read during registration. Each row is {number, display
         * name}, in the column order query builds.
         */
        static final List<String[]> ROWS = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with the same two columns and ignores projection, selection and
         * sort. Only the phones content URI gets the rows; any other URI gets an empty cursor, so
         * a lookup on another contacts table finds nothing instead of failing.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) ROWS.forEach(cursor::addRow);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final Random mRandom = new Random();

    @Before
    public void setUp() throws IOException {
        // Runs before each test and ahead of any screen, since every test reaches this server.
        BackendServer.start(BackendServer.PORT);
        // Granting both permissions up front lets screens read the address book and phone state
        // without a permission prompt stopping the flow.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        DeviceContacts.ROWS.clear();
        // Registered under the real contacts authority, so the app's queries to ContactsContract
        // URIs land in DeviceContacts.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE));
        // Network and SIM country both read "de", the same region intl() formats against, so the
        // national numbers typed here and their international forms agree.
        telephony.setNetworkCountryIso("de");
        telephony.setSimCountryIso("de");
    }

    @Test
    public void registrationSignsInStartsXmppAndOpensChatList() throws Exception {
        String phone = newNumber();
        register(phone);

        AccountRealm account = Database.registration().getAccount();
        // The account keeps the number in international form, as intl() gives it for region DE.
        assertEquals(intl(phone), account.getPhoneNumber());
        // Registration leaves two starts on record: the XMPP service and the chat list screen.
        assertEquals("elnoza.wahda.services.xmpp.XmppService", shadowOf(mApp).getNextStartedService().getComponent().getClassName());
        assertEquals("elnoza.wahda.activities.chat.ChatRoomsActivity", shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        // The server's session list, asked with the new account's jid and notification token,
        // should name this device by Build.MODEL.
        JsonObject sessions = call("GET", "sessions", null, account.getJid(), account.getNotificationToken());
        assertEquals(Build.MODEL, sessions.getAsJsonArray("data").get(0).getAsJsonObject().get("device").getAsString());
    }

    @Test
    public void refusedNumberIsNotSent() throws Exception {
        Activity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // "12" is too short to be a phone number, so the screen should refuse it without
        // registering.
        type(screen, R.id.ra_phone_number, "12");
        // The pause gives work started by the editor action time to post back before the main
        // looper is drained.
        Thread.sleep(300);
        idle();
        assertEquals(mApp.getString(R.string.toast_wrong_phone_number), snackbar(screen));
        assertFalse(Database.registration().isRegistered());
    }

    @Test
    public void registrationSyncsTheDeviceContacts() throws Exception {
        String other = newNumber();
        // The server knows the other user as "Bea" while the address book says "Beatrix"; the
        // assertions below expect the server's name and jid to be stored.
        String otherJid = registerElsewhere(other, "Bea")[0];
        DeviceContacts.ROWS.add(new String[]{other, "Beatrix"});
        register(newNumber());

        String international = intl(other);
        // The contact arrives asynchronously after registration, so the test polls until the
        // number is stored.
        waitFor(() -> Database.contacts().hasContact(international));
        ContactsRealm contact = Database.contacts().getContact(international);
        assertEquals("Bea", contact.getName());
        assertEquals(otherJid, contact.getJid());
    }

    @Test
    public void addsAContactByNumber() throws Exception {
        String other = newNumber();
        registerElsewhere(other, "Cem");
        register(newNumber());

        Activity screen = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        // Typing the national number and pressing done asks the server for it. The found user
        // should be stored under the international form and shown as the list's single entry.
        type(screen, R.id.am_phone_number, other);
        String international = intl(other);
        waitFor(() -> Database.contacts().hasContact(international));
        assertEquals("Cem", Database.contacts().getContact(international).getName());
        assertEquals(1, ((ListView) screen.findViewById(R.id.contact_list)).getAdapter().getCount());
    }

    @Test
    public void anErrorAnswerShowsTheServerError() throws Exception {
        register(newNumber());
        // Realm writes must run inside a transaction. With the token replaced by "stale", the next
        // request carries credentials the server does not match, and the screen should show the
        // generic server error.
        Realm.getDefaultInstance().executeTransaction(realm -> Database.registration().getAccount().setNotificationToken("stale"));

        Activity screen = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        type(screen, R.id.am_phone_number, newNumber());
        waitFor(() -> mApp.getString(R.string.toast_server_error).equals(snackbar(screen)));
    }

    @Test
    public void changesTheProfileName() throws Exception {
        String phone = newNumber();
        register(phone);
        String[] other = registerElsewhere(newNumber(), "Fay");

        Activity screen = Robolectric.buildActivity(SettingsUserSettingsActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.sus_user_name)).setText("Dina");
        // Saving goes through the toolbar's save action. The name is checked first locally, then
        // as the other user sees it on the server through contacts/find.
        shadowOf(screen).clickMenuItem(R.id.save_action);
        waitFor(() -> "Dina".equals(Database.registration().getAccount().getUserName()));
        assertEquals("Dina", lookUp(other, intl(phone)).get("username").getAsString());
    }

    @Test
    public void uploadsAndRemovesTheProfilePicture() throws Exception {
        register(newNumber());
        // The test only compares these six bytes after the round trip and never reads them as an
        // image.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3};
        File file = File.createTempFile("picked", ".jpg");
        Files.write(file.toPath(), jpeg);
        AccountRealm account = Database.registration().getAccount();
        // The URL the picture should end up at is computed from the jid up front, so the wait can
        // compare against it.
        String url = DeviceInfo.generateProfilePicPath(account.getJid());

        Activity screen = Robolectric.buildActivity(SettingsUserSettingsActivity.class).setup().get();
        screen.findViewById(R.id.sus_add_image).performClick();
        // The add-image click starts a picker; receiveResult answers that very intent with
        // RESULT_OK and the temp file's Uri.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> url.equals(account.getProfilePic()));
        // Downloading the URL must give back exactly the bytes written.
        assertArrayEquals(jpeg, IOUtils.toByteArray(new URL(url)));

        screen.findViewById(R.id.sus_remove_image).performClick();
        // Removal empties the stored picture path to "", and the server then answers 404 for the
        // same URL.
        waitFor(() -> "".equals(account.getProfilePic()));
        assertEquals(404, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        // A picked image that can't be opened is told, and nothing is uploaded.
        screen.findViewById(R.id.sus_add_image).performClick();
        // The ".gone" suffix names a file that was never created, so opening it fails.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(file.getPath() + ".gone"))));
        waitFor(() -> mApp.getString(R.string.toast_image_not_opened).equals(snackbar(screen)));
        // The earlier removal left "", and the failed pick must leave it so.
        assertEquals("", account.getProfilePic());
    }

    @Test
    public void listsTheActiveSessions() throws Exception {
        register(newNumber());

        Activity screen = Robolectric.buildActivity(SettingsSessionsActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.sessions_list);
        // The adapter may still be null while the sessions load, so the check guards it before
        // counting; one registration means one session.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Row 0 is rendered and all its text gathered, so the model name matches wherever it sits
        // in the row layout.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains(Build.MODEL));
    }

    @Test
    public void bansAndDeletesAContact() throws Exception {
        String other = newNumber();
        registerElsewhere(other, "Eli");
        DeviceContacts.ROWS.add(new String[]{other, "Eli"});
        register(newNumber());
        // The address book row brings the contact in during registration, and ban and delete need
        // it stored first.
        waitFor(() -> Database.contacts().hasContact(intl(other)));

        Activity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.contact_list);
        // Position 0 is the only contact; it is clicked before each action so the action applies
        // to it.
        shadowOf(list).performItemClick(0);
        screen.findViewById(R.id.c_ban_layout).performClick();
        // Each action is confirmed through the latest alert dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Database.contacts().getContact(intl(other)).isBan());

        shadowOf(list).performItemClick(0);
        screen.findViewById(R.id.c_delete_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !Database.contacts().hasContact(intl(other)));
        AccountRealm me = Database.registration().getAccount();
        JsonObject again = new JsonObject();
        again.addProperty("phoneNumber", intl(other));
        // A second contacts/delete for the same number, sent straight to the server, must report
        // success false, showing the server already dropped the contact.
        assertFalse(call("POST", "contacts/delete", again.toString(), me.getJid(), me.getNotificationToken()).get("success").getAsBoolean());
    }

    @Test
    public void hidesTheOnlineStateFromAContact() throws Exception {
        String otherPhone = newNumber(), phone = newNumber();
        String[] other = registerElsewhere(otherPhone, "Gus");
        DeviceContacts.ROWS.add(new String[]{otherPhone, "Gus"});
        register(phone);
        waitFor(() -> Database.contacts().hasContact(intl(otherPhone)));

        Activity screen = Robolectric.buildActivity(SettingsUserStateActivity.class).setup().get();
        // Clicking the first entry hides the user's online state from the only contact. Both the
        // local flag and the server's hidden flag are then polled, the latter as the other user
        // looks the number up.
        shadowOf((ListView) screen.findViewById(R.id.user_state_list)).performItemClick(0);
        waitFor(() -> Database.contacts().getContact(intl(otherPhone)).isHidden());
        waitFor(() -> lookUpQuietly(other, intl(phone)));
    }

    /**
     * Wraps lookUp for waitFor's BooleanSupplier, which cannot throw a checked exception. An
     * IOException becomes an AssertionError and ends the test at once instead of being retried.
     */
    private static boolean lookUpQuietly(String[] asUser, String international) {
        try {
            return lookUp(asUser, international).get("hidden").getAsBoolean();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Gathers the text of a view tree depth-first. A TextView gives its own text, a ViewGroup
     * gives its children's texts each followed by a space, and any other view adds nothing. A row
     * holding TextViews "a" and "b" gives "a b ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return all.toString();
    }

    /** Registers the number through the registration screen and waits for the account. */
    private void register(String phone) throws Exception {
        // setup() runs create, start and resume, so the screen is live before the number is typed.
        Activity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(screen, R.id.ra_phone_number, phone);
        // Registration completes asynchronously. Once the flag is set, idle() runs whatever the
        // screen posted on the main looper, such as the starts checked in
        // registrationSignsInStartsXmppAndOpensChatList.
        waitFor(() -> Database.registration().isRegistered());
        idle();
    }

    /** Registers the number from another device, straight at the server; returns its jid and token. */
    private String[] registerElsewhere(String phone, String name) throws IOException {
        // The body carries the number encrypted, a random UUID as the device code and the display
        // name.
        JsonObject body = new JsonObject();
        String token = UUID.randomUUID().toString();
        body.addProperty("phoneNumber", WahdaEncryptor.encryptPhoneNumber(intl(phone)));
        body.addProperty("imei", token);
        body.addProperty("userName", name);
        // The answer is not read further; call() throws on an HTTP error status.
        call("POST", "register", body.toString(), null, null);
        // The jid is built as the tests expect the server to build it: the md5 hex of the
        // international number followed by the token, plus "@wahda". Index 0 is the jid and index
        // 1 the token, the pair that call() and lookUp take as credentials.
        return new String[]{DigestUtils.md5Hex(intl(phone) + token) + "@wahda", token};
    }

    /** The account with this number as another user finds it on the server. */
    private static JsonObject lookUp(String[] asUser, String international) throws IOException {
        // The search list holds one encrypted number, so the answer's data array is read at index
        // 0. An empty answer throws instead of returning.
        JsonObject body = new JsonObject();
        body.add("phoneNumbers", new JsonArray());
        body.getAsJsonArray("phoneNumbers").add(WahdaEncryptor.encryptPhoneNumber(international));
        return call("POST", "contacts/find", body.toString(), asUser[0], asUser[1]).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static String intl(String phone) {
        // Converts a national number to international form for region DE, the region setUp gives
        // the device.
        return Validations.toInternationalFormat(phone, "DE");
    }

    private static JsonObject call(String method, String path, String body, String jid, String token) throws IOException {
        // One request to BASE_URL plus the path, with the whole answer parsed as a JSON object.
        // The identity headers are added only when a jid is given, as for register, and a null
        // body sends no payload. getInputStream throws an IOException on HTTP error statuses, so
        // callers see failures as exceptions.
        HttpURLConnection connection = (HttpURLConnection) new URL(AbstractRequest.BASE_URL + path).openConnection();
        connection.setRequestMethod(method);
        if (jid != null) {
            connection.setRequestProperty("Wahda-Jid", jid);
            connection.setRequestProperty("Wahda-Token", token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The answer is copied byte by byte until read returns -1 and only then decoded as
            // UTF-8, so multi-byte characters stay whole.
            for (int b; (b = in.read()) >= 0; ) out.write(b);
            return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        }
    }

    /** A German mobile number nobody has registered yet, in national form. */
    private String newNumber() {
        // Eight random digits, zero-padded, follow the prefix: nextInt returning 42 gives
        // "015100000042". The numbers are random and are not checked against the server.
        return String.format("0151%08d", mRandom.nextInt(100_000_000));
    }

    /**
     * Setting the text alone submits nothing. Firing IME_ACTION_DONE runs the field's editor
     * action handling, as pressing done on the keyboard would.
     */
    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Returns null when no snackbar is shown. Callers write expected.equals(snackbar(...)), so
     * null simply reads as not yet.
     */
    private static String snackbar(Activity screen) {
        TextView text = screen.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Runs every task queued on the main looper, which Robolectric otherwise leaves pending while
     * the test thread sleeps.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times, draining the main looper and sleeping 10 ms each round, about five
     * seconds in all. The final assertTrue checks once more, so a condition still false fails the
     * test there.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
