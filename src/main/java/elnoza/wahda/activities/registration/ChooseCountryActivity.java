/*
 * Shows the registration country list with a search field in the action bar, and passes each edit
 * of the search text to the registration view model's filter so the list narrows as the user
 * types. Both the toolbar's up item and the back key leave through Animations.backToActivity
 * instead of the platform default.
 */
package elnoza.wahda.activities.registration;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.RegistrationViewModel;

/**
 * Class representing the Activity for choosing the Country during registration. It displays list of
 * all Countries from which user can select his/her country and allows for filtering this list with
 * live search.
 */
public class ChooseCountryActivity extends AbstractCompatActivity implements SearchView.OnQueryTextListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(getString(R.string.ccl_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // below line inflates menu to our Activity
        getMenuInflater().inflate(R.menu.search_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.searchBar).getActionView();
        searchView.setOnQueryTextListener(this);
        // Setting an empty query with submit set to false starts the search empty without firing a
        // submit. Expanding the view right after opens the text field at once instead of showing
        // only the search icon.
        searchView.setQuery("", false);
        searchView.setIconified(false);
        return true;
    }

    @Override
    public AbstractViewModel getModel() {
        return new RegistrationViewModel(getLayoutId());
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.ccl_title);
    }

    @Override
    public void setDataBinder(ViewDataBinding dbinder) {
        // not needed
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Animations.backToActivity();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling that would finish the Activity does
        // not run, and leaving happens only through the animation helper.
        Animations.backToActivity();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit handling, since filtering
        // already happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        ((RegistrationViewModel)mModel).filter(newText);
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_country_layout;
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }


}
