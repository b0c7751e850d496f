/*
 * Holds the five view references and the model variable shared by bindings of the
 * chat_message_owner_item_layout layout, and offers static helpers that inflate that layout or
 * attach it to an existing view through DataBindingUtil. The view fields are fixed in the
 * constructor. Subclasses must supply setModel, which stores the ChatMessageItemModelView.
 * Overloads that take no binding component use DataBindingUtil's default component.
 */
package elnoza.wahda.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.view.models.chat.ChatMessageItemModelView;

public abstract class ChatMessageOwnerItemLayoutBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final TextView datetime;
    @NonNull
    public final RelativeLayout message;
    @NonNull
    public final TextView messageBody;
    @NonNull
    public final ImageView secured;
    @NonNull
    public final LinearLayout statusBar;
    // variables
    @Nullable
    @Bindable
    protected ChatMessageItemModelView mModel;

    /**
     * localFieldCount is passed to the base class as the number of observed slots the subclass
     * will register.
     */
    protected ChatMessageOwnerItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView datetime
        , RelativeLayout message
        , TextView messageBody
        , ImageView secured
        , LinearLayout statusBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.datetime = datetime;
        this.message = message;
        this.messageBody = messageBody;
        this.secured = secured;
        this.statusBar = statusBar;
    }
    //getters

    @Nullable
    public ChatMessageItemModelView getModel(){
        return mModel;
    }

    /**
     * Abstract so that a concrete subclass decides how assigning the model marks views for
     * rebinding.
     */
    public abstract void setModel(@Nullable ChatMessageItemModelView model);

    @NonNull
    public static ChatMessageOwnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, so callers that never set one still get a
        // working binding.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatMessageOwnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root and attachToRoot are passed straight through, so the caller decides whether the
        // inflated item is attached to the parent.
        return android.databinding.DataBindingUtil.<ChatMessageOwnerItemLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.chat_message_owner_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatMessageOwnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatMessageOwnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return android.databinding.DataBindingUtil.<ChatMessageOwnerItemLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.chat_message_owner_item_layout, null, false, bindingComponent);
    }
    public static ChatMessageOwnerItemLayoutBinding bind(@NonNull View view) {
        // Uses the default binding component, like the inflate overloads that take none.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatMessageOwnerItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from chat_message_owner_item_layout, the layout
        // id passed here.
        return (ChatMessageOwnerItemLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.chat_message_owner_item_layout);
    }

}
