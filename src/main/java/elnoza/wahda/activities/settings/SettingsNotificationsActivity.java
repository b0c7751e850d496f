/*
 * Keeps the alert, vibrate and popup notification switches of basic, group and secret chats in
 * step with the settings stored through Database.registration(). Each switch listener writes its
 * own setting and may toggle sibling switches, whose listeners then write in turn, so one tap can
 * store several values. A confirmation dialog restores the stored defaults and then checks all
 * nine switches.
 */
package elnoza.wahda.activities.settings;

import android.app.AlertDialog;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.databinding.SettingsNotificationsLayoutBinding;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.SettingsViewModel;

import static elnoza.wahda.enums.NotificationsSettingTypeEnum.*;

/**
 * Activity for modifying alert, vibrate and popup notification settings of basic, group and
 * secret chats.
 */
public class SettingsNotificationsActivity extends AbstractCompatActivity {

    /**
     * Set through setDataBinder. onCreate dereferences it, so it must already hold the binding
     * there.
     */
    SettingsNotificationsLayoutBinding mBinder;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        getSupportActionBar().setTitle(R.string.set_settings_notif);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each chat type (basic, group, secret) has alert, vibrate and popup switches. Turning
        // alert or vibrate on also turns popup on, both stored and on screen. Turning them off
        // leaves popup alone. Popup sets all three to its own value.
        // The switches show the stored values before the listeners are attached, so opening the
        // screen rewrites nothing.
        mBinder.executePendingBindings();
        // Example: with basic alert and popup both off, checking alert stores BASIC_ALERT true and
        // BASIC_POPUP true. Checking the popup switch then fires its listener, which stores all
        // three as true and checks vibrate, whose own listener stores true again.
        mBinder.stnAlertBcSw.setOnCheckedChangeListener((b, isChecked) -> {
            Database.registration().setNotificationSettings(isChecked, BASIC_ALERT);
            if( isChecked) {
                Database.registration().setNotificationSettings(isChecked, BASIC_POPUP);
                mBinder.stnPopupBcSw.setChecked(true);
            }
        });
        mBinder.stnVibrateBcSw.setOnCheckedChangeListener((b, isChecked) -> {
            Database.registration().setNotificationSettings(isChecked, BASIC_VIBRATE);
            if( isChecked) {
                Database.registration().setNotificationSettings(isChecked, BASIC_POPUP);
                mBinder.stnPopupBcSw.setChecked(true);
            }
        });
        mBinder.stnPopupBcSw.setOnCheckedChangeListener((b, isChecked) -> {
            // Example: unchecking popup stores false for all three and unchecks alert and vibrate.
            // Their listeners then store their own false again but, with isChecked false, leave
            // popup alone.
            Database.registration().setNotificationSettings(isChecked, BASIC_ALERT);
            Database.registration().setNotificationSettings(isChecked, BASIC_VIBRATE);
            Database.registration().setNotificationSettings(isChecked, BASIC_POPUP);
            // This cannot loop. setChecked fires a listener only on a real change, and popup
            // already holds isChecked when alert or vibrate calls back.
            mBinder.stnAlertBcSw.setChecked(isChecked);
            mBinder.stnVibrateBcSw.setChecked(isChecked);
        });


        // Group chat switches repeat the basic pattern with the GROUP_ settings and the Gc views.
        mBinder.stnAlertGcSw.setOnCheckedChangeListener((b, isChecked) -> {
            Database.registration().setNotificationSettings(isChecked, GROUP_ALERT);
            if( isChecked) {
                Database.registration().setNotificationSettings(isChecked, GROUP_POPUP);
                mBinder.stnPopupGcSw.setChecked(true);
            }
        });
        mBinder.stnVibrateGcSw.setOnCheckedChangeListener((b, isChecked) -> {
            Database.registration().setNotificationSettings(isChecked, GROUP_VIBRATE);
            if( isChecked) {
                Database.registration().setNotificationSettings(isChecked, GROUP_POPUP);
                mBinder.stnPopupGcSw.setChecked(true);
            }
        });
        mBinder.stnPopupGcSw.setOnCheckedChangeListener((b, isChecked) -> {
            Database.registration().setNotificationSettings(isChecked, GROUP_ALERT);
            Database.registration().setNotificationSettings(isChecked, GROUP_VIBRATE);
            Database.registration().setNotificationSettings(isChecked, GROUP_POPUP);
            mBinder.stnAlertGcSw.setChecked(isChecked);
            mBinder.stnVibrateGcSw.setChecked(isChecked);
        });


