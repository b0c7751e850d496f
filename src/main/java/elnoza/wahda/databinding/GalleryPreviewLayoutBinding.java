/*
 * Binds gallery_preview_layout to a ChatMessageViewModel and exposes its LinearLayout as
 * galleryPreview, a final field fixed by the constructor. A concrete subclass implements setModel
 * and fills mModel, which getModel returns. The inflate overloads create the layout and return the
 * typed binding. The bind overloads wrap an already inflated root. Overloads without a component
 * use DataBindingUtil's default.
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

import elnoza.wahda.view.models.chat.ChatMessageViewModel;

/**
 * Base type for the gallery_preview_layout binding. GalleryPreviewActivity adds one full-size
 * image view per photo to galleryPreview.
 */
public abstract class GalleryPreviewLayoutBinding extends ViewDataBinding {
    /**
     * The subclass resolves this view by id and passes it in. It is the same object for the
     * binding's whole life.
     */
    @NonNull
    public final android.widget.LinearLayout galleryPreview;
    /**
     * Null until setModel stores a model.
     */
    @Bindable
    protected ChatMessageViewModel mModel;
    protected GalleryPreviewLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.LinearLayout galleryPreview) {
        super(bindingComponent, root, localFieldCount);
        this.galleryPreview = galleryPreview;
    }
    /**
     * Null is accepted.
     */
    public abstract void setModel(@Nullable ChatMessageViewModel model);
    @Nullable
    public ChatMessageViewModel getModel() {
        return mModel;
    }
    @NonNull
    public static GalleryPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GalleryPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the new view is added to root during inflation.
        return DataBindingUtil.<GalleryPreviewLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.gallery_preview_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GalleryPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GalleryPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not resolved.
        return DataBindingUtil.<GalleryPreviewLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.gallery_preview_layout, null, false, bindingComponent);
    }
    public static GalleryPreviewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GalleryPreviewLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of gallery_preview_layout, or the cast to this type fails.
        return (GalleryPreviewLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.gallery_preview_layout);
    }
}
