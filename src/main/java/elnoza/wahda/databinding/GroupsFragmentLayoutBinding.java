/*
 * Declares the binding type for groups_fragment_layout, which carries a bindable
 * ChatRoomsViewModel and no fields for child views. The static inflate and bind overloads either
 * take a DataBindingComponent or use DataBindingUtil's default. Every one of them ends in a
 * DataBindingUtil or ViewDataBinding call for that single layout id. The subclass decides what
 * setModel does with the model.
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

/**
 * Binding for groups_fragment_layout. It holds a ChatRoomsViewModel and exposes no named child
 * views.
 */
public abstract class GroupsFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Bindable, so the model is exposed as a property. getModel returns whatever setModel last
   * stored, and null before any call.
   */
  @Bindable
  protected ChatRoomsViewModel mModel;

  protected GroupsFragmentLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable ChatRoomsViewModel model);

  @Nullable
  public ChatRoomsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static GroupsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GroupsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The explicit cast matches the generic type argument and does nothing extra at run time.
    return (GroupsFragmentLayoutBinding)DataBindingUtil.<GroupsFragmentLayoutBinding>inflate(inflater, R.layout.groups_fragment_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GroupsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GroupsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // root is null and attachToRoot is false, so the view gets no parent layout parameters until
    // it is added to a container.
    return (GroupsFragmentLayoutBinding)DataBindingUtil.<GroupsFragmentLayoutBinding>inflate(inflater, R.layout.groups_fragment_layout, null, false, bindingComponent);
  }

  public static GroupsFragmentLayoutBinding bind(@NonNull View view) {
    // Delegates to the overload below with the default component, which handles every bind of this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GroupsFragmentLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of groups_fragment_layout, because the cast assumes that
    // layout's binding class.
    return (GroupsFragmentLayoutBinding)bind(bindingComponent, view, R.layout.groups_fragment_layout);
  }
}
