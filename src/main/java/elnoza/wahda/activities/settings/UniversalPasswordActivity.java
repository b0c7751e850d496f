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
        UniversalPasswordActivity passwordActivity = this;
        mBinder.enableUniversalRoomPass.setOnClickListener(le -> {
            passwordActivity.showHideUnlockLayout(null);
            passwordActivity.mBinder.crOk.setOnClickListener(le_ -> {
                if (((SettingsViewModel) passwordActivity.mModel).isPasswordValid()) {
                    passwordActivity.mBinder.stRoomUniversalSw.setChecked(!passwordActivity.mBinder.stRoomUniversalSw.isChecked());
                    Database.registration().enableRoomUniversalPassword(passwordActivity.mBinder.stRoomUniversalSw.isChecked());
                    passwordActivity.showHideUnlockLayout(null);
                } else {
                    Alerts.error(R.string.toast_wrong_password);
                }
            });
        });
        mBinder.enableUniversalMessagePass.setOnClickListener(le -> {
            passwordActivity.showHideUnlockLayout(null);
            passwordActivity.mBinder.crOk.setOnClickListener(le_ -> {
                if (((SettingsViewModel) passwordActivity.mModel).isPasswordValid()) {
                    passwordActivity.mBinder.stMessageUniversalSw.setChecked(!passwordActivity.mBinder.stMessageUniversalSw.isChecked());
                    Database.registration().enableMessageUniversalPassword(passwordActivity.mBinder.stMessageUniversalSw.isChecked());
                    passwordActivity.showHideUnlockLayout(null);
                } else {
                    Alerts.error(R.string.toast_wrong_password);
                }
            });
        });
        mBinder.enableUniversalMessageInputPass.setOnClickListener(le -> {
            passwordActivity.showHideUnlockLayout(null);
            passwordActivity.mBinder.crOk.setOnClickListener(le_ -> {
                if (((SettingsViewModel) passwordActivity.mModel).isPasswordValid()) {
                    passwordActivity.mBinder.stMessageUniversalInputSw.setChecked(!passwordActivity.mBinder.stMessageUniversalInputSw.isChecked());
                    Database.registration().enableCreatingMessageUniversal(passwordActivity.mBinder.stMessageUniversalInputSw.isChecked());
                    passwordActivity.showHideUnlockLayout(null);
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

    public void onPasswordIsValid(View view) {
        if (((SettingsViewModel) mModel).isPasswordValid()) {
            showHideUnlockLayout(null);
            showHidePasswordLayout(null);
            UniversalPasswordActivity passwordActivity = this;
            mBinder.cmOk.setOnClickListener(le -> {
                passwordActivity.updatePassword(null);
            });
        } else {
            Alerts.error(R.string.toast_wrong_password);
        }
    }

    /**
     * Stores the new password if both entries match.
     */
    public void updatePassword(View view) {
        if (((SettingsViewModel) mModel).isPasswordMatch()) {
            ((SettingsViewModel) mModel).storePassword();
            showHidePasswordLayout(null);
        } else {
            Alerts.error(R.string.toast_password_match_error);
        }
    }

    public void onResetPasswordClicked(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        UniversalPasswordActivity activity = this;
        builder.setMessage(R.string.set_chats_clear_message)
                .setTitle(R.string.set_chats_clear_data)
                .setPositiveButton(R.string.set_confirm, (d, id) -> {
                    Database.messages().clearAllSecuredData();
                    Database.registration().clearPassword();

                    activity.showHidePasswordLayout(null);
                    activity.mBinder.cmOk.setOnClickListener(le -> {
                        activity.updatePassword(null);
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
        showHideUnlockLayout(null);
        UniversalPasswordActivity activity = this;
        mBinder.crOk.setOnClickListener(le_ -> activity.onPasswordIsValid(null));
    }
}
