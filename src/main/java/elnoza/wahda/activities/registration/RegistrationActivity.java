/*
 * Lets the user enter a phone number during registration. On creation the view model is given the
 * network country code, and the number is saved either from the keyboard's Done action or from any
 * options menu item. Links open the terms or privacy document screens, and the country picker is
 * opened with this screen's model. When state is saved, the model is wrapped with Parceler into
 * the Bundle under this class's name.
 */
package elnoza.wahda.activities.registration;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.util.HashMap;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.activities.DocumentActivity;
import elnoza.wahda.databinding.AddPhoneLayoutBinding;
import elnoza.wahda.enums.DocumentTypeEnum;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.RegistrationViewModel;

import org.parceler.Parcels;

/**
 * Activity that allows the user to set up their phone number. When the Activity state is saved,
 * its model is stored to the Bundle.
 */
public class RegistrationActivity extends AbstractCompatActivity {

    AddPhoneLayoutBinding mBinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(getString(R.string.sfl_title));

        // The ISO country code of the network the device is registered on seeds the view model's
        // current country.
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        ((RegistrationViewModel) mModel).fetchCurrentCountryCode(manager.getNetworkCountryIso());

        mBinder.raPhoneNumber.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((RegistrationViewModel) mModel).save(this);
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs after the save.
                return false;
            }
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // below line inflates menu to our Activity
        getMenuInflater().inflate(R.menu.registration_menu, menu);

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key is this class's full name, so any code that reads the model back from the Bundle
        // must use the same key.
        outState.putParcelable(this.getClass().getName(), Parcels.wrap(mModel));
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_phone_layout;
    }

    @Override
    public AbstractViewModel getModel() {
        return new RegistrationViewModel(getLayoutId());
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.sfl_title);
    }

    @Override
    public void setDataBinder(ViewDataBinding dbinder) {
        mBinder = (AddPhoneLayoutBinding) dbinder;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Every selected menu item leads to a save because the item id is not checked, and returning
     * true marks the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ((RegistrationViewModel) mModel).save(this);
        return true;
    }

    /**
     * Redirect user to {@link DocumentActivity} to show Terms and Conditions to the user.
     * @param view
     */
    public void onTermsAndConditions(View view) {
        // The double-brace map is an anonymous HashMap subclass holding one entry: the document
        // type's enum name under the key "document". It is handed to showSubActivity together with
        // the target and calling classes.
        Animations.showSubActivity(DocumentActivity.class, getClass(), new HashMap<String, String>() {
            {put("document", DocumentTypeEnum.TERMS_AND_CONDITIONS.name());}
        });
    }

    /**
     * Redirect user to {@link DocumentActivity} to show Privacy Policy to the user.
     * @param view
     */
    public void onPrivacyPolicy(View view) {
        Animations.showSubActivity(DocumentActivity.class, getClass(), new HashMap<String, String>() {
            {put("document", DocumentTypeEnum.PRIVACY_POLICY.name());}
        });
    }

    public void onChooseCountryClicked(View view) {
        // Unlike the document links, this call hands over the model itself instead of a string
        // map.
        Animations.showSubActivity(ChooseCountryActivity.class, getClass(), mModel);
    }

}
