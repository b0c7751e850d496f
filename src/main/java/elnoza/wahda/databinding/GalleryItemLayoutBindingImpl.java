/*
 * Keeps a GalleryItemView observed in slot 0 and turns its change events into bits of mDirtyFlags.
 * setModel, onChangeModel and invalidateAll set these bits under the object's lock.
 * executeBindings reads and clears them under the same lock, then loads the model's path into the
 * ImageView outside it. The image work goes through the DataBindingComponent's
 * ImageBindingComponent, so a component must be supplied at construction.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import elnoza.wahda.view.models.chat.GalleryItemView;

/**
 * Draws the item's image through its ImageBindingComponent whenever the path changes.
 */
public class GalleryItemLayoutBindingImpl extends GalleryItemLayoutBinding  {

    /**
     * No included layouts and no views looked up by id; both bound views are found by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public GalleryItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: index 0 is the LinearLayout root and index 1 is the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GalleryItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // Fails at construction when no binding component was supplied. executeBindings
        // dereferences the component, so without this check a missing one would fail only at the
        // first rebind.
        ensureBindingComponentIsNotNull(elnoza.wahda.view.models.components.ImageBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x4, so the first pass draws even if no model is
        // set. bindImage then receives a null path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Any id other than 23 returns false, telling the caller this layout has no such variable.
        if (23 == variableId) {
            setModel((GalleryItemView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable GalleryItemView Model) {
        // Replaces any earlier registration in slot 0, so only the current model's changes reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((GalleryItemView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(GalleryItemView Model, int fieldId) {
        // Field 0 marks the whole model dirty (0x1), field 15 marks only the path (0x2), and any
        // other field returns false without scheduling a rebind. For example, a field 15 event
        // sets 0x2, and 0x2 & 0x7 is nonzero, so the path is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a change made during this pass sets
            // bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPath = null;
        GalleryItemView model = mModel;

        // The mask 0x7 covers all three flags, so any single bit leads to a fresh read of the
        // path. A null model leaves the path null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.path
                    modelPath = model.getPath();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The root view's context is passed on for the image load.
            this.mBindingComponent.getImageBindingComponent().bindImage(this.mboundView1, modelPath, getRoot().getContext());
        }
    }
    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.path
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
