/*
 * Binds settings_sounds_layout to a SettingsViewModel kept in mModel. The static factories either
 * inflate the layout or attach to a view that already exists, always through DataBindingUtil. The
 * shorter forms fill in the default binding component. The concrete binding requires a component
 * that supplies a ListBindingComponent, so the default component must be set before the short
 * forms are called.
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
import elnoza.wahda.view.models.SettingsViewModel;

public abstract class SettingsSoundsLayoutBinding extends ViewDataBinding {
    protected SettingsSoundsLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Abstract so the concrete binding can observe both the model and its sound list.
     */
    public abstract void setModel(@Nullable SettingsViewModel model);

    @Nullable
    public SettingsViewModel getModel() {
        return mModel;
    }

    @Bindable
    protected SettingsViewModel mModel;

    @NonNull
    public static SettingsSoundsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's current default component, which must not be null for this
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsSoundsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SettingsSoundsLayoutBinding>inflate(inflater, R.layout.settings_sounds_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingsSoundsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsSoundsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root for the caller to place.
        return DataBindingUtil.<SettingsSoundsLayoutBinding>inflate(inflater, R.layout.settings_sounds_layout, null, false, bindingComponent);
    }
    public static SettingsSoundsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsSoundsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from settings_sounds_layout.
        return (SettingsSoundsLayoutBinding)bind(bindingComponent, view, R.layout.settings_sounds_layout);
    }
}
