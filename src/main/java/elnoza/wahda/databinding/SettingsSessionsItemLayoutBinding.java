/*
 * Declares the typed binding for one row of the sessions list. It holds four text views and the
 * ActiveSessionsItemViewModel currently bound, while a concrete subclass supplies the views and
 * implements setModel. The static inflate and bind overloads all use
 * R.layout.settings_sessions_item_layout, fill in the default DataBindingComponent when none is
 * given, and cast the result to this type.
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
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.ActiveSessionsItemViewModel;

public abstract class SettingsSessionsItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView ssCurrentTitle;
    @NonNull
    public final TextView ssDate;
    @NonNull
    public final TextView ssDevice;
    @NonNull
    public final TextView ssLocation;
    /**
     * Null until setModel is called; getModel hands it back unchanged.
     */
    @Bindable
    protected ActiveSessionsItemViewModel mModel;

    /**
     * The four views are stored as given, with no checks; _localFieldCount goes to ViewDataBinding
     * as the number of observed objects.
     */
    protected SettingsSessionsItemLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                                TextView ssCurrentTitle, TextView ssDate, TextView ssDevice, TextView ssLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ssCurrentTitle = ssCurrentTitle;
        this.ssDate = ssDate;
        this.ssDevice = ssDevice;
        this.ssLocation = ssLocation;
    }

    public abstract void setModel(@Nullable ActiveSessionsItemViewModel model);

    @Nullable
    public ActiveSessionsItemViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static SettingsSessionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsSessionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // attachToRoot follows LayoutInflater's rule: when true the row is added to root,
        // otherwise root only supplies layout parameters.
        return ((SettingsSessionsItemLayoutBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.settings_sessions_item_layout, root, attachToRoot, component)));
    }

    @NonNull
    public static SettingsSessionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsSessionsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the row is inflated detached and without layout parameters from a
        // container.
        return ((SettingsSessionsItemLayoutBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.settings_sessions_item_layout, null, false, component)));
    }

    public static SettingsSessionsItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SettingsSessionsItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects a view inflated from settings_sessions_item_layout.
        return ((SettingsSessionsItemLayoutBinding) bind(component, view, R.layout.settings_sessions_item_layout));
    }
}
