/*
 * Declares the public view fields and factory methods for a recipient chat message row binding:
 * three view references plus the bound ChatMessageItemModelView. The static inflate and bind
 * methods go through DataBindingUtil with R.layout.chat_message_recipient_item_layout and cast the
 * result to this type. A concrete subclass that implements setModel supplies the actual object.
 * Overloads without a component use the default one.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatMessageItemModelView;

public abstract class ChatMessageRecipientItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView datetime;
    @NonNull
    public final RelativeLayout message;
    @NonNull
    public final TextView messageBody;
  /**
   * Holds the last model given to setModel. Subclasses write it and getModel returns it.
   */
  @Bindable
  protected ChatMessageItemModelView mModel;

  /**
   * Called only by a subclass that has already located the views. localFieldCount is the number of
   * observable slots that subclass watches.
   */
  protected ChatMessageRecipientItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView datetime, RelativeLayout message, TextView messageBody
        ) {
        super(bindingComponent, root, localFieldCount);
        this.datetime = datetime;
        this.message = message;
        this.messageBody = messageBody;
  }
    public abstract void setModel(@Nullable ChatMessageItemModelView Model);
    @Nullable
    public ChatMessageItemModelView getModel() {
        return mModel;
    }

    /**
     * attachToRoot chooses whether the new row is added to root, or whether root only supplies
     * layout parameters.
     */
    @NonNull
    public static ChatMessageRecipientItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatMessageRecipientItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatMessageRecipientItemLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.chat_message_recipient_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatMessageRecipientItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the row is inflated without layout parameters from any
     * parent.
     */
    @NonNull
    public static ChatMessageRecipientItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ChatMessageRecipientItemLayoutBinding)DataBindingUtil.<ChatMessageRecipientItemLayoutBinding>inflate(inflater, R.layout.chat_message_recipient_item_layout, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ChatMessageRecipientItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChatMessageRecipientItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ChatMessageRecipientItemLayoutBinding)bind(bindingComponent, view, R.layout.chat_message_recipient_item_layout);
    }
}
