/*
 * Declares the typed view handles and the model slot for the file_message_recipient_item_layout
 * layout. A subclass wires a ChatMessageItemModelView into those views through setModel. Every
 * static inflate and bind overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with
 * that same layout resource. The overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent() in its place.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatMessageItemModelView;

public abstract class FileMessageRecipientItemLayoutBinding extends ViewDataBinding {
  /**
   * The four view handles are public and final, and are assigned once in the constructor from
   * views the subclass has already located in the inflated layout.
   */
  @NonNull
  public final TextView datetime;

  @NonNull
  public final ImageView imageFile;

  @NonNull
  public final RelativeLayout message;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the last model passed to setModel, and getModel returns it as-is, so it reads null until
   * setModel has been called.
   */
  @Bindable
  protected ChatMessageItemModelView mModel;

  /**
   * localFieldCount tells the base binding how many observable slots the subclass will register;
   * the view arguments are stored unchanged.
   */
  protected FileMessageRecipientItemLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView datetime, ImageView imageFile, RelativeLayout message,
      ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.datetime = datetime;
    this.imageFile = imageFile;
    this.message = message;
    this.progressBar = progressBar;
  }

  /**
   * Implementations store the model, observe it and schedule a rebind; a null model is accepted.
   */
  public abstract void setModel(@Nullable ChatMessageItemModelView model);

  @Nullable
  public ChatMessageItemModelView getModel() {
    return mModel;
  }

  @NonNull
  public static FileMessageRecipientItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component must be able to supply an ImageBindingComponent, because the subclass
    // constructor insists on one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FileMessageRecipientItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FileMessageRecipientItemLayoutBinding>inflate(inflater, R.layout.file_message_recipient_item_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FileMessageRecipientItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FileMessageRecipientItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent with attachToRoot false, so the inflated root comes back detached.
    return DataBindingUtil.<FileMessageRecipientItemLayoutBinding>inflate(inflater, R.layout.file_message_recipient_item_layout, null, false, bindingComponent);
  }

  public static FileMessageRecipientItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FileMessageRecipientItemLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from file_message_recipient_item_layout.
    return (FileMessageRecipientItemLayoutBinding)bind(bindingComponent, view, R.layout.file_message_recipient_item_layout);
  }
}
