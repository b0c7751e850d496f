/*
 * Gives typed access to the secret fragment layout and holds a ChatRoomsViewModel for it. The
 * static inflate and bind factories all reach DataBindingUtil with R.layout.secret_fragment_layout
 * and fall back to the default binding component. The concrete subclass implements setModel by
 * writing the protected mModel that getModel returns.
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

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatRoomsViewModel;

public abstract class SecretFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setModel assigns it.
   */
  @Bindable
  protected ChatRoomsViewModel mModel;

  protected SecretFragmentLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable ChatRoomsViewModel model);

  @Nullable
  public ChatRoomsViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true, root becomes the parent of the inflated view; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static SecretFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows DataBindingUtil's result to this layout's binding type.
   */
  @NonNull
  public static SecretFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (SecretFragmentLayoutBinding)DataBindingUtil.<SecretFragmentLayoutBinding>inflate(inflater, R.layout.secret_fragment_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SecretFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false mean the caller must add the returned root view to a container.
   */
  @NonNull
  public static SecretFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (SecretFragmentLayoutBinding)DataBindingUtil.<SecretFragmentLayoutBinding>inflate(inflater, R.layout.secret_fragment_layout, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view of secret_fragment_layout rather than inflating a new one.
   */
  public static SecretFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SecretFragmentLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (SecretFragmentLayoutBinding)bind(bindingComponent, view, R.layout.secret_fragment_layout);
  }
}
