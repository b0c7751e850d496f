/*
 * Screen for adding a contact by phone number, driven by the RegistrationViewModel that getModel
 * builds for this layout. onCreate passes the network country ISO code from TelephonyManager to
 * the model's fetchCurrentCountryCode. It then makes the keyboard's Done action call addContact.
 * Any menu item other than Up also calls addContact. The country button opens
 * ChooseCountryActivity and passes the same model along.
 */
package elnoza.wahda.activities.chat;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.activities.registration.ChooseCountryActivity;
import elnoza.wahda.databinding.AddMemberLayoutBinding;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.RegistrationViewModel;

public class AddMemberActivity extends AbstractCompatActivity {
    AddMemberLayoutBinding mBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mModel and mBinder are used right after super.onCreate, so both must already be set by
        // then.
        getSupportActionBar().setTitle(R.string.aml_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        ((RegistrationViewModel)mModel).fetchCurrentCountryCode(telephonyManager.getNetworkCountryIso());
        mBinder.amPhoneNumber.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                ((RegistrationViewModel)mModel).addContact(this);
            }
            // Returning false leaves the editor action unconsumed, so the default Done handling
            // still runs after addContact.
            return false;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.registration_menu, menu);
        return true;
    }

    @Override
    public AbstractViewModel getModel() {
        return new RegistrationViewModel(getLayoutId());
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.aml_title);
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }

    @Override
    public void setDataBinder(ViewDataBinding binder) {
        mBinder = (AddMemberLayoutBinding)binder;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes back through Animations.backToActivity, and every other item submits the
        // contact.
        if(item.getItemId() == android.R.id.home) {
            Animations.backToActivity();
        } else {
            ((RegistrationViewModel)mModel).addContact(this);
        }

        // Returns true on both paths, so every selection counts as handled here.
        return true;
    }

    public void onChooseCountryClicked(View view) {
        Animations.showSubActivity(ChooseCountryActivity.class, getClass(), mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_member_layout;
    }
}
