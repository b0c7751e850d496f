/*
 * Keeps a sound row's label and radio button in step with a SettingsSoundItemViewModel. setModel
 * and, once the model is registered in observable slot 0, onFieldChange do no view work: they only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * and writes only the views whose bits are set. Every read and write of mDirtyFlags holds the
 * object's monitor, so updates can arrive from any thread.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import elnoza.wahda.view.models.settings.SettingsSoundItemViewModel;

public class SettingsSoundItemLayoutBindingImpl extends SettingsSoundItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RadioButton mboundView2;

    public SettingsSoundItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and collects three bound views into slots 0 to 2; this layout has
        // no included layouts and no views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingsSoundItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; the only one is slot 0, which holds the model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write both views even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set, but both masks in executeBindings, 0xb and 0xd, include 0x8,
                // so a full invalidation rewrites both the text and the checked state.
                mDirtyFlags = 0x8L;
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
        // 23: model variable id
        if (23 == variableId) {
            setModel((SettingsSoundItemViewModel) variable);
        }
        else {
            // Any other id is reported as not belonging to this layout, and nothing changes.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable SettingsSoundItemViewModel Model) {
        // Moves the observer from any earlier model onto this one, so its later property changes
        // come back through onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Flag 0 is part of both masks, so a new model refreshes both the name and the
            // selected state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SettingsSoundItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(SettingsSoundItemViewModel Model, int fieldId) {
        // A fieldId of 0 signals that all properties changed and maps to the whole-model bit; ids
        // 38 and 25 map to the name and selected bits, as the flag mapping below records.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other properties are ignored, and returning false schedules no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and clearing them under the lock means a change that lands while the
        // views are being written sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        	boolean modelSelected = false;
        String modelName = null;
        SettingsSoundItemViewModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // Example: a name-only change (0x2) passes the 0xb mask but not 0xd, so only
                // getName is read and only the text is rewritten. With a null model the defaults
                // null and false are written instead.
                if ((dirtyFlags & 0xbL) != 0 && model != null) {
                    // read model.name
                    modelName = model.getName();
                }
                if ((dirtyFlags & 0xdL) != 0 && model != null) {
                    // read model.selected
                    modelSelected = model.isSelected();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, modelName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView2, modelSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.name
        flag 2 (0x4L): model.selected
        flag 3 (0x8L): null
    flag mapping end*/
}
