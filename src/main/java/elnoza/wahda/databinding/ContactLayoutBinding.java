/*
 * Abstract binding for the contact screen's layout. It holds the views that have ids, the list and
 * the edit panel rows, as public final fields, and the bound ContactViewModel. The static inflate
 * and bind methods build or attach the layout through DataBindingUtil, which returns the concrete
 * Impl and fills in these fields.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.view.models.chat.ContactViewModel;

/**
 * Base binding for contact_layout: the contact list and the edit panel shown for the tapped contact.
 */
public abstract class ContactLayoutBinding extends ViewDataBinding {

    /**
     * Fields are assigned once by the constructor from the views the Impl maps. Callers read them
     * directly instead of calling findViewById.
     */
    @NonNull
    public final LinearLayout cBanLayout;
    @NonNull
    public final TextView cBanUnbanText;
    @NonNull
    public final LinearLayout cCallLayout;
    @NonNull
    public final LinearLayout cDeleteLayout;
    @NonNull
    public final RelativeLayout cEditLayout;
    @NonNull
    public final LinearLayout cStartLayout;
    @NonNull
    public final ListView contactList;

    /**
     * Written only by the subclass's setModel. getModel returns it as it stands, so it is null
     * until a model is set.
     */
    @Bindable
    protected ContactViewModel mModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the Impl passes
     * 1, for the model.
     */
    protected ContactLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout cBanLayout
        , TextView cBanUnbanText
        , LinearLayout cCallLayout
        , LinearLayout cDeleteLayout
        , RelativeLayout cEditLayout
        , LinearLayout cStartLayout
        , ListView contactList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cBanLayout = cBanLayout;
        this.cBanUnbanText = cBanUnbanText;
        this.cCallLayout = cCallLayout;
        this.cDeleteLayout = cDeleteLayout;
        this.cEditLayout = cEditLayout;
        this.cStartLayout = cStartLayout;
        this.contactList = contactList;
    }

    public abstract void setModel(@Nullable ContactViewModel model);

    @Nullable
    public ContactViewModel getModel() {
        return mModel;
    }

    /**
     * The overloads without a component use DataBindingUtil's default component. Whatever
     * component is used must provide a ListBindingComponent, since the Impl requires one.
     */
    @NonNull
    public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ContactLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.contact_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ContactLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.contact_layout, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from contact_layout, looking the binding class up by
     * the layout id.
     */
    public static ContactLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContactLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ContactLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.contact_layout);
    }
}
