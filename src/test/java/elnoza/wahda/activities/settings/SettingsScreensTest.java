/*
 * Robolectric tests of SettingsActivity and the sub-screens it starts. setUp registers the
 * account, stores two contacts and opens the settings screen. Each test then clicks controls and
 * checks the result in three places: the stored account or database rows, the XMPP sends counted
 * by xmppMessages, and the intents the screen starts. A sub-screen is opened by building its
 * activity from the intent that next returns, the way the device would open it.
 */
package elnoza.wahda.activities.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import elnoza.wahda.R;
import elnoza.wahda.data.Database;
import elnoza.wahda.enums.MessageStateEnum;

import static elnoza.wahda.activities.settings.Accounts.*;
import static org.junit.Assert.*;

/**
 * The settings screen as the drawer opens it, and its sub-screens as it opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Id of the first contact, used as the only member of the room in the chat-clearing test.
     */
    private long mAnna;
    private SettingsActivity mSettings;

    @Before
    public void setUp() {
        register();
        // The two phone numbers differ, so contact() can read each id back by its number.
        mAnna = contact("Anna", "+41 44 668 18 01");
        contact("Bob", "+41 44 668 18 02");
        mSettings = open(SettingsActivity.class, null);
    }

    @Test
    public void goingInvisibleIsStoredAndToldToEveryContact() {
        // The switch starts checked and nothing has been sent yet. One click then sets the account
        // to all-hidden and marks the contacts hidden.
        Switch visible = mSettings.findViewById(R.id.st_user_state_sw);
        assertTrue(visible.isChecked());
        assertEquals(0, xmppMessages());

        visible.performClick();

        assertTrue(account().isAllHidden());
        assertTrue(Database.contacts().getContact("+41 44 668 18 02").isHidden());
        // Two sends, one for each of the two contacts stored in setUp.
        assertEquals(2, xmppMessages());
        // A freshly built screen shows the switch unchecked, so its state is read from storage
        // rather than left over from the first screen.
        assertFalse(((Switch) open(SettingsActivity.class, null).findViewById(R.id.st_user_state_sw)).isChecked());
    }

    @Test
    public void clearingAllChatsAsksFirst() {
        // A room whose only member is the first contact, holding one message with id "s1".
        Long room = Database.messages().addRoom(Collections.singletonList(mAnna), false, "");
        Database.messages().addMessage(room, "anna@wahda", "s1", "hi", MessageStateEnum.SEEN);

        mSettings.findViewById(R.id.st_clear_data_title).performClick();
        // Cancelling keeps the message, so the chats are cleared only after the positive button.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Database.messages().hasMessage("s1"));
        mSettings.findViewById(R.id.st_clear_data_title).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(Database.messages().hasMessage("s1"));
    }

    @Test
    public void universalPasswordIsSetInThePanelThenOpensItsSettings() {
        // With no password stored yet, tapping the title reveals the inline password panel.
        mSettings.findViewById(R.id.st_passwords_title).performClick();
        assertEquals(View.VISIBLE, mSettings.findViewById(R.id.cm_password_layout).getVisibility());

        type(mSettings, R.id.st_password, "2468");
        // The repeat differs in its last digit, so a snackbar reports the mismatch and nothing is
        // stored.
        type(mSettings, R.id.st_password_rep, "2460");
        mSettings.findViewById(R.id.cm_ok).performClick();
        assertEquals("The passwords don't match", snack(mSettings));
        assertFalse(account().hasUniverzalPassword());

        // Only the repeat is retyped, because the first field still holds "2468".
        type(mSettings, R.id.st_password_rep, "2468");
        mSettings.findViewById(R.id.cm_ok).performClick();
        assertEquals("2468", account().getUniversalPassword());
        // Once a password is stored, saving moves on to UniversalPasswordActivity. Tapping the
        // title again goes straight there instead of reopening the panel.
        assertEquals(UniversalPasswordActivity.class.getName(), next(mSettings).getComponent().getClassName());
        mSettings.findViewById(R.id.st_passwords_title).performClick();
        assertEquals(UniversalPasswordActivity.class.getName(), next(mSettings).getComponent().getClassName());
    }

    @Test
    public void contactsAreSearchedForTheOnlineState() {
        mSettings.findViewById(android.R.id.summary).performClick();
        SettingsUserStateActivity state = open(SettingsUserStateActivity.class, next(mSettings));
        ListView users = state.findViewById(R.id.user_state_list);
        // Both contacts from setUp are listed before any search.
        assertEquals(2, users.getCount());

        // "ann" narrows the list to one row, an unmatched query empties it, and an empty query
        // restores both rows.
        search(state, "ann");
        assertEquals(1, users.getCount());
        search(state, "nobody");
        assertEquals(0, users.getCount());
        search(state, "");
        assertEquals(2, users.getCount());
    }

    @Test
    public void notificationSwitchesAreStoredAndDefaultsRestored() {
        mSettings.findViewById(R.id.st_notif_title).performClick();
        // Kept so the same intent can open the notifications screen a second time further down.
        Intent toNotifications = next(mSettings);
        SettingsNotificationsActivity notifications = open(SettingsNotificationsActivity.class, toNotifications);

        // After one click on the broadcast popup switch, the alert, vibrate and popup flags for
        // broadcasts are all false.
        notifications.findViewById(R.id.stn_popup_bc_sw).performClick();
        assertFalse(account().isBcAlert() || account().isBcVibrate() || account().isBcPopup());
        // Turning off the group alert leaves the group popup on.
        notifications.findViewById(R.id.stn_alert_gc_sw).performClick();
        assertFalse(account().isGcAlert());
        assertTrue(account().isGcPopup());
        // Clicks through the activity's binding field instead of findViewById.
        notifications.mBinder.stnPopupScSw.performClick();
        assertFalse(account().isScPopup());

        // The reopened screen shows the stored values: group alert and secret-chat popup off,
        // group popup on.
        SettingsNotificationsActivity again = open(SettingsNotificationsActivity.class, toNotifications);
        assertFalse(account().isGcAlert());
        assertFalse(((Switch) again.findViewById(R.id.stn_alert_gc_sw)).isChecked());
        assertFalse(again.mBinder.stnPopupScSw.isChecked());
        assertTrue(again.mBinder.stnPopupGcSw.isChecked());

        // Restoring asks first; after the positive button the broadcast alert, broadcast popup and
        // group alert flags are all back on.
        again.findViewById(R.id.st_restore).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(account().isBcAlert() && account().isBcPopup() && account().isGcAlert());

        // The basic sound row opens SettingsSoundsActivity with the "type" extra set to "BASIC".
        again.findViewById(R.id.stn_basic_sound).performClick();
        Intent sounds = next(again);
        assertEquals(SettingsSoundsActivity.class.getName(), sounds.getComponent().getClassName());
        assertEquals("BASIC", sounds.getStringExtra("type"));
    }
}
