/*
 * Keeps the emoji item's TextView in step with the icon of its EmojiGridItemView model. setModel
 * and change callbacks from the observed model set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads getIcon once and writes
 * the result into the TextView. The model is watched in listener slot 0, the only slot the
 * constructor reserves.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import elnoza.wahda.view.models.chat.EmojiGridItemView;

public class EmojiGridItemLayoutBindingImpl extends EmojiGridItemLayoutBinding  {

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

    public EmojiGridItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Has the base class collect the layout's two tagged views into an array: index 0 is the
        // root LinearLayout and index 1 is the TextView. There are no includes and no extra id
        // lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EmojiGridItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view's binding tag now that the view has been collected.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that a later bind call on the same view can find it.
        setRootTag(root);
        // The field initializer runs before this body, so this call replaces the all-ones starting
        // flags with 0x4 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The single bit 0x4 is enough because executeBindings
                // tests the whole 0x7 mask.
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
        // Only variable id 23 is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (23 == variableId) {
            setModel((EmojiGridItemView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable EmojiGridItemView Model) {
        // Moves the slot 0 change listener from any previous model to the new one before the field
        // changes, so that later changes in the new model reach onFieldChange.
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
                return onChangeModel((EmojiGridItemView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(EmojiGridItemView Model, int fieldId) {
        // fieldId 0 sets the 0x1 bit and fieldId 51 sets the 0x2 bit. Any other field returns
        // false, and the base class schedules a rebind only on a true result.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 51) {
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means a change that arrives during binding sets
            // fresh bits, and the next pass picks it up instead of losing it.
            mDirtyFlags = 0;
        }
        java.lang.String modelIcon = null;
        elnoza.wahda.view.models.chat.EmojiGridItemView model = mModel;

        // The 0x7 mask covers all three bits, so any one of them causes the icon to be read again.
        // An icon change alone gives 0x2 & 0x7 = 2, and invalidateAll gives 0x4 & 0x7 = 4; both
        // are nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
                // When there is no model, modelIcon stays null and setText receives null.
                if (model != null) {
                    // read model.icon
                    modelIcon = model.getIcon();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelIcon);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.icon
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
