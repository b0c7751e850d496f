package elnoza.wahda.view.adapters;

import android.databinding.ObservableArrayList;

import elnoza.wahda.view.models.ChangeStateUserItemViewModel;

/**
 * The per-contact online state list: one row a contact, its online mark and whether I am hidden from it.
 */
public class UserSettingsAdapter extends AbstractListAdapter<ChangeStateUserItemViewModel> {

    public UserSettingsAdapter(ObservableArrayList<ChangeStateUserItemViewModel> users) {
        super(users);
    }
}
