/*
 * Maps two views, the HorizontalScrollView root and the galleryPreview LinearLayout, and tracks a
 * single dirty-flag word. No expression writes to either view. invalidateAll sets a flag and
 * schedules a pass, and executeBindings only clears the flags. setModel registers the model in
 * slot 0 and notifies listeners, but sets no flag and requests no rebind.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import elnoza.wahda.view.models.chat.ChatMessageViewModel;

/**
 * Holds the preview container; the model is stored but no expression reads it.
 */
public class GalleryPreviewLayoutBindingImpl extends GalleryPreviewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The gallery_preview id maps to bindings index 1, which is the LinearLayout handed to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(elnoza.wahda.R.id.gallery_preview, 1);
    }
    @NonNull
    private final android.widget.HorizontalScrollView mboundView0;

    public GalleryPreviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: index 0 is the scroll view root and index 1 is the gallery_preview
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GalleryPreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, which setModel fills.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.HorizontalScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setModel((ChatMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ChatMessageViewModel Model) {
        // Because onFieldChange returns false for every event, the model's changes never mark this
        // binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        notifyPropertyChanged(23);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of the model is read, so no event needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to draw, the pass only clears the flags, which makes hasPendingBindings
        // false again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set until invalidateAll in the constructor replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
