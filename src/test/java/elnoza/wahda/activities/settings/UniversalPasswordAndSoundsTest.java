/*
 * Robolectric tests of the universal password screen, the sound picker, the stored notification
 * defaults and the password rules in SettingsViewModel. Each test starts from a registered
 * account. The password tests check that every protected action prompts for the stored password
 * and that the prompt clears after a correct entry. The sound test installs a fake "media"
 * provider listing one device ringtone, so the picker shows that tone beside the app's own.
 * Results are checked on the stored account.
 */
package elnoza.wahda.activities.settings;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import elnoza.wahda.R;
import elnoza.wahda.data.Database;
import elnoza.wahda.enums.NotificationsSettingTypeEnum;
import elnoza.wahda.enums.SoundTypeEnum;
import elnoza.wahda.view.models.SettingsViewModel;

import static elnoza.wahda.activities.settings.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UniversalPasswordAndSoundsTest {

    /**
     * Resource URIs of the app's bundled tones. The tests use them to set sounds and to compare
     * stored paths against.
     */
    private static final String ALERT = "android.resource://elnoza.wahda/raw/alert";
    private static final String RINGTONE = "android.resource://elnoza.wahda/raw/ringtone";

    /** The device's ringtones: one besides the app's own tone. */
    public static class DeviceTones extends Accounts.Rows {
        @Override
        protected Cursor rows(Uri uri) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "title", "uri", "title_key"});
            if (uri.toString().contains("internal")) rows.addRow(new Object[]{7, "Marimba", "content://media/internal/audio/media", "m"});
            return rows;
        }
    }

    @Before
    public void setUp() {
        register();
    }

    @Test
    public void eachUseOfTheUniversalPasswordAsksForIt() {
        // The password is stored before the screen opens, so every switch on it asks for the
        // password.
        Database.registration().createUniversalPassword("2468");
        UniversalPasswordActivity screen = open(UniversalPasswordActivity.class, null);
        Switch rooms = screen.findViewById(R.id.st_room_universal_sw);

        // Enabling the room password opens the unlock prompt. A wrong entry shows a snackbar and
        // leaves both the switch and the stored flag off.
        screen.findViewById(R.id.enable_universal_room_pass).performClick();
        type(screen, R.id.st_unlock_password, "1357");
        screen.findViewById(R.id.cr_ok).performClick();
        assertEquals("Wrong password", snack(screen));
        assertFalse(rooms.isChecked() || account().isRoomPassword());

        type(screen, R.id.st_unlock_password, "2468");
        screen.findViewById(R.id.cr_ok).performClick();
        assertTrue(rooms.isChecked() && account().isRoomPassword());
        // After a correct entry the prompt field is empty, so the next prompt does not start with
        // the old text.
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.st_unlock_password));

        // The message-input switch goes through the same prompt. The asserts check that afterwards
        // creating is enabled while the message-password flag is false.
        screen.findViewById(R.id.enable_universal_message_input_pass).performClick();
        type(screen, R.id.st_unlock_password, "2468");
        screen.findViewById(R.id.cr_ok).performClick();
        assertTrue(account().isCreatingEnabled());
        assertFalse(account().isMessagePassword());
    }

    @Test
    public void passwordIsChangedWithTheOldOneAndResetAfterConfirming() {
        Database.registration().createUniversalPassword("2468");
        UniversalPasswordActivity screen = open(UniversalPasswordActivity.class, null);

        // Changing the password first asks for the old one, then for the new one twice.
        screen.findViewById(R.id.st_change_password).performClick();
        type(screen, R.id.st_unlock_password, "2468");
        screen.findViewById(R.id.cr_ok).performClick();
        type(screen, R.id.st_password, "8642");
        type(screen, R.id.st_password_rep, "8642");
        screen.findViewById(R.id.cm_ok).performClick();
        assertEquals("8642", account().getUniversalPassword());

        // On this screen the clear-data title resets the password, and only after the positive
        // button.
        screen.findViewById(R.id.st_clear_data_title).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(account().hasUniverzalPassword());
    }

    @Test
    public void aPreviewedSoundIsPickedAndSaved() {
        // Every media source is reported as lasting 300 ms with no preparation delay, so
        // ShadowMediaPlayer can prepare the tone previews.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Robolectric.setupContentProvider(DeviceTones.class, "media");
        SettingsNotificationsActivity notifications = open(SettingsNotificationsActivity.class, null);
        notifications.findViewById(R.id.stn_call_sound).performClick();
        SettingsSoundsActivity screen = open(SettingsSoundsActivity.class, next(notifications));
        ListView sounds = screen.findViewById(R.id.sounds_list);
        // Two rows, the app's own tone and the provider's one row, with the first row checked at
        // the start.
        assertEquals(2, sounds.getCount());
        assertTrue(radio(sounds, 0).isChecked());

        // Tapping the second row moves the check mark from the first row to it.
        tapRow(sounds, 1);
        assertTrue(radio(sounds, 1).isChecked());
        assertFalse(radio(sounds, 0).isChecked());
        // Saving stores the picked tone as the call sound, leaves the video-call sound at
        // RINGTONE, and returns to the notifications screen.
        shadowOf(screen).clickMenuItem(R.id.save_action);
        assertEquals("content://media/internal/audio/media/7", account().getCallSoundPath());
        assertEquals(RINGTONE, account().getVideoCallSoundPath());
        assertEquals(SettingsNotificationsActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void defaultsAreEveryAlertOnWithTheAppTones() {
        // Changes one notification toggle and two sounds away from their defaults before
        // restoring.
        Database.registration().setNotificationSettings(false, NotificationsSettingTypeEnum.SECRET_VIBRATE);
        Database.registration().saveSound(SoundTypeEnum.GROUP, RINGTONE);
        Database.registration().saveSound(SoundTypeEnum.VIDEO_CALL, ALERT);

        Database.registration().restoreDefaults();

        // Restoring turns the secret-chat vibrate and alert and the broadcast popup back on, sets
        // the group sound back to ALERT and the video-call sound back to RINGTONE.
        assertTrue(account().isScVibrate() && account().isScAlert() && account().isBcPopup());
        assertEquals(ALERT, account().getGcPath());
        assertEquals(RINGTONE, account().getVideoCallSoundPath());
    }

    @Test
    public void universalPasswordRules() {
        // Traced steps: with both fields null the passwords do not match; "2468" alone is not
        // valid; adding a matching repeat makes them match; storePassword makes the password
        // valid; changing it to "24680" makes it invalid again.
        SettingsViewModel model = new SettingsViewModel();
        model.setPassword(null);
        model.setPasswordRep(null);
        assertFalse(model.isPasswordMatch());
        model.setPassword("2468");
        assertFalse(model.isPasswordValid());
        model.setPasswordRep("2468");
        assertTrue(model.isPasswordMatch());
        model.storePassword();
        assertTrue(model.isPasswordValid());
        model.setPassword("24680");
        assertFalse(model.isPasswordValid());
    }

    /**
     * The RadioButton is the second child of a row view built fresh from the adapter, so it
     * reflects the adapter's current checked state.
     */
    private static RadioButton radio(ListView list, int position) {
        return (RadioButton) ((ViewGroup) list.getAdapter().getView(position, null, list)).getChildAt(1);
    }
}