        // Secret chat switches repeat the same pattern with the SECRET_ settings and the Sc views.
        mBinder.stnAlertScSw.setOnCheckedChangeListener((b, isChecked) -> {
            Database.registration().setNotificationSettings(isChecked, SECRET_ALERT);
            if( isChecked) {
                Database.registration().setNotificationSettings(isChecked, SECRET_POPUP);
                mBinder.stnPopupScSw.setChecked(true);
            }
        });
        mBinder.stnVibrateScSw.setOnCheckedChangeListener((b, isChecked) -> {
            Database.registration().setNotificationSettings(isChecked, SECRET_VIBRATE);
            if( isChecked) {
                Database.registration().setNotificationSettings(isChecked, SECRET_POPUP);
                mBinder.stnPopupScSw.setChecked(true);
            }
        });
        mBinder.stnPopupScSw.setOnCheckedChangeListener((b, isChecked) -> {
            Database.registration().setNotificationSettings(isChecked, SECRET_ALERT);
            Database.registration().setNotificationSettings(isChecked, SECRET_VIBRATE);
            Database.registration().setNotificationSettings(isChecked, SECRET_POPUP);
            mBinder.stnAlertScSw.setChecked(isChecked);
            mBinder.stnVibrateScSw.setChecked(isChecked);
        });
    }

    /**
     * Any menu item, including the up arrow, leaves through the animation helper.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Animations.backToActivity();
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_notifications_layout;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.set_settings_notif);
    }

    @Override
    public AbstractViewModel getModel() {
        return new SettingsViewModel(getLayoutId());
    }

    @Override
    public void setDataBinder(ViewDataBinding dbinder) {
        mBinder = (SettingsNotificationsLayoutBinding) dbinder;
    }

    /**
     * Show up alert dialog with confirmation for user to confirm his will to restore
     * notification settings to original values.
     * @param view
     */
    public void onNotifRestoreClick(View view) {
        // Nothing changes unless the positive button is pressed, and the negative button only
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.set_settings_notif_restore_message)
                .setTitle(R.string.set_settings_notif_default)
                .setPositiveButton(R.string.set_confirm, (d, w) -> {
                    // Defaults are stored first. Each following setChecked(true) that really flips
                    // a switch also fires that switch's listener, which writes true for every
                    // setting it touches. If a chat's alert was off, checking it checks popup,
                    // which in turn checks vibrate, so the later calls for that chat find the
                    // switches already on and fire nothing.
                    Database.registration().restoreDefaults();
                    mBinder.stnAlertBcSw.setChecked(true);
                    mBinder.stnVibrateBcSw.setChecked(true);
                    mBinder.stnPopupBcSw.setChecked(true);
                    mBinder.stnAlertScSw.setChecked(true);
                    mBinder.stnVibrateScSw.setChecked(true);
                    mBinder.stnPopupScSw.setChecked(true);
                    mBinder.stnAlertGcSw.setChecked(true);
                    mBinder.stnVibrateGcSw.setChecked(true);
                    mBinder.stnPopupGcSw.setChecked(true);
                    // The dialog is dismissed only after both the stored values and the switches
                    // have been updated.
                    d.cancel();
                })
                .setNegativeButton(R.string.set_cancel, (d, w) -> d.cancel());

        builder.show();
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }
}
