package elnoza.wahda.view.adapters;

import android.databinding.ObservableArrayList;

import elnoza.wahda.view.models.ActiveSessionsItemViewModel;

/**
 * The active sessions of the account: device, address, place and start time.
 */
public class ActiveSessionsAdapter extends AbstractListAdapter<ActiveSessionsItemViewModel> {

    public ActiveSessionsAdapter(ObservableArrayList<ActiveSessionsItemViewModel> sessions) {
        super(sessions);
    }
}
