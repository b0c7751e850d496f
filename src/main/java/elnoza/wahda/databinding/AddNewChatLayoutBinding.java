/*
 * Declares the typed handle for the new-chat screen layout: public references to its named views,
 * a bindable slot for the ChatViewModel, and factory methods that inflate the layout or attach to
 * it. Each factory without a component argument looks up the default component and forwards to its
 * twin that takes one. That twin asks DataBindingUtil to build the binding for
 * add_new_chat_layout. The concrete subclass supplies the views through the constructor and
 * implements setModel, which fills mModel.
 */
package elnoza.wahda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatViewModel;

/**
 * Abstract so that the concrete binding decides how views are located and how model changes reach
 * them; callers only hold this type.
 */
public abstract class AddNewChatLayoutBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout ancButtonsLayout;
    @NonNull
    public final LinearLayout ancCancel;
    @NonNull
    public final LinearLayout ancGroupButtonsLayout;
    @NonNull
    public final LinearLayout ancOk;
    @NonNull
    public final LinearLayout ancPassword;
    @NonNull
    public final RelativeLayout ancPasswordLayout;
    @NonNull
    public final LinearLayout ancPasswordRep;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final GridView contactLayout;
    @NonNull
    public final ListView contactList;
    @NonNull
    public final LinearLayout crCancel;
    @NonNull
    public final RelativeLayout crGroupNameLayout;
    @NonNull
    public final LinearLayout crName;
    @NonNull
    public final LinearLayout crOk;
    /**
     * Written only by the subclass's setModel; getModel returns whatever was last set, which may
     * be null.
     */
    @Bindable
    protected ChatViewModel mModel;

    /**
     * _localFieldCount sizes the base class's table of observed objects; the concrete binding
     * passes 3, for two model lists and the model. Each view argument is assigned to the final
     * field of the same name, so these references stay fixed for the binding's life.
     */
    protected AddNewChatLayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                                      , LinearLayout ancButtonsLayout
                                      , LinearLayout ancCancel
                                      , LinearLayout ancGroupButtonsLayout
                                      , LinearLayout ancOk
                                      , LinearLayout ancPassword
                                      , RelativeLayout ancPasswordLayout
                                      , LinearLayout ancPasswordRep
                                      , ConstraintLayout constraintLayout
                                      , GridView contactLayout
                                      , ListView contactList
                                      , LinearLayout crCancel
                                      , RelativeLayout crGroupNameLayout
                                      , LinearLayout crName
                                      , LinearLayout crOk
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ancButtonsLayout = ancButtonsLayout;
        this.ancCancel = ancCancel;
        this.ancGroupButtonsLayout = ancGroupButtonsLayout;
        this.ancOk = ancOk;
        this.ancPassword = ancPassword;
        this.ancPasswordLayout = ancPasswordLayout;
        this.ancPasswordRep = ancPasswordRep;
        this.constraintLayout = constraintLayout;
        this.contactLayout = contactLayout;
        this.contactList = contactList;
        this.crCancel = crCancel;
        this.crGroupNameLayout = crGroupNameLayout;
        this.crName = crName;
        this.crOk = crOk;
    }

    /**
     * Implementations store the model, observe it and schedule a rebind so the views pick up its
     * values.
     */
    public abstract void setModel(@Nullable elnoza.wahda.view.models.chat.ChatViewModel Model);

    @Nullable
    public elnoza.wahda.view.models.chat.ChatViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static AddNewChatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddNewChatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddNewChatLayoutBinding>inflate(inflater, R.layout.add_new_chat_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddNewChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddNewChatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddNewChatLayoutBinding>inflate(inflater, R.layout.add_new_chat_layout, null, false, bindingComponent);
    }

    public static AddNewChatLayoutBinding bind(@NonNull View view) {
        // For a view already inflated from add_new_chat_layout; it binds with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddNewChatLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view coming from add_new_chat_layout, which is the layout id
        // passed to the lookup.
        return (AddNewChatLayoutBinding) bind(bindingComponent, view, R.layout.add_new_chat_layout);
    }
}
