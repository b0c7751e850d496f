/*
 * Lets the user turn three universal-password switches on or off and set, change or reset the
 * password. Each action first asks for the current password in an unlock panel. The crOk and cmOk
 * buttons are shared, and each flow assigns them a new click listener, so what a confirm does
 * depends on the row or action the user chose last. The showHide methods reset the model's entered
 * values and run the panel animations, and each flow calls them once to open a panel and again
 * after success. Switch states and password clearing are persisted through
 * Database.registration().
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
import elnoza.wahda.databinding.SettingsUniversalPasswordLayoutBinding;
import elnoza.wahda.utils.Alerts;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.SettingsViewModel;

public class UniversalPasswordActivity extends AbstractCompatActivity {
    /**
     * Assigned in setDataBinder; onCreate uses it right after super.onCreate, so the binding has
     * to be delivered by then.
     */
    SettingsUniversalPasswordLayoutBinding mBinder;

    @Override
    public int getLayoutId() {
        return R.layout.settings_universal_password_layout;
    }

    @Override
    public void setDataBinder(ViewDataBinding binder) {
        mBinder = (SettingsUniversalPasswordLayoutBinding) binder;
    }

    @Override
    public AbstractViewModel getModel() {
        return new SettingsViewModel();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.set_universal_pass_title);
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.set_universal_pass_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The switch flips only after the password checks out, and its new checked state is what
        // gets stored. Example: off plus a valid password gives checked true, then
        // enableRoomUniversalPassword(true), then the panel closes. A wrong password keeps the
        // panel open and shows an error.
        mBinder.enableUniversalRoomPass.setOnClickListener(v -> {
            showHideUnlockLayout(null);
            mBinder.crOk.setOnClickListener(ok -> {
                if (((SettingsViewModel) mModel).isPasswordValid()) {
                    mBinder.stRoomUniversalSw.setChecked(!mBinder.stRoomUniversalSw.isChecked());
                    Database.registration().enableRoomUniversalPassword(mBinder.stRoomUniversalSw.isChecked());
                    showHideUnlockLayout(null);
                } else {
                    Alerts.error(R.string.toast_wrong_password);
                }
            });
        });
        // Same flow as the room row, but for the message switch and
        // enableMessageUniversalPassword.
        mBinder.enableUniversalMessagePass.setOnClickListener(v -> {
            showHideUnlockLayout(null);
            mBinder.crOk.setOnClickListener(ok -> {
                if (((SettingsViewModel) mModel).isPasswordValid()) {
                    mBinder.stMessageUniversalSw.setChecked(!mBinder.stMessageUniversalSw.isChecked());
                    Database.registration().enableMessageUniversalPassword(mBinder.stMessageUniversalSw.isChecked());
                    showHideUnlockLayout(null);
                } else {
                    Alerts.error(R.string.toast_wrong_password);
                }
            });
        });
        // Same flow again, for the message-input switch and enableCreatingMessageUniversal.
        mBinder.enableUniversalMessageInputPass.setOnClickListener(v -> {
            showHideUnlockLayout(null);
            mBinder.crOk.setOnClickListener(ok -> {
                if (((SettingsViewModel) mModel).isPasswordValid()) {
                    mBinder.stMessageUniversalInputSw.setChecked(!mBinder.stMessageUniversalInputSw.isChecked());
                    Database.registration().enableCreatingMessageUniversal(mBinder.stMessageUniversalInputSw.isChecked());
                    showHideUnlockLayout(null);
                } else {
                    Alerts.error(R.string.toast_wrong_password);
                }
            });
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Animations.backToActivity();
        return true;
    }

    ///////// Enable Password ///////
    public void showHidePasswordLayout(View view) {
        ((SettingsViewModel) mModel).resetValues();
        // Values are reset before the animation, so the panel never shows stale entries; the three
        // rows get decreasing value pairs, 120/-30, 80/-20 and 40/-10.
        Animations.visibility(mBinder.cmPasswordLayout);
        Animations.translationY(mBinder.cmPassword, 120, -30);
        Animations.translationY(mBinder.cmPasswordRep, 80, -20);
        Animations.translationY(mBinder.cmButtonsLayout, 40, -10);
    }

    public void showHideUnlockLayout(View view) {
        ((SettingsViewModel) mModel).resetValues();
        Animations.visibility(mBinder.cmUnlockLayout);
        Animations.translationY(mBinder.cmUnlockPassword, 80, -20);
        Animations.translationY(mBinder.cmUnlockButtonsLayout, 40, -10);
    }

    /**
     * Second step of changing the password: the unlock panel closes, the new-password panel opens
     * and cmOk is pointed at updatePassword.
     */
    public void onPasswordIsValid(View view) {
        if (((SettingsViewModel) mModel).isPasswordValid()) {
            showHideUnlockLayout(null);
            showHidePasswordLayout(null);
            mBinder.cmOk.setOnClickListener(ok -> {
                updatePassword(null);
            });
        } else {
            Alerts.error(R.string.toast_wrong_password);
        }
    }

    /**
     * Stores the new password if both entries match.
     */
    public void updatePassword(View view) {
        // On a mismatch the panel stays open with the entries kept, so the user can correct them.
        if (((SettingsViewModel) mModel).isPasswordMatch()) {
            ((SettingsViewModel) mModel).storePassword();
            showHidePasswordLayout(null);
        } else {
            Alerts.error(R.string.toast_password_match_error);
        }
    }

    /**
     * After confirmation, all secured message data and the stored password are cleared. The
     * new-password panel then opens with cmOk wired to updatePassword, so a new password can be
     * set at once. Cancel only dismisses the dialog.
     */
    public void onResetPasswordClicked(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.set_chats_clear_message)
                .setTitle(R.string.set_chats_clear_data)
                .setPositiveButton(R.string.set_confirm, (d, id) -> {
                    Database.messages().clearAllSecuredData();
                    Database.registration().clearPassword();

                    showHidePasswordLayout(null);
                    mBinder.cmOk.setOnClickListener(ok -> {
                        updatePassword(null);
                    });
                    d.cancel();
                })
                .setNegativeButton(R.string.set_cancel, (d, id) -> {
                    d.cancel();
                });

        builder.show();
    }


    ////////// Universal Password Check ///////////
    public void onUnlockPasswordChange(View view) {
        // First step of changing the password: crOk is wired to onPasswordIsValid, replacing any
        // switch listener set earlier.
        showHideUnlockLayout(null);
        mBinder.crOk.setOnClickListener(ok -> onPasswordIsValid(null));
    }
}
