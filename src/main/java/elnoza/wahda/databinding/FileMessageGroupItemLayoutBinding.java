/*
 * Binds file_message_group_item_layout to a ChatMessageItemModelView and exposes six child views
 * as final fields: avatar, date and time, file image, message container, name and progress bar.
 * The constructor sets these fields once, and a concrete subclass supplies setModel, which fills
 * the mModel field that getModel returns. The static inflate overloads build the view tree and
 * return the typed binding in one step. The bind overloads wrap a root that is already inflated.
 * Overloads without a DataBindingComponent pass on DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatMessageItemModelView;

/**
 * Typed view holder for R.layout.file_message_group_item_layout, with ChatMessageItemModelView as
 * its bound variable.
 */
public abstract class FileMessageGroupItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final TextView datetime;
    @NonNull
    public final ImageView imageFile;
    @NonNull
    public final RelativeLayout message;
    @NonNull
    public final TextView name;
    @NonNull
    public final ProgressBar progressBar;
    @Bindable
    protected ChatMessageItemModelView mModel;

    /**
     * The subclass resolves the child views and passes them in. localFieldCount is the number of
     * observed slots handed on to ViewDataBinding.
     */
    protected FileMessageGroupItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AvatarView avatar, TextView datetime, ImageView imageFile, RelativeLayout message, TextView name, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.datetime = datetime;
        this.imageFile = imageFile;
        this.message = message;
        this.name = name;
        this.progressBar = progressBar;
    }

    /**
     * An implementation must store the model in mModel, because getModel returns only that field
     * and gives null until a model is set.
     */
    public abstract void setModel(@Nullable ChatMessageItemModelView model);

    @Nullable
    public ChatMessageItemModelView getModel() {
        return mModel;
    }

    @NonNull
    public static FileMessageGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the root's layout params apply to the new
        // view, but the view is not added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FileMessageGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FileMessageGroupItemLayoutBinding>inflate(inflater, R.layout.file_message_group_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FileMessageGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FileMessageGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the root element's layout_ attributes have no container to be resolved
        // against.
        return DataBindingUtil.<FileMessageGroupItemLayoutBinding>inflate(inflater, R.layout.file_message_group_item_layout, null, false, component);
    }

    public static FileMessageGroupItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FileMessageGroupItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of file_message_group_item_layout for the cast to this type to
        // hold.
        return (FileMessageGroupItemLayoutBinding)bind(component, view, R.layout.file_message_group_item_layout);
    }
}
