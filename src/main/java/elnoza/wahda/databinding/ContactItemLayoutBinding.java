/*
 * Declares the binding type for contact_item_layout. It holds the ContactItemModelView reference
 * and the profilePic AvatarView, and provides static inflate and bind factories that create or
 * attach the concrete binding through DataBindingUtil. The subclass passes the located view to the
 * constructor and implements setModel, which stores the model that getModel returns.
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

import elnoza.wahda.view.models.chat.ContactItemModelView;

public abstract class ContactItemLayoutBinding extends ViewDataBinding {

    /**
     * Null until setModel stores a model.
     */
    @Bindable
    protected ContactItemModelView mModel;
    @NonNull
    public final AvatarView profilePic;

    /**
     * The subclass passes in profilePic after locating it in the inflated layout, along with the
     * count of objects it observes.
     */
    protected ContactItemLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , agency.tango.android.avatarview.views.AvatarView profilePic
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profilePic = profilePic;
    }
    public abstract void setModel(@Nullable elnoza.wahda.view.models.chat.ContactItemModelView Model);
    @Nullable
    public elnoza.wahda.view.models.chat.ContactItemModelView getModel() {
        return mModel;
    }

    /**
     * Uses DataBindingUtil's default component; the next overload takes one explicitly.
     */
    @NonNull
    public static elnoza.wahda.databinding.ContactItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static elnoza.wahda.databinding.ContactItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ContactItemLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.contact_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static elnoza.wahda.databinding.ContactItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the returned root is detached and has no parent layout params.
     */
    @NonNull
    public static elnoza.wahda.databinding.ContactItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ContactItemLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.contact_item_layout, null, false, bindingComponent);
    }
    public static elnoza.wahda.databinding.ContactItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * For a view already inflated from contact_item_layout; the layout id selects the binding
     * class to build.
     */
    public static elnoza.wahda.databinding.ContactItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ContactItemLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.contact_item_layout);
    }
}
