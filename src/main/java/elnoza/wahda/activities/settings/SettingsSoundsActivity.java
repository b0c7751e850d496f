package elnoza.wahda.activities.settings;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.enums.SoundTypeEnum;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.SettingsViewModel;

/**
 * Activity for choosing a notification sound. Activity must be opened with a bundle containing
 * the name of a {@link SoundTypeEnum} under the "type" key to determine which sound is being modified.
 */
public class SettingsSoundsActivity extends AbstractCompatActivity {

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        getSupportActionBar().setTitle(R.string.set_settings_sounds_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((SettingsViewModel) mModel).fetchSoundType(SoundTypeEnum.valueOf(getIntent().getExtras()
                .getString("type")));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // below line inflates menu to our Activity
        getMenuInflater().inflate(R.menu.registration_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save stores the sound and stays on the screen. Any other item, including up, goes back
        // without saving.
        if( item.getItemId() != R.id.save_action) {
            Animations.backToActivity();
        } else {
            ((SettingsViewModel) mModel).saveSound();
        }

        ((SettingsViewModel) mModel).stopMediaPlayer();

        return true;
    }

    @Override
    public AbstractViewModel getModel() {
        // Unlike the other screens, this model is built without the layout id.
        return new SettingsViewModel();
    }

    @Override
    public void setDataBinder(ViewDataBinding dbinder) {
        // not needed
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.set_settings_sounds_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_sounds_layout;
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }

}
