/*
 * Declares the binding type for choose_country_layout, holding the model reference and the two
 * views callers reach directly, and offers static inflate and bind factories. The subclass fills
 * the view fields through the constructor and implements setModel. Factories without a
 * DataBindingComponent argument use DataBindingUtil's default component.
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
import android.widget.ListView;

import elnoza.wahda.view.models.RegistrationViewModel;

public abstract class ChooseCountryLayoutBinding extends ViewDataBinding {

    /**
     * Stays null until setModel stores a model, and getModel returns it.
     */
    @Bindable
    protected RegistrationViewModel mModel;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ListView countryList;

    /**
     * _localFieldCount is the number of objects the subclass observes, and the two views arrive
     * already located by it.
     */
    protected ChooseCountryLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout constraintLayout
        , android.widget.ListView countryList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.countryList = countryList;
    }
    public abstract void setModel(@Nullable elnoza.wahda.view.models.RegistrationViewModel Model);
    @Nullable
    public elnoza.wahda.view.models.RegistrationViewModel getModel() {
        return mModel;
    }

    /**
     * Inflates into root and attaches the new view tree only when attachToRoot is true.
     */
    @NonNull
    public static elnoza.wahda.databinding.ChooseCountryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static elnoza.wahda.databinding.ChooseCountryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ChooseCountryLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.choose_country_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static elnoza.wahda.databinding.ChooseCountryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the view is inflated detached and has no parent layout
     * params.
     */
    @NonNull
    public static elnoza.wahda.databinding.ChooseCountryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ChooseCountryLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.choose_country_layout, null, false, bindingComponent);
    }
    public static elnoza.wahda.databinding.ChooseCountryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Works on a view already inflated from choose_country_layout; the layout id selects the
     * binding class that is built.
     */
    public static elnoza.wahda.databinding.ChooseCountryLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ChooseCountryLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.choose_country_layout);
    }
}
