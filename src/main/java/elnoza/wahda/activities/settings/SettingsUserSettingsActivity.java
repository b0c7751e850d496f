/*
 * Edits the user's profile. Tapping the picture or the add-image view opens the system document
 * picker for an image, and a chosen image is passed to the settings view model and stored at once.
 * Other profile data is saved only through the menu's save action, and any other menu item leaves
 * the screen.
 */
package elnoza.wahda.activities.settings;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.databinding.SettingsUserSettingsLayoutBinding;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.SettingsViewModel;

/**
 * Activity shows the user's profile settings, including the profile picture. The changes are
 * saved with the Save action.
 */
public class SettingsUserSettingsActivity extends AbstractCompatActivity {
    /**
     * This request code is matched in onActivityResult, so only results from the picker that
     * onImageLoad launches are handled.
     */
    private static final int FILE_MANAGER_RESULT_CODE = 2;
    private SettingsUserSettingsLayoutBinding mBinder;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        getSupportActionBar().setTitle(R.string.set_settings_user);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mBinder.profilePic.setOnClickListener(view -> onImageLoad());
        mBinder.susAddImage.setOnClickListener(view -> onImageLoad());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // below line inflates menu to our Activity
        getMenuInflater().inflate(R.menu.registration_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if( item.getItemId() != R.id.save_action) {
            Animations.backToActivity();
        } else {
            ((SettingsViewModel) mModel).saveProfileData(this);
        }

        return true;
    }

    @Override
    public AbstractViewModel getModel() {
        return new SettingsViewModel(getLayoutId());
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.set_settings_user);
    }

    @Override
    public void setDataBinder(ViewDataBinding dbinder) {
        mBinder = (SettingsUserSettingsLayoutBinding) dbinder;
    }

    /**
     * Launches file browser to select picture from user's device.
     */
    public void onImageLoad() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, FILE_MANAGER_RESULT_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handle the picture selected in the file browser
        if (requestCode == FILE_MANAGER_RESULT_CODE && resultCode == RESULT_OK) {
            // A successful result with no Intent carries no URI, so nothing is fetched or stored.
            if (null != data) {
                // The model is given the URI before storeProfilePic runs. The picture is therefore
                // stored right after selection, without waiting for the save action.
                Uri uri = data.getData();
                ((SettingsViewModel) mModel).fetchImage(uri);
                ((SettingsViewModel) mModel).storeProfilePic(this);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_user_settings_layout;
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }

}
