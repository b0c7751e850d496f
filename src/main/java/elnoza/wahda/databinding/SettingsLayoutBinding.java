/*
 * Declares the public view fields and the model variable for the settings screen binding, plus
 * static factories that build it from the settings_layout resource. Subclasses implement setModel
 * and receive the views through the protected constructor. Callers either inflate the layout
 * through DataBindingUtil, optionally passing a DataBindingComponent, or bind a view that was
 * already inflated. When no component is passed, the factories use
 * DataBindingUtil.getDefaultComponent().
 */
package elnoza.wahda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Every view field is final, marked NonNull and set once in the constructor, so callers can read
 * them directly after inflate or bind.
 */
public abstract class SettingsLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout cmButtonsLayout;
    @NonNull
    public final android.widget.LinearLayout cmCancel;
    @NonNull
    public final android.widget.LinearLayout cmOk;
    @NonNull
    public final android.widget.LinearLayout cmPassword;
    @NonNull
    public final android.widget.RelativeLayout cmPasswordLayout;
    @NonNull
    public final android.widget.LinearLayout cmPasswordRep;
    @NonNull
    public final android.widget.LinearLayout cmUnlockButtonsLayout;
    @NonNull
    public final android.widget.RelativeLayout cmUnlockLayout;
    @NonNull
    public final android.widget.LinearLayout cmUnlockPassword;
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.LinearLayout crCancel;
    @NonNull
    public final android.widget.LinearLayout crOk;
    @NonNull
    public final android.widget.TextView stActiveSessionsTitle;
    @NonNull
    public final android.widget.TextView stClearDataTitle;
    @NonNull
    public final android.widget.TextView stNotifTitle;
    @NonNull
    public final android.widget.TextView stPasswordsTitle;
    @NonNull
    public final android.widget.Switch stUserStateSw;
    @NonNull
    public final android.widget.TextView stUserTitle;
    @NonNull
    public final android.widget.TextView summary;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Bindable
    protected elnoza.wahda.view.models.SettingsViewModel mModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots the subclass will register;
     * SettingsLayoutBindingImpl passes 1, for the model alone.
     */
    protected SettingsLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout cmButtonsLayout
        , android.widget.LinearLayout cmCancel
        , android.widget.LinearLayout cmOk
        , android.widget.LinearLayout cmPassword
        , android.widget.RelativeLayout cmPasswordLayout
        , android.widget.LinearLayout cmPasswordRep
        , android.widget.LinearLayout cmUnlockButtonsLayout
        , android.widget.RelativeLayout cmUnlockLayout
        , android.widget.LinearLayout cmUnlockPassword
        , android.support.constraint.ConstraintLayout constraintLayout
        , android.widget.LinearLayout crCancel
        , android.widget.LinearLayout crOk
        , android.widget.TextView stActiveSessionsTitle
        , android.widget.TextView stClearDataTitle
        , android.widget.TextView stNotifTitle
        , android.widget.TextView stPasswordsTitle
        , android.widget.Switch stUserStateSw
        , android.widget.TextView stUserTitle
        , android.widget.TextView summary
        , android.widget.TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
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
        this.stActiveSessionsTitle = stActiveSessionsTitle;
        this.stClearDataTitle = stClearDataTitle;
        this.stNotifTitle = stNotifTitle;
        this.stPasswordsTitle = stPasswordsTitle;
        this.stUserStateSw = stUserStateSw;
        this.stUserTitle = stUserTitle;
        this.summary = summary;
        this.title = title;
    }
    /**
     * Implementations store the model in mModel and schedule a rebind; getModel only returns that
     * field.
     */
    public abstract void setModel(@Nullable elnoza.wahda.view.models.SettingsViewModel Model);
    @Nullable
    public elnoza.wahda.view.models.SettingsViewModel getModel() {
        // Null until setModel has been called, or after it is called with null.
        return mModel;
    }

    @NonNull
    public static SettingsLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was registered with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When root is given, it supplies the layout parameters for the inflated root view, and
        // attachToRoot decides whether the view is also added to it.
        return android.databinding.DataBindingUtil.<SettingsLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.settings_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SettingsLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingsLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy itself.
        return android.databinding.DataBindingUtil.<SettingsLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.settings_layout, null, false, bindingComponent);
    }
    public static SettingsLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SettingsLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from settings_layout; the cast relies on that layout id
        // mapping to this binding class.
        return (SettingsLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.settings_layout);
    }
}
