/*
 * Home screen base. onCreate sends a user without an account to registration and finishes, so the
 * base class stops before binding. Otherwise it installs the layout's toolbar, wires an
 * ActionBarDrawerToggle to the DrawerLayout and routes drawer taps to the contacts or settings
 * screens. The other lifecycle overrides hand state, configuration and menu events to the toggle.
 * They test for null because the drawer fields stay null on a screen that finished early.
 */
package elnoza.wahda.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import elnoza.wahda.R;
import elnoza.wahda.activities.contact.ContactActivity;
import elnoza.wahda.activities.registration.RegistrationAdActivity;
import elnoza.wahda.activities.settings.SettingsActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.utils.Animations;

/**
 * Base of the home screen: its own toolbar (the theme has no action bar) and the navigation drawer
 * that leads to the contacts and the settings. A user without an account is sent to the
 * registration instead, and this screen closes.
 */
public abstract class AbstractDrawerActivity extends AbstractCompatActivity {

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Checked before the model is made: the models read the account.
        if (!Database.registration().isRegistered()) {
            // finish() does not stop this method: super.onCreate still runs, sees isFinishing()
            // and returns before binding, and the check below then skips the drawer setup.
            startActivity(new Intent(this, RegistrationAdActivity.class));
            finish();
        }
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        // Must come first: getSupportActionBar() below is only non-null once this toolbar is
        // installed.
        setSupportActionBar((Toolbar) findViewById(R.id.mf_toolbar));
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NavigationView navigation = (NavigationView) findViewById(R.id.drawer);
        // The menu is inflated only when the NavigationView has none, so a menu the layout already
        // declares is not added twice.
        if (navigation.getMenu().size() == 0) {
            navigation.inflateMenu(R.menu.drawer_menu);
        }
        navigation.setNavigationItemSelectedListener(this::onDrawerItemSelected);
    }

    /**
     * Opens the screen of a drawer entry; back from it returns here.
     */
    protected boolean onDrawerItemSelected(MenuItem item) {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // Only the contacts and settings entries open a screen. Any other id returns false, so
        // that item is not marked selected.
        Class screen = item.getItemId() == R.id.drawer_contacts ? ContactActivity.class
                : item.getItemId() == R.id.drawer_settings ? SettingsActivity.class : null;
        if (screen == null) {
            return false;
        }
        Animations.showSubActivity(screen, getClass());
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState after the activity's state is restored makes the toolbar icon match the
        // drawer's open or closed state.
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
