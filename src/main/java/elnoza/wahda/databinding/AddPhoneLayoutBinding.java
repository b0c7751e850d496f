/*
 * Wraps the add_phone_layout layout and binds it to a RegistrationViewModel. The public final
 * fields hold the views that the layout exposes to callers. The static inflate and bind overloads
 * build an instance or attach one through DataBindingUtil. The concrete subclass supplies
 * setModel, which stores the model in mModel and keeps the views in step with it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.RegistrationViewModel;

public abstract class AddPhoneLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout apfContainer;
    @NonNull
    public final TextView apfInfoText;
    @NonNull
    public final ImageView apfLogo;
    @NonNull
    public final LinearLayout apfNumberLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final EditText raPhoneNumber;
    @Bindable
    protected RegistrationViewModel mModel;

    /**
     * Receives views that the subclass has already located. localFieldCount is the number of
     * observable slots the subclass watches, and it passes one, for the model.
     */
    protected AddPhoneLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout apfContainer, TextView apfInfoText, ImageView apfLogo, LinearLayout apfNumberLayout, ConstraintLayout constraintLayout, EditText raPhoneNumber) {
        super(bindingComponent, root, localFieldCount);
        this.apfContainer = apfContainer;
        this.apfInfoText = apfInfoText;
        this.apfLogo = apfLogo;
        this.apfNumberLayout = apfNumberLayout;
        this.constraintLayout = constraintLayout;
        this.raPhoneNumber = raPhoneNumber;
    }

    public abstract void setModel(@Nullable RegistrationViewModel model);

    @Nullable
    public RegistrationViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static AddPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((AddPhoneLayoutBinding)DataBindingUtil.<AddPhoneLayoutBinding>inflate(inflater, R.layout.add_phone_layout, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static AddPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ((AddPhoneLayoutBinding)DataBindingUtil.<AddPhoneLayoutBinding>inflate(inflater, R.layout.add_phone_layout, null, false, bindingComponent));
    }

    public static AddPhoneLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches to a view already inflated from add_phone_layout instead of inflating a new one.
     */
    public static AddPhoneLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (AddPhoneLayoutBinding)bind(bindingComponent, view, R.layout.add_phone_layout);
    }
}
