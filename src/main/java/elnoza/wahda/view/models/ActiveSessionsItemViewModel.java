/*
 * Bindable row for one active session, holding name, device, location and date strings that only
 * the four-argument constructor sets. The no-argument form leaves all four null.
 */
package elnoza.wahda.view.models;

import android.databinding.Bindable;

import elnoza.wahda.R;

public class ActiveSessionsItemViewModel extends AbstractViewModel {

    private String name;
    private String device;
    private String location;
    private String date;

    public ActiveSessionsItemViewModel() {
    }

    public ActiveSessionsItemViewModel(String name, String device, String location, String date) {
        this.name = name;
        this.device = device;
        this.location = location;
        this.date = date;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public String getDevice() {
        return device;
    }

    @Bindable
    public String getLocation() {
        return location;
    }

    @Bindable
    public String getDate() {
        return date;
    }

    @Override
    public String getModelId() {
        // The fully qualified class name is shared by every row of this type.
        return ActiveSessionsItemViewModel.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_sessions_item_layout;
    }
}
