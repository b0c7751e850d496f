package elnoza.wahda.activities.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import elnoza.wahda.R;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.databinding.SettingsNotificationsLayoutBinding;
import elnoza.wahda.enums.MessageStateEnum;

import static android.os.Looper.getMainLooper;
import static elnoza.wahda.activities.settings.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screens as the drawer's Settings entry opens them, and the sub-screens as Settings
 * opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private long mAnna;
    private long mBob;

    @Before
    public void setUp() {
        register();
        mAnna = contact("Anna", "+41446681801");
        mBob = contact("Bob", "+41446681802");
    }

    @Test
    public void goingInvisibleIsStoredAndToldToEveryContact() {
        SettingsActivity settings = open(SettingsActivity.class, null);
        Switch visible = settings.findViewById(R.id.st_user_state_sw);
        assertTrue(visible.isChecked());
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());

        visible.performClick();

        assertTrue(account().isAllHidden());
        assertTrue(Database.contacts().getContact("+41446681802").isHidden());
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertFalse(((Switch) open(SettingsActivity.class, null).findViewById(R.id.st_user_state_sw)).isChecked());
    }

    @Test
    public void clearingAllChatsAsksFirst() {
        Long room = Database.messages().addRoom(java.util.Collections.singletonList(mAnna), false, "");
        Database.messages().addMessage(room, "41446681801@wahda", "s1", "hi", MessageStateEnum.SEEN);
        SettingsActivity settings = open(SettingsActivity.class, null);

        settings.findViewById(R.id.st_clear_data_title).performClick();
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Database.messages().hasMessage("s1"));
        settings.findViewById(R.id.st_clear_data_title).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(Database.messages().hasMessage("s1"));
    }

    @Test
    public void universalPasswordIsSetInThePanelThenOpensItsSettings() {
        SettingsActivity settings = open(SettingsActivity.class, null);
        settings.findViewById(R.id.st_passwords_title).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cm_password_layout).getVisibility());

        type(settings, R.id.st_password, "2468");
        type(settings, R.id.st_password_rep, "2460");
        settings.findViewById(R.id.cm_ok).performClick();
        assertEquals("The passwords don't match", snack(settings));
        assertFalse(account().hasUniverzalPassword());

        type(settings, R.id.st_password_rep, "2468");
        settings.findViewById(R.id.cm_ok).performClick();
        assertEquals("2468", account().getUniversalPassword());
        assertEquals(UniversalPasswordActivity.class.getName(), next(settings).getComponent().getClassName());

        settings.findViewById(R.id.st_passwords_title).performClick();
        assertEquals(UniversalPasswordActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void myOnlineStateIsHiddenFromOneContact() {
        SettingsActivity settings = open(SettingsActivity.class, null);
        settings.findViewById(android.R.id.summary).performClick();
        SettingsUserStateActivity state = open(SettingsUserStateActivity.class, next(settings));
        ListView users = state.findViewById(R.id.user_state_list);
        assertEquals(2, users.getCount());

        tapRow(users, 1);
        assertTrue(Database.contacts().getContact("+41446681802").isHidden());
        assertFalse(Database.contacts().getContact("+41446681801").isHidden());

        search(state, "ann");
        assertEquals(1, users.getCount());
    }

    @Test
    public void notificationSwitchesAreStoredAndDefaultsRestored() {
        SettingsActivity settings = open(SettingsActivity.class, null);
        settings.findViewById(R.id.st_notif_title).performClick();
        Intent toNotifications = next(settings);
        SettingsNotificationsLayoutBinding b = binding(open(SettingsNotificationsActivity.class, toNotifications));

        b.stnPopupBcSw.performClick();
        assertFalse(account().isBcAlert() || account().isBcVibrate() || account().isBcPopup());
        b.stnAlertGcSw.performClick();
        assertFalse(account().isGcAlert());
        assertTrue(account().isGcPopup());

        SettingsNotificationsActivity again = open(SettingsNotificationsActivity.class, toNotifications);
        b = binding(again);
        assertFalse(account().isGcAlert());
        assertFalse(b.stnAlertGcSw.isChecked());
        assertTrue(b.stnVibrateGcSw.isChecked());

        again.findViewById(R.id.st_restore).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(account().isBcAlert() && account().isBcPopup() && account().isGcAlert());
        assertTrue(b.stnAlertBcSw.isChecked());

        again.findViewById(R.id.stn_basic_sound).performClick();
        Intent sounds = next(again);
        assertEquals(SettingsSoundsActivity.class.getName(), sounds.getComponent().getClassName());
        assertEquals("BASIC", sounds.getStringExtra("type"));
    }

    static AccountRealm account() {
        return Database.registration().getAccount();
    }

    static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static void type(android.app.Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static void confirm(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String snack(android.app.Activity screen) {
        shadowOf(getMainLooper()).idle();
        return ((TextView) screen.findViewById(R.id.snackbar_text)).getText().toString();
    }
}
