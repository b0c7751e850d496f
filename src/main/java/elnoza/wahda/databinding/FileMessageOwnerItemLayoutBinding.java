/*
 * Declares the views and the model slot for the owner's file-message row, and static factories
 * that either inflate file_message_owner_item_layout or bind an existing view from it.
 * DataBindingUtil returns the concrete subclass, which implements setModel and the rebinding.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatMessageItemModelView;

public abstract class FileMessageOwnerItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView datetime;
    @NonNull
    public final ImageView imageFile;
    @NonNull
    public final LinearLayout message;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout statusBar;
    /**
     * Set by the subclass's setModel and returned by getModel, null until a model is set.
     */
    @Bindable
    protected ChatMessageItemModelView mModel;

    /**
     * The subclass passes in view references already located in the layout. _localFieldCount tells
     * the base class how many observable slots to track.
     */
    protected FileMessageOwnerItemLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView datetime, ImageView imageFile, LinearLayout message, ProgressBar progressBar, LinearLayout statusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datetime = datetime;
        this.imageFile = imageFile;
        this.message = message;
        this.progressBar = progressBar;
        this.statusBar = statusBar;
    }

    public abstract void setModel(@Nullable ChatMessageItemModelView Model);

    @Nullable
    public ChatMessageItemModelView getModel() {
        return mModel;
    }

    @NonNull
    public static FileMessageOwnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without an explicit component, DataBindingUtil.getDefaultComponent() is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FileMessageOwnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FileMessageOwnerItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.file_message_owner_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FileMessageOwnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FileMessageOwnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller adds the root view itself.
        return (FileMessageOwnerItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.file_message_owner_item_layout, null, false, bindingComponent);
    }

    public static FileMessageOwnerItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FileMessageOwnerItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Reuses a view already inflated from this layout and returns the binding built for it,
        // cast to this type.
        return (FileMessageOwnerItemLayoutBinding) bind(bindingComponent, view, R.layout.file_message_owner_item_layout);
    }
}
