/*
 * Declares the binding type for the settings user-state screen: it keeps the constraint layout
 * view and the settings view model, and leaves setModel to a concrete subclass. Every static
 * inflate and bind call routes through DataBindingUtil with the setttings_user_state_layout
 * resource, which creates the matching concrete binding, and the result is cast to this type.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent.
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

import elnoza.wahda.R;
import elnoza.wahda.view.models.SettingsViewModel;

public abstract class SetttingsUserStateLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    /**
     * Written only by the subclass's setModel; getModel returns it as is, null before any model is
     * set.
     */
    @Bindable
    protected SettingsViewModel mModel;

    /**
     * localFieldCount tells the base class how many observable slots the subclass uses.
     */
    protected SetttingsUserStateLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                              ConstraintLayout constraintLayout) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
    }

    /**
     * Implementations must register the model for change notifications and schedule a rebind.
     */
    public abstract void setModel(@Nullable SettingsViewModel model);

    @Nullable
    public SettingsViewModel getModel() {
        return mModel;
    }

    // Inflate into vg using the default component for model binding
    @NonNull
    public static SetttingsUserStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup vg, boolean attachToParent) {
        // The default component is whatever was installed with
        // DataBindingUtil.setDefaultComponent; the concrete binding throws if it is null.
        return inflate(inflater, vg, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    // Inflate into vg using the specified component for model binding
    @NonNull
    public static SetttingsUserStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup vg, boolean attachToParent,
                                                          @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only while this layout resource generates this binding type.
        return (SetttingsUserStateLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.setttings_user_state_layout,
                vg, attachToParent, bindingComponent);
    }
    
    // Inflate without parent
    @NonNull
    public static SetttingsUserStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    // Inflate without parent & using the specified component 
    @NonNull
    public static SetttingsUserStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the inflated root comes back detached and the
        // caller must add it to a hierarchy.
        return (SetttingsUserStateLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.setttings_user_state_layout, null,
                false, bindingComponent);
    }

    // Bind an existing view using the default component
    public static SetttingsUserStateLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    // Bind an existing view using the specified component
    public static SetttingsUserStateLayoutBinding bind(@NonNull View view,
                                                       @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of this layout; ViewDataBinding's static bind builds the
        // binding for it.
        return (SetttingsUserStateLayoutBinding)bind(bindingComponent, view, R.layout.setttings_user_state_layout);
    }
}
