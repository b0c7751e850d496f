/*
 * Gives callers direct, typed access to the views of settings_universal_password_layout and holds
 * a SettingsViewModel in mModel. The constructor receives every view already located in the
 * inflated tree and stores each one in a public final field. Callers can then reach the layouts,
 * buttons, switches and title through these fields. The static inflate and bind methods create
 * instances through DataBindingUtil, and the shorter forms use the default binding component. The
 * concrete subclass implements setModel.
 */
package elnoza.wahda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.SettingsViewModel;

public abstract class SettingsUniversalPasswordLayoutBinding extends ViewDataBinding {
    /**
     * The fields from here to stRoomUniversalSw are assigned once in the constructor and refer to
     * views inside the bound tree, so changes made through them show on screen.
     */
    @NonNull
    public final LinearLayout cmButtonsLayout;
    @NonNull
    public final LinearLayout cmCancel;
    @NonNull
    public final LinearLayout cmOk;
    @NonNull
    public final LinearLayout cmPassword;
    @NonNull
    public final RelativeLayout cmPasswordLayout;
    @NonNull
    public final LinearLayout cmPasswordRep;
    @NonNull
    public final LinearLayout cmUnlockButtonsLayout;
    @NonNull
    public final RelativeLayout cmUnlockLayout;
    @NonNull
    public final LinearLayout cmUnlockPassword;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LinearLayout crCancel;
    @NonNull
    public final LinearLayout crOk;
    @NonNull
    public final RelativeLayout enableUniversalMessageInputPass;
    @NonNull
    public final RelativeLayout enableUniversalMessagePass;
    @NonNull
    public final RelativeLayout enableUniversalRoomPass;
    @NonNull
    public final TextView stClearDataTitle;
    /**
     * The three Switch fields are exposed directly, and this class binds no expression to their
     * checked state; callers read and set them through these references.
     */
    @NonNull
    public final Switch stMessageUniversalInputSw;
    @NonNull
    public final Switch stMessageUniversalSw;
    @NonNull
    public final Switch stRoomUniversalSw;
    /**
     * Many parameters share the type LinearLayout or RelativeLayout, so the subclass must pass
     * views in exactly this order; a swap would still compile and point a field at the wrong view.
     */
    protected SettingsUniversalPasswordLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout cmButtonsLayout, LinearLayout cmCancel, LinearLayout cmOk, LinearLayout cmPassword, RelativeLayout cmPasswordLayout, LinearLayout cmPasswordRep, LinearLayout cmUnlockButtonsLayout, RelativeLayout cmUnlockLayout, LinearLayout cmUnlockPassword, ConstraintLayout constraintLayout, LinearLayout crCancel, LinearLayout crOk, RelativeLayout enableUniversalMessageInputPass, RelativeLayout enableUniversalMessagePass, RelativeLayout enableUniversalRoomPass, TextView stClearDataTitle, Switch stMessageUniversalInputSw, Switch stMessageUniversalSw, Switch stRoomUniversalSw) {
        // _localFieldCount comes from the concrete binding and sets how many observable slots
        // ViewDataBinding reserves.
        super(_bindingComponent, _root, _localFieldCount);
        this.cmButtonsLayout = cmButtonsLayout;
        this.cmCancel = cmCancel;
        this.cmOk = cmOk;
        this.cmPassword = cmPassword;
        this.cmPasswordLayout = cmPasswordLayout;
        this.cmPasswordRep = cmPasswordRep;
        this.cmUnlockButtonsLayout = cmUnlockButtonsLayout;
        this.cmUnlockLayout = cmUnlockLayout;
        this.cmUnlockPassword = cmUnlockPassword;
        this.constraintLayout = constraintLayout;
        this.crCancel = crCancel;
        this.crOk = crOk;
        this.enableUniversalMessageInputPass = enableUniversalMessageInputPass;
        this.enableUniversalMessagePass = enableUniversalMessagePass;
        this.enableUniversalRoomPass = enableUniversalRoomPass;
        this.stClearDataTitle = stClearDataTitle;
        this.stMessageUniversalInputSw = stMessageUniversalInputSw;
        this.stMessageUniversalSw = stMessageUniversalSw;
        this.stRoomUniversalSw = stRoomUniversalSw;
    }
    /**
     * Abstract so the concrete binding decides how the model is observed and which views it
     * refreshes.
     */
    public abstract void setModel(@Nullable SettingsViewModel model);

    @Nullable
    public SettingsViewModel getModel() {
        return mModel;
    }

    @Bindable
    protected SettingsViewModel mModel;

    @NonNull
    public static SettingsUniversalPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsUniversalPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SettingsUniversalPasswordLayoutBinding>inflate(inflater, R.layout.settings_universal_password_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingsUniversalPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsUniversalPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the caller must add the returned root to a container.
        return DataBindingUtil.<SettingsUniversalPasswordLayoutBinding>inflate(inflater, R.layout.settings_universal_password_layout, null, false, bindingComponent);
    }
    public static SettingsUniversalPasswordLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsUniversalPasswordLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from settings_universal_password_layout.
        return (SettingsUniversalPasswordLayoutBinding)bind(bindingComponent, view, R.layout.settings_universal_password_layout);
    }
}
