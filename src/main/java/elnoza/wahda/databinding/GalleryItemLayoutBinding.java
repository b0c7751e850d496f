/*
 * Binds gallery_item_layout, one thumbnail cell, to a GalleryItemView and exposes no named child
 * views. A concrete subclass implements setModel and keeps mModel in step with it. The inflate
 * overloads create the cell and return its binding. The bind overloads wrap an existing root.
 * Overloads without a component use DataBindingUtil's default one.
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

import elnoza.wahda.view.models.chat.GalleryItemView;

/**
 * Base type for the gallery_item_layout binding: one thumbnail of a GalleryItemView.
 */
public abstract class GalleryItemLayoutBinding extends ViewDataBinding {
    /**
     * Stays null until the subclass's setModel stores a model.
     */
    @Bindable
    protected GalleryItemView mModel;
    protected GalleryItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Null is accepted; the cell is then drawn with a null path.
     */
    public abstract void setModel(@Nullable GalleryItemView model);
    @Nullable
    public GalleryItemView getModel() {
        return mModel;
    }
    @NonNull
    public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the new cell to root immediately. Adapters usually pass false and
        // let the list attach it.
        return DataBindingUtil.<GalleryItemLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.gallery_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GalleryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not resolved.
        return DataBindingUtil.<GalleryItemLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.gallery_item_layout, null, false, bindingComponent);
    }
    public static GalleryItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GalleryItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of gallery_item_layout, or the cast to this binding type
        // fails.
        return (GalleryItemLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.gallery_item_layout);
    }
}
