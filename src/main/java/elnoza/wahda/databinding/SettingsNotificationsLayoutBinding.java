/*
 * Declares the typed binding for the notifications settings layout. It holds references to a
 * constraint container, nine switches and the SettingsViewModel currently bound. The constructor
 * only stores views handed in by a concrete subclass, which also implements setModel and pushes
 * model values into the switches. Every inflate and bind overload ends in DataBindingUtil or
 * ViewDataBinding with R.layout.settings_notifications_layout, and the cast to this type relies on
 * that layout producing a subclass of it.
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
import android.widget.Switch;

import elnoza.wahda.R;
import elnoza.wahda.view.models.SettingsViewModel;

public abstract class SettingsNotificationsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final Switch stnAlertBcSw;
    @NonNull
    public final Switch stnAlertGcSw;
    @NonNull
    public final Switch stnAlertScSw;
    @NonNull
    public final Switch stnPopupBcSw;
    @NonNull
    public final Switch stnPopupGcSw;
    @NonNull
    public final Switch stnPopupScSw;
    @NonNull
    public final Switch stnVibrateBcSw;
    @NonNull
    public final Switch stnVibrateGcSw;
    @NonNull
    public final Switch stnVibrateScSw;
    /**
     * Written by the subclass's setModel; it stays null until a model is bound, and getModel
     * returns it as it is.
     */
    @Bindable
    protected SettingsViewModel mModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable objects this binding
     * may listen to. The ten views are stored without checks, so the caller must pass views taken
     * from this layout.
     */
    protected SettingsNotificationsLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                                 ConstraintLayout constraintLayout, Switch stnAlertBcSw, Switch stnAlertGcSw, Switch stnAlertScSw,
                                                 Switch stnPopupBcSw, Switch stnPopupGcSw, Switch stnPopupScSw,
                                                 Switch stnVibrateBcSw, Switch stnVibrateGcSw, Switch stnVibrateScSw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.stnAlertBcSw = stnAlertBcSw;
        this.stnAlertGcSw = stnAlertGcSw;
        this.stnAlertScSw = stnAlertScSw;
        this.stnPopupBcSw = stnPopupBcSw;
        this.stnPopupGcSw = stnPopupGcSw;
        this.stnPopupScSw = stnPopupScSw;
        this.stnVibrateBcSw = stnVibrateBcSw;
        this.stnVibrateGcSw = stnVibrateGcSw;
        this.stnVibrateScSw = stnVibrateScSw;
    }

    public abstract void setModel(@Nullable SettingsViewModel model);

    @Nullable
    public SettingsViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static SettingsNotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null unless one was set
        // application-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsNotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return ((SettingsNotificationsLayoutBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.settings_notifications_layout, root, attachToRoot, component)));
    }

    @NonNull
    public static SettingsNotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsNotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the layout is inflated detached, so the
        // caller must add getRoot() to a hierarchy itself.
        return ((SettingsNotificationsLayoutBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.settings_notifications_layout, null, false, component)));
    }

    public static SettingsNotificationsLayoutBinding bind(@NonNull View view) {
        // Same lookup as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SettingsNotificationsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects a view whose layout is settings_notifications_layout; the result is cast to this
        // binding type.
        return ((SettingsNotificationsLayoutBinding) bind(component, view, R.layout.settings_notifications_layout));
    }
}
