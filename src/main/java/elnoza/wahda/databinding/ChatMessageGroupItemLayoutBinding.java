/*
 * Wraps chat_message_group_item_layout and binds it to a ChatMessageItemModelView. It exposes the
 * avatar, date, container, body and name views, and provides static inflate and bind overloads
 * through DataBindingUtil. The model is kept in mModel, and the concrete subclass provides
 * setModel and decides how the model reaches the views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatMessageItemModelView;

public abstract class ChatMessageGroupItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final TextView datetime;
    @NonNull
    public final RelativeLayout message;
    @NonNull
    public final TextView messageBody;
    @NonNull
    public final TextView name;
    @Bindable
    protected ChatMessageItemModelView mModel;

    /**
     * Receives views that the subclass has already located, along with its count of observable
     * slots.
     */
    protected ChatMessageGroupItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AvatarView avatar, TextView datetime, RelativeLayout message, TextView messageBody, TextView name) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.datetime = datetime;
        this.message = message;
        this.messageBody = messageBody;
        this.name = name;
    }

    public abstract void setModel(@Nullable ChatMessageItemModelView model);

    @Nullable
    public ChatMessageItemModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ChatMessageGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatMessageGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((ChatMessageGroupItemLayoutBinding)DataBindingUtil.<ChatMessageGroupItemLayoutBinding>inflate(inflater, R.layout.chat_message_group_item_layout, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static ChatMessageGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatMessageGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ((ChatMessageGroupItemLayoutBinding)DataBindingUtil.<ChatMessageGroupItemLayoutBinding>inflate(inflater, R.layout.chat_message_group_item_layout, null, false, bindingComponent));
    }

    public static ChatMessageGroupItemLayoutBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ChatMessageGroupItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ChatMessageGroupItemLayoutBinding)bind(bindingComponent, view, R.layout.chat_message_group_item_layout);
    }
}
