/*
 * Keeps one grid cell's TextView showing the user name of a ChatGridItemModelView. setModel moves
 * a listener onto the model and marks it dirty. Later model notifications reach onFieldChange,
 * which sets either the whole-model bit or the user-name bit. executeBindings takes and clears
 * those bits under the object lock, reads getUsername when any bit is set and writes the result
 * into the TextView through TextViewBindingAdapter. No binding component is checked for.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import elnoza.wahda.view.models.chat.ChatGridItemModelView;

/**
 * Writes a ChatGridItemModelView's user name into the TextView of one cell of the chosen-contacts grid.
 */
public class GridItemLayoutBindingImpl extends GridItemLayoutBinding  {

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
    private final android.widget.TextView mboundView1;

    public GridItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped, the LinearLayout at index 0 and the TextView at index 1. The
        // superclass is given only one observable slot, used for the model.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GridItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It lies inside the 0x7 mask, so the next pass
                // reads and sets the user name.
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
        // Only id 23 is accepted. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (23 == variableId) {
            setModel((ChatGridItemModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ChatGridItemModelView Model) {
        // The listener moves from any earlier model to this one before the field is stored, so a
        // model that was replaced can no longer mark the cell dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its model changed, then schedules
        // executeBindings instead of running it right away.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. Any other slot returns false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ChatGridItemModelView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ChatGridItemModelView Model, int fieldId) {
        // Field id 0 marks the whole model dirty (0x1). Field 76 marks only model.username dirty
        // (0x2), per the flag mapping below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids are ignored, so changes that report neither id leave the cell text
        // unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits in one locked step means a notification during this
            // pass sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUsername = null;
        elnoza.wahda.view.models.chat.ChatGridItemModelView model = mModel;

        // Mask 0x7 covers all three flags, so any change re-reads the user name. A null model leaves
        // the text null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.username
                    modelUsername = model.getUsername();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: the model reports field 76, mDirtyFlags becomes 0x2, and 0x2 & 0x7 is
            // nonzero, so getUsername is read and passed here. The value is passed even when it is
            // null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelUsername);
        }
    }
    /**
     * Starts with all bits set, so a binding is pending from construction. The constructor's
     * invalidateAll then narrows the value to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.username
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
