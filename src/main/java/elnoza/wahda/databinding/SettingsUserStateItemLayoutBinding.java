/*
 * Declares the avatar view and the ChangeStateUserItemViewModel variable of one item row. Static
 * inflate and bind entry points build or attach its binding through DataBindingUtil, using the
 * default component or a given one.
 */
package elnoza.wahda.databinding;

import agency.tango.android.avatarview.views.AvatarView;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import elnoza.wahda.view.models.ChangeStateUserItemViewModel;

/**
 * Base binding for settings_user_state_item_layout: one row of the per-contact online state list.
 */
public abstract class SettingsUserStateItemLayoutBinding extends ViewDataBinding {

    /**
     * Avatar of the row's user, set by the constructor from the view the binding class passes in.
     */
    @NonNull
    public final AvatarView profilePic;

    /**
     * Row model, set through setModel and read back through getModel.
     */
    @Bindable
    protected ChangeStateUserItemViewModel mModel;

    protected SettingsUserStateItemLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AvatarView profilePic
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profilePic = profilePic;
    }

    /**
     * The binding class must register the new model for changes and request a rebind.
     */
    public abstract void setModel(@Nullable ChangeStateUserItemViewModel model);

    @Nullable
    public ChangeStateUserItemViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static SettingsUserStateItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsUserStateItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given and attachToRoot false, LayoutInflater uses the parent just to
        // resolve the root's layout params, which suits rows that a list adds itself.
        return DataBindingUtil.<SettingsUserStateItemLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.settings_user_state_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingsUserStateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsUserStateItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the row root's layout params are not resolved.
        return DataBindingUtil.<SettingsUserStateItemLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.settings_user_state_item_layout, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an already inflated settings_user_state_item_layout.
     */
    public static SettingsUserStateItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsUserStateItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast is needed because the inherited bind returns a general ViewDataBinding.
        return (SettingsUserStateItemLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.settings_user_state_item_layout);
    }
}
