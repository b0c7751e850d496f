/*
 * Loads the account's active sessions when the screen is created and hands them to the settings
 * view model as a list of item view models. The request is sent with a callback. On a successful
 * response, each session's device, IP, localization and formatted begin time become one
 * ActiveSessionsItemViewModel.
 */
package elnoza.wahda.activities.settings;

import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.MenuItem;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.services.rest.AbstractCallback;
import elnoza.wahda.services.rest.json.Session;
import elnoza.wahda.services.rest.request.GetSessionsRequest;
import elnoza.wahda.services.rest.response.GetSessionsResponse;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.PrettyDate;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.ActiveSessionsItemViewModel;
import elnoza.wahda.view.models.SettingsViewModel;

/**
 * Activity is displaying currently active sessions on users account.
 */
public class SettingsSessionsActivity extends AbstractCompatActivity {

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        getSupportActionBar().setTitle(R.string.set_security_sessions);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().setBackgroundDrawableResource(R.drawable.message_background);

        fetchSessions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Animations.backToActivity();
        return true;
    }

    /**
     * The binding is not kept, because this screen reaches its data only through the model.
     */
    @Override
    public void setDataBinder(ViewDataBinding dbinder) {
        // not needed
    }

    @Override
    public AbstractViewModel getModel() {
        return new SettingsViewModel(getLayoutId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_active_sessions_layout;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.set_security_sessions);
    }

    /**
     * Fetches currently active sessions in this Activity.
     */
    public void fetchSessions() {
        GetSessionsRequest request = new GetSessionsRequest(this);
        request.setRunBackground(true);
        // The list is filled only inside the callback and handed to the model after the loop, so
        // the model receives the whole set at once.
        ObservableArrayList list = new ObservableArrayList();

        new Thread(() -> request.send(
                new AbstractCallback<GetSessionsResponse>(request, SettingsSessionsActivity.this) {
                    @Override
                    public void onSuccess(GetSessionsResponse response) {
                        // A response that is not successful leaves the model untouched. A
                        // successful response with no sessions still passes an empty list to the
                        // model.
                        if( response.isSuccess()) {
                            for( Session session : response.getData()) {
                                // The begin timestamp is turned into display text by
                                // PrettyDate.toPretty before it reaches the item.
                                list.add(new ActiveSessionsItemViewModel(
                                        session.getDevice(),
                                        session.getIp(),
                                        session.getLocalization(),
                                        PrettyDate.toPretty(session.getBeginTimestamp())));
                            }
                            ((SettingsViewModel) mModel).fetchSessions(list);
                        }
                    }
                }
        )).run();
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }
}
