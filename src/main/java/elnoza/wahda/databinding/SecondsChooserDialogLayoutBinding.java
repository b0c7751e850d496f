/*
 * Gives typed access to the seconds chooser dialog layout. Nine RadioButton fields, one per
 * offered duration, are filled once by the constructor from the subclass's view map, and a
 * ChatMessageViewModel is attached through setModel. The static inflate and bind factories all
 * resolve to R.layout.seconds_chooser_dialog_layout through DataBindingUtil, using the default
 * binding component when none is given.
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
import android.widget.RadioButton;

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatMessageViewModel;

public abstract class SecondsChooserDialogLayoutBinding extends ViewDataBinding {
  /**
   * These views are final and marked non-null, so callers can read them directly after inflate or
   * bind without any lookup.
   */
  @NonNull
  public final RadioButton sc15m;

  @NonNull
  public final RadioButton sc15s;

  @NonNull
  public final RadioButton sc1h;

  @NonNull
  public final RadioButton sc1m;

  @NonNull
  public final RadioButton sc30m;

  @NonNull
  public final RadioButton sc30s;

  @NonNull
  public final RadioButton sc45s;

  @NonNull
  public final RadioButton sc5m;

  @NonNull
  public final RadioButton sc5s;

  /**
   * Holds the model that the subclass's click handling calls into; getModel returns it.
   */
  @Bindable
  protected ChatMessageViewModel mModel;

  /**
   * The subclass passes the buttons in from its bindings array in an order that differs from this
   * parameter list. Each button is still stored in the field of the same name.
   */
  protected SecondsChooserDialogLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RadioButton sc15m, RadioButton sc15s, RadioButton sc1h,
      RadioButton sc1m, RadioButton sc30m, RadioButton sc30s, RadioButton sc45s, RadioButton sc5m,
      RadioButton sc5s) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sc15m = sc15m;
    this.sc15s = sc15s;
    this.sc1h = sc1h;
    this.sc1m = sc1m;
    this.sc30m = sc30m;
    this.sc30s = sc30s;
    this.sc45s = sc45s;
    this.sc5m = sc5m;
    this.sc5s = sc5s;
  }

  public abstract void setModel(@Nullable ChatMessageViewModel model);

  @Nullable
  public ChatMessageViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SecondsChooserDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the dialog content becomes a child of root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static SecondsChooserDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (SecondsChooserDialogLayoutBinding)DataBindingUtil.<SecondsChooserDialogLayoutBinding>inflate(inflater, R.layout.seconds_chooser_dialog_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SecondsChooserDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root view is unattached.
   */
  @NonNull
  public static SecondsChooserDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (SecondsChooserDialogLayoutBinding)DataBindingUtil.<SecondsChooserDialogLayoutBinding>inflate(inflater, R.layout.seconds_chooser_dialog_layout, null, false, bindingComponent);
  }

  public static SecondsChooserDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from the dialog layout instead of creating one.
   */
  public static SecondsChooserDialogLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (SecondsChooserDialogLayoutBinding)bind(bindingComponent, view, R.layout.seconds_chooser_dialog_layout);
  }
}
