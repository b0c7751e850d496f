package elnoza.wahda.activities.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;

/**
 * {@link Activity} which shows the first registration page to the user, from which adding a phone
 * number and starting the registration can be chosen.
 */
public class RegistrationAdActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is a plain Activity without the shared base class, so its layout is set directly.
        setContentView(R.layout.registration_layout);
    }

    /**
     * Opens the phone entry step; this page stays below it on the back stack.
     */
    public void onAddPhoneNumberClicked(View view) {
        startActivity(new Intent(this, RegistrationActivity.class));
    }

}
