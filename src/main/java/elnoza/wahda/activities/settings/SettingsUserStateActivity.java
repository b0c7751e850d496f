/*
 * Shows a settings screen whose content can be filtered from a search field in the toolbar menu.
 * The model is a SettingsViewModel built with this screen's layout id, and every change to the
 * query text is passed to its filter method. Selecting any options item goes back to the previous
 * activity.
 */
package elnoza.wahda.activities.settings;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.SettingsViewModel;

public class SettingsUserStateActivity extends AbstractCompatActivity implements SearchView.OnQueryTextListener {

    @Override
    public int getLayoutId() {
        return R.layout.setttings_user_state_layout;
    }

    @Override
    public void setDataBinder(ViewDataBinding binder) {
    }

    @Override
    public AbstractViewModel getModel() {
        // The model gets this screen's layout id, so it is built for the state list shown here.
        return new SettingsViewModel(getLayoutId());
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.set_change_state_short);
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.set_change_state_short);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, not only the up arrow, leads back, and returning true marks it handled.
        Animations.backToActivity();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem search = menu.findItem(R.id.searchBar);
        SearchView searchView = (SearchView) search.getActionView();

        // Registers this activity so each keystroke reaches onQueryTextChange below.
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default, since filtering already
        // happens on every change.
        return false;
    }

    /**
     * mModel is the instance returned by getModel, cast back to SettingsViewModel to filter on the
     * new text; true marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        ((SettingsViewModel) mModel).filter(newText);
        return true;
    }
}
