package elnoza.wahda.activities.settings;

import android.app.AlertDialog;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.databinding.SettingsLayoutBinding;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.SettingsViewModel;

/**
 * Root Activity showing settings menu to the user from which various sub-settings can be accessed.
 * These include setting user status, notifications, user information, security and more.
 */
public class SettingsActivity extends AbstractCompatActivity {

    /**
     * Assigned in setDataBinder and read in onCreate after super.onCreate, so it must be set by
     * then.
     */
    SettingsLayoutBinding mBinder;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        getSupportActionBar().setTitle(R.string.set_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((SettingsViewModel) mModel).setBinder(mBinder);

        // The first bind sets the switch before the listener is attached, so only later changes
        // send the new checked state to the model as the offline status.
        mBinder.executePendingBindings();
        mBinder.stUserStateSw.setOnCheckedChangeListener((b, i) -> ((SettingsViewModel) mModel).setOfflineStatus(this, i));
    }

    /**
     * The item is not checked: any menu item, including the up arrow, goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Animations.backToActivity();
        return true;
    }

    @Override
    public AbstractViewModel getModel() {
        return new SettingsViewModel(getLayoutId());
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.set_title);
    }

    /**
     * Redirect user to {@link SettingsUserStateActivity} to chose one of the default user states
     * or set up a custom one.
     * @param view
     */
    public void onChangeStateUserListClick(View view) {
        // Each sub-settings screen opened from here gets the current model.
        Animations.showSubActivity(SettingsUserStateActivity.class, getClass(), mModel);
    }

    /**
     * Redirect user to {@link SettingsNotificationsActivity} to modify notification settings.
     * @param view
     */
    public void onUserClickNotifications(View view) {
        Animations.showSubActivity(SettingsNotificationsActivity.class, getClass(), mModel);
    }

    /**
     * Redirect user to {@link SettingsUserSettingsActivity} to edit user information.
     * @param view
     */
    public void onUserClickUser(View view) {
        Animations.showSubActivity(SettingsUserSettingsActivity.class, getClass(), mModel);
    }

    /**
     * Show up alert dialog with confirmation for user to confirm his will to delete all
     * chats or data.
     * @param view
     */
    public void onClearClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.set_chats_clear_message)
                .setTitle(R.string.set_chats_clear_data)
                .setPositiveButton(R.string.set_confirm, (d, w) -> {
                    Database.messages().clearAllMessages();
                    d.cancel();
                })
                .setNegativeButton(R.string.set_cancel, (d, w) -> d.cancel());

        builder.show();
    }

    /**
     * Redirect users to {@link SettingsSessionsActivity} to show them currently active sessions
     * on their account.
     * @param view
     */
    public void onActiveSessionsClick(View view) {
        Animations.showSubActivity(SettingsSessionsActivity.class, getClass(), mModel);
    }

    /**
     * Check if user has universal password set up. If so, take him to {@link UniversalPasswordActivity}
     * where he can modify his password. If not, show a popup with button for setting password.
     * @param view
     */
    public void onUniversalPasswordClick(View view) {
        // Without a universal password the inline password layout is toggled and no screen opens.
        if (!Database.registration().getAccount().hasUniverzalPassword()) {
            ((SettingsViewModel) mModel).showHidePasswordLayout();
        } else {
            // This overload passes no model, only the target and SettingsActivity as parent.
            Animations.showSubActivity(UniversalPasswordActivity.class, SettingsActivity.class);
        }
    }

    @Override
    public void setDataBinder(ViewDataBinding dbinder) {
        mBinder = (SettingsLayoutBinding) dbinder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_layout;
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }


}
