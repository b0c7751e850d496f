/*
 * Typed view holder for the add_member_layout resource: it exposes the layout's id-bearing views
 * as final fields and keeps the RegistrationViewModel bound to them. The inflate methods call
 * DataBindingUtil.inflate and the bind methods call the inherited bind, each with the
 * add_member_layout id, and cast the result to this type, relying on it being the subclass that
 * writes model values into the views. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(), which AddMemberLayoutBindingImpl requires to be non-null
 * and to supply a ListBindingComponent.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.RegistrationViewModel;

public abstract class AddMemberLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText amPhoneNumber;

  @NonNull
  public final LinearLayout apfContainer;

  @NonNull
  public final TextView apfInfoText;

  @NonNull
  public final ImageView apfLogo;

  @NonNull
  public final LinearLayout apfNumberLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ListView contactList;

  /**
   * Current model, set only through the subclass's setModel so it can register for change
   * callbacks; getModel just returns it and may give null.
   */
  @Bindable
  protected RegistrationViewModel mModel;

  /**
   * Receives views already located by the subclass in the inflated tree; the local field count
   * tells the base class how many observables it may track.
   */
  protected AddMemberLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText amPhoneNumber, LinearLayout apfContainer, TextView apfInfoText,
      ImageView apfLogo, LinearLayout apfNumberLayout, ConstraintLayout constraintLayout,
      ListView contactList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amPhoneNumber = amPhoneNumber;
    this.apfContainer = apfContainer;
    this.apfInfoText = apfInfoText;
    this.apfLogo = apfLogo;
    this.apfNumberLayout = apfNumberLayout;
    this.constraintLayout = constraintLayout;
    this.contactList = contactList;
  }

  public abstract void setModel(@Nullable RegistrationViewModel model);

  @Nullable
  public RegistrationViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static AddMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AddMemberLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.add_member_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the returned root is detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static AddMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (AddMemberLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.add_member_layout, null, false, bindingComponent);
  }

  /**
   * Binds an existing view tree using this layout's id instead of inflating a new one, with the
   * default component.
   */
  public static AddMemberLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AddMemberLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (AddMemberLayoutBinding)bind(bindingComponent, view, R.layout.add_member_layout);
  }
}
