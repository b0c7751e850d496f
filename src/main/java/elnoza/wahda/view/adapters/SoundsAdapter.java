package elnoza.wahda.view.adapters;

import android.databinding.ObservableArrayList;

import elnoza.wahda.view.models.settings.SettingsSoundItemViewModel;

/**
 * The sound chooser: one row a sound with its name and whether it is the chosen one.
 */
public class SoundsAdapter extends AbstractListAdapter<SettingsSoundItemViewModel> {

    public SoundsAdapter(ObservableArrayList<SettingsSoundItemViewModel> sounds) {
        super(sounds);
    }
}
