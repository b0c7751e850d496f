/*
 * Declares the views and model variable of the user-settings layout that its binding class fills.
 * It also offers static inflate and bind entry points that build or attach that binding through
 * DataBindingUtil, with the default component or a given one.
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
import android.widget.TextView;

import elnoza.wahda.view.models.SettingsViewModel;

/**
 * Base binding for settings_user_settings_layout: the profile picture and the user name.
 */
public abstract class SettingsUserSettingsLayoutBinding extends ViewDataBinding {

    /**
     * Avatar view, which the binding class draws from the model's username and avatar URL.
     */
    @NonNull
    public final AvatarView profilePic;
    /**
     * Label with no binding expression, kept as a field for direct access.
     */
    @NonNull
    public final TextView susAddImage;

    /**
     * Current model, set through setModel and read through getModel.
     */
    @Bindable
    protected SettingsViewModel mModel;

    protected SettingsUserSettingsLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AvatarView profilePic
        , TextView susAddImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profilePic = profilePic;
        this.susAddImage = susAddImage;
    }

    /**
     * Each binding class must register the new model for change events and request a rebind.
     */
    public abstract void setModel(@Nullable SettingsViewModel model);

    @Nullable
    public SettingsViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static SettingsUserSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding class requires a component that supplies the avatar adapter. The default
        // component must therefore be set through DataBindingUtil.setDefaultComponent before this
        // is used, or construction fails.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsUserSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SettingsUserSettingsLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.settings_user_settings_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingsUserSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsUserSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout params are not resolved and the view is not attached;
        // the caller adds it itself.
        return DataBindingUtil.<SettingsUserSettingsLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.settings_user_settings_layout, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an already inflated settings_user_settings_layout.
     */
    public static SettingsUserSettingsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsUserSettingsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (SettingsUserSettingsLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.settings_user_settings_layout);
    }
}
