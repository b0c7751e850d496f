/*
 * Binds the settings_sound_item_layout view tree to a single SettingsSoundItemViewModel kept in
 * mModel. The static inflate and bind methods build an instance through DataBindingUtil. The
 * shorter forms fill in the default binding component and forward to the longer ones. The concrete
 * subclass implements setModel, which is where model changes reach the views, so callers inflate
 * or bind first and then hand in a model.
 */
package elnoza.wahda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import elnoza.wahda.R;
import elnoza.wahda.view.models.settings.SettingsSoundItemViewModel;

public abstract class SettingsSoundItemLayoutBinding extends ViewDataBinding {
    protected SettingsSoundItemLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Abstract so the concrete binding can start observing the passed model and mark its views for
     * refresh; a null model is accepted.
     */
    public abstract void setModel(@Nullable SettingsSoundItemViewModel model);

    @Nullable
    public SettingsSoundItemViewModel getModel() {
        return mModel;
    }

    @Bindable
    protected SettingsSoundItemViewModel mModel;

    @NonNull
    public static SettingsSoundItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, so views get the adapters
        // registered there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsSoundItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SettingsSoundItemLayoutBinding>inflate(inflater, R.layout.settings_sound_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingsSoundItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsSoundItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated root detached, and the caller
        // must add it to a container.
        return DataBindingUtil.<SettingsSoundItemLayoutBinding>inflate(inflater, R.layout.settings_sound_item_layout, null, false, bindingComponent);
    }
    public static SettingsSoundItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsSoundItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells DataBindingUtil which binding to build, so the cast holds only for a
        // view inflated from settings_sound_item_layout.
        return (SettingsSoundItemLayoutBinding)bind(bindingComponent, view, R.layout.settings_sound_item_layout);
    }
}
