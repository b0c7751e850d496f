/*
 * Declares the binding for one row of country_phone_list_item_layout, exposing the header TextView
 * and the bound CountryPhoneItemModelView, and offers static factories that inflate a new row or
 * attach to an existing one. Every overload without a DataBindingComponent passes
 * DataBindingUtil's default component on to the overload that takes one. Those overloads end in
 * DataBindingUtil with this layout's id. The subclass does the binding work, so the model is
 * changed through setModel and read back through getModel.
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

import elnoza.wahda.view.models.CountryPhoneItemModelView;

/**
 * Base binding for country_phone_list_item_layout: one country row with its letter header.
 */
public abstract class CountryPhoneListItemLayoutBinding extends ViewDataBinding {

    /**
     * Read by the subclass on each binding pass. setModel writes it together with the change
     * registration and the rebind request, which a direct write to the field would skip.
     */
    @Bindable
    protected CountryPhoneItemModelView mModel;
    @NonNull
    public final TextView cplLetter;

    /**
     * _localFieldCount is how many observed slots the base class tracks; the subclass passes 1,
     * for the model.
     */
    protected CountryPhoneListItemLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cplLetter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cplLetter = cplLetter;
    }
    public abstract void setModel(@Nullable elnoza.wahda.view.models.CountryPhoneItemModelView Model);
    @Nullable
    public elnoza.wahda.view.models.CountryPhoneItemModelView getModel() {
        return mModel;
    }

    @NonNull
    public static elnoza.wahda.databinding.CountryPhoneListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static elnoza.wahda.databinding.CountryPhoneListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which picks the binding class registered for this
        // layout id.
        return DataBindingUtil.<CountryPhoneListItemLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.country_phone_list_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static elnoza.wahda.databinding.CountryPhoneListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static elnoza.wahda.databinding.CountryPhoneListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller has to add the row to a parent
        // itself.
        return DataBindingUtil.<CountryPhoneListItemLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.country_phone_list_item_layout, null, false, bindingComponent);
    }
    public static elnoza.wahda.databinding.CountryPhoneListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static elnoza.wahda.databinding.CountryPhoneListItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of this layout, or the cast fails.
        return (CountryPhoneListItemLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.country_phone_list_item_layout);
    }
}
