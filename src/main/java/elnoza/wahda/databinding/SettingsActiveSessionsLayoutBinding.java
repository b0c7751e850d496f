/*
 * Gives typed access to the active sessions settings layout. The constructor stores its
 * ConstraintLayout and two TextViews in final fields, and a SettingsViewModel is attached through
 * the abstract setModel. The static inflate overloads and bind all reach
 * R.layout.settings_active_sessions_layout through DataBindingUtil, substituting the default
 * binding component when none is passed.
 */
package elnoza.wahda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.SettingsViewModel;

public abstract class SettingsActiveSessionsLayoutBinding extends ViewDataBinding {
  /**
   * These views are exposed as non-null final fields, so callers use them directly after inflate
   * or bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  /**
   * Read by getModel and null until a subclass's setModel assigns it.
   */
  @Bindable
  protected SettingsViewModel mModel;

  /**
   * Subclasses pass in the three views already found in the layout, and each is stored unchanged.
   */
  protected SettingsActiveSessionsLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, TextView summary, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.summary = summary;
    this.title = title;
  }

  public abstract void setModel(@Nullable SettingsViewModel model);

  @Nullable
  public SettingsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SettingsActiveSessionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the view is added under root; with false, only layout parameters are
   * taken from root.
   */
  @NonNull
  public static SettingsActiveSessionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (SettingsActiveSessionsLayoutBinding)DataBindingUtil.<SettingsActiveSessionsLayoutBinding>inflate(inflater, R.layout.settings_active_sessions_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SettingsActiveSessionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the caller must place the returned root view itself.
   */
  @NonNull
  public static SettingsActiveSessionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (SettingsActiveSessionsLayoutBinding)DataBindingUtil.<SettingsActiveSessionsLayoutBinding>inflate(inflater, R.layout.settings_active_sessions_layout, null, false, bindingComponent);
  }

  public static SettingsActiveSessionsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout and casts the result to this binding type.
   */
  public static SettingsActiveSessionsLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (SettingsActiveSessionsLayoutBinding)bind(bindingComponent, view, R.layout.settings_active_sessions_layout);
  }
}
