package elnoza.wahda.view.models.settings;

import android.databinding.Bindable;

import java.io.Serializable;

import elnoza.wahda.BR;
import elnoza.wahda.R;
import elnoza.wahda.view.models.AbstractViewModel;

/**
 * One sound of the sound chooser: its name, its uri as path, and whether it is the chosen one.
 * Serializable because the settings model parcels the whole list.
 */
public class SettingsSoundItemViewModel extends AbstractViewModel implements Serializable {

    private boolean selected;
    private String name;
    private String path;

    public SettingsSoundItemViewModel(boolean selected, String name, String path) {
        this.selected = selected;
        this.name = name;
        this.path = path;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }

    @Override
    public String getModelId() {
        return SettingsSoundItemViewModel.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_sound_item_layout;
    }
}
