/*
 * Declares the views and model slot of the chat-rooms screen, plus the static factories that
 * inflate chat_rooms_layout or attach to an existing view. Each public final view field is set
 * once by the constructor from the arguments a concrete subclass passes in. The model, a
 * ChatRoomsViewModel, is read through getModel, while setModel is left to the subclass. Every
 * overload that takes no binding component routes to one that does, passing DataBindingUtil's
 * default component.
 */
package elnoza.wahda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatRoomsViewModel;

public abstract class ChatRoomsLayoutBinding extends ViewDataBinding {


@NonNull
    public final LinearLayout ancButtonsLayout;

    @NonNull
    public final RelativeLayout chrAddBox;

    @NonNull
    public final LinearLayout chrAddChat;

    @NonNull
    public final LinearLayout chrAddGroup;

    @NonNull
    public final LinearLayout chrAddMembers;

    @NonNull
    public final LinearLayout chrAddSecure;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout crAddCancel;

    @NonNull
    public final LinearLayout crAddOk;

    @NonNull
    public final LinearLayout crAddPassword;

    @NonNull
    public final RelativeLayout crAddPasswordLayout;

    @NonNull
    public final LinearLayout crAddPasswordRep;

    @NonNull
    public final LinearLayout crButtonsLayout;

    @NonNull
    public final LinearLayout crCancel;

    @NonNull
    public final LinearLayout crDeleteLayout;

    @NonNull
    public final RelativeLayout crEditLayout;

    @NonNull
    public final TextView crLockText;

    @NonNull
    public final LinearLayout crLockUnlockLayout;

    @NonNull
    public final LinearLayout crOk;

    @NonNull
    public final LinearLayout crPassword;

    @NonNull
    public final RelativeLayout crPasswordLayout;

    @NonNull
    public final NavigationView drawer;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final View mfToolbar;

    /**
     * The constructor leaves this unset, so it is null until something assigns it; getModel
     * returns it as it is.
     */
    @Bindable
    protected ChatRoomsViewModel mModel;

    /**
     * localFieldCount is the number of observed fields the subclass tracks and is passed unchanged
     * to ViewDataBinding; the views arrive already resolved from the inflated layout and are
     * stored once in final fields.
     */
    protected ChatRoomsLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout ancButtonsLayout
        , RelativeLayout chrAddBox
        , LinearLayout chrAddChat
        , LinearLayout chrAddGroup
        , LinearLayout chrAddMembers
        , LinearLayout chrAddSecure
        , ConstraintLayout constraintLayout
        , LinearLayout crAddCancel
        , LinearLayout crAddOk
        , LinearLayout crAddPassword
        , RelativeLayout crAddPasswordLayout
        , LinearLayout crAddPasswordRep
        , LinearLayout crButtonsLayout
        , LinearLayout crCancel
        , LinearLayout crDeleteLayout
        , RelativeLayout crEditLayout
        , TextView crLockText
        , LinearLayout crLockUnlockLayout
        , LinearLayout crOk
        , LinearLayout crPassword
        , RelativeLayout crPasswordLayout
        , NavigationView drawer
        , DrawerLayout drawerLayout
        , View mfToolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ancButtonsLayout = ancButtonsLayout;
        this.chrAddBox = chrAddBox;
        this.chrAddChat = chrAddChat;
        this.chrAddGroup = chrAddGroup;
        this.chrAddMembers = chrAddMembers;
        this.chrAddSecure = chrAddSecure;
        this.constraintLayout = constraintLayout;
        this.crAddCancel = crAddCancel;
        this.crAddOk = crAddOk;
        this.crAddPassword = crAddPassword;
        this.crAddPasswordLayout = crAddPasswordLayout;
        this.crAddPasswordRep = crAddPasswordRep;
        this.crButtonsLayout = crButtonsLayout;
        this.crCancel = crCancel;
        this.crDeleteLayout = crDeleteLayout;
        this.crEditLayout = crEditLayout;
        this.crLockText = crLockText;
        this.crLockUnlockLayout = crLockUnlockLayout;
        this.crOk = crOk;
        this.crPassword = crPassword;
        this.crPasswordLayout = crPasswordLayout;
        this.drawer = drawer;
        this.drawerLayout = drawerLayout;
        this.mfToolbar = mfToolbar;
    }
    /**
     * Declared abstract, so the concrete binding decides how a new model is stored and how the
     * views are refreshed.
     */
    public abstract void setModel(@Nullable ChatRoomsViewModel Model);
    @Nullable
    public ChatRoomsViewModel getModel() {
        return mModel;
    }
    /**
     * attachToRoot decides whether the inflated layout is added to root, as with
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ChatRoomsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatRoomsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatRoomsLayoutBinding)DataBindingUtil.<ChatRoomsLayoutBinding>inflate(inflater, R.layout.chat_rooms_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatRoomsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the view is returned detached and no
     * parent is used to resolve its root layout parameters.
     */
    @NonNull
    public static ChatRoomsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ChatRoomsLayoutBinding)DataBindingUtil.<ChatRoomsLayoutBinding>inflate(inflater, R.layout.chat_rooms_layout, null, false, bindingComponent);
    }
    /**
     * Meant for a view hierarchy already inflated from chat_rooms_layout; the result is cast to
     * this type.
     */
    public static ChatRoomsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is passed along so that the binding matching chat_rooms_layout is created for
     * the view.
     */
    public static ChatRoomsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ChatRoomsLayoutBinding)bind(bindingComponent, view, R.layout.chat_rooms_layout);
    }
}
