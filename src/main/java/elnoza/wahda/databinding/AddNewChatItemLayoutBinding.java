/*
 * Typed view holder for the add_new_chat_item_layout resource, exposing its AvatarView and holding
 * a ChatViewItemModelView. The inflate methods call DataBindingUtil.inflate and the bind methods
 * call the inherited bind, each with this layout id, and cast the result to this type, relying on
 * the returned binding being a subclass that implements setModel. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatViewItemModelView;

public abstract class AddNewChatItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView profilePic;

  /**
   * Set through the abstract setModel; getModel returns whatever was last stored there, possibly
   * null.
   */
  @Bindable
  protected ChatViewItemModelView mModel;

  /**
   * Receives the avatar view already located in the inflated tree by the subclass.
   */
  protected AddNewChatItemLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AvatarView profilePic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profilePic = profilePic;
  }

  public abstract void setModel(@Nullable ChatViewItemModelView model);

  @Nullable
  public ChatViewItemModelView getModel() {
    return mModel;
  }

  @NonNull
  public static AddNewChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated views are added to root, which must then be non-null; with
   * false, root only supplies layout params.
   */
  @NonNull
  public static AddNewChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (AddNewChatItemLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.add_new_chat_item_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AddNewChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is detached.
   */
  @NonNull
  public static AddNewChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (AddNewChatItemLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.add_new_chat_item_layout, null, false, bindingComponent);
  }

  public static AddNewChatItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view tree using this layout's id instead of inflating a new one.
   */
  public static AddNewChatItemLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (AddNewChatItemLayoutBinding)bind(bindingComponent, view, R.layout.add_new_chat_item_layout);
  }
}
