/*
 * Declares the binding type for grid_item_layout, which carries a bindable ChatGridItemModelView.
 * Static factories inflate or bind that layout and return the binding. Each overload without a
 * component argument fills in DataBindingUtil's default component and calls the overload that
 * takes one, so a single call does the work for each path. The subclass decides how setModel
 * stores the model and schedules a rebind.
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

import elnoza.wahda.view.models.chat.ChatGridItemModelView;

/**
 * Base type for the grid_item_layout binding. Subclasses hold the cell's views and implement
 * setModel, so the model field and rebinding stay in step.
 */
public abstract class GridItemLayoutBinding extends ViewDataBinding {
    @Bindable
    protected ChatGridItemModelView mModel;

    protected GridItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setModel(@Nullable ChatGridItemModelView model);
    @Nullable
    public ChatGridItemModelView getModel() {
        return mModel;
    }
    @NonNull
    public static GridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever was set through
        // DataBindingUtil.setDefaultComponent, or null if nothing was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters, as with LayoutInflater.
        return DataBindingUtil.<GridItemLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.grid_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the binding's root
        // view to a view tree itself.
        return DataBindingUtil.<GridItemLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.grid_item_layout, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated grid_item_layout, since the result is cast to
     * this binding type.
     */
    public static GridItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GridItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The binding component may be null here. The shown subclass for this layout does not
        // check for one.
        return (GridItemLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.grid_item_layout);
    }
}
