/*
 * Declares the views and model slot of the chat room row binding, plus static ways to obtain one.
 * The inflate overloads inflate R.layout.chat_room_item_layout through DataBindingUtil. The bind
 * overloads attach to a view that is already inflated. Each overload without a component argument
 * delegates using DataBindingUtil's default component. Subclasses supply setModel, and the view
 * fields are fixed at construction.
 */
package elnoza.wahda.databinding;

import agency.tango.android.avatarview.views.AvatarView;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import elnoza.wahda.R;

public abstract class ChatRoomItemLayoutBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ImageView crlEdit;
    @NonNull
    public final AvatarView profilePic;
    // variables
    @Bindable
    protected elnoza.wahda.view.models.chat.ChatRoomItemModelView mModel;

    /**
     * localFieldCount is passed through to ViewDataBinding. The two views are stored once and
     * exposed as public final fields.
     */
    protected ChatRoomItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView crlEdit
        , AvatarView profilePic
        ) {
        super(bindingComponent, root, localFieldCount);
        this.crlEdit = crlEdit;
        this.profilePic = profilePic;
    }
    /**
     * Subclasses must store the model in mModel so that getModel returns it.
     */
    public abstract void setModel(@Nullable elnoza.wahda.view.models.chat.ChatRoomItemModelView Model);
    @Nullable
    public elnoza.wahda.view.models.chat.ChatRoomItemModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ChatRoomItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * root may be null. attachToRoot decides whether the inflated row is added to root.
     */
    @NonNull
    public static ChatRoomItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ChatRoomItemLayoutBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.chat_room_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatRoomItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatRoomItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the row is not added to any ViewGroup.
        return (ChatRoomItemLayoutBinding)android.databinding.DataBindingUtil.<ChatRoomItemLayoutBinding>inflate(inflater, R.layout.chat_room_item_layout, null, false, bindingComponent);
    }
    public static ChatRoomItemLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatRoomItemLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds against chat_room_item_layout and casts the result to this type.
        return (ChatRoomItemLayoutBinding)bind(bindingComponent, view, R.layout.chat_room_item_layout);
    }
}
