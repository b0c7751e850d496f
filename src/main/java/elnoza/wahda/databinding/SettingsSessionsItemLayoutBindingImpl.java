/*
 * Binds an ActiveSessionsItemViewModel to a session row by copying four strings from the model
 * into four text views. invalidateAll sets bit 0x20, setModel sets 0x1, and onChangeModel sets one
 * bit per observed property. executeBindings clears the flags under the lock and rewrites only the
 * text views whose masks meet them. Nothing in the row is clickable, so these text writes are the
 * only path from model to screen.
 */
package elnoza.wahda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SettingsSessionsItemLayoutBindingImpl extends SettingsSessionsItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both tables are null, so the five slots requested from mapBindings hold the row root and
        // its four text views.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SettingsSessionsItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SettingsSessionsItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 1 is the title, 2 the device, 3 the date
        // and 4 the location.
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ssCurrentTitle.setTag(null);
        this.ssDate.setTag(null);
        this.ssDevice.setTag(null);
        this.ssLocation.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x20, which all four masks contain, so the
        // first pass fills every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23 is the BR id of the "model" variable
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.ActiveSessionsItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.ActiveSessionsItemViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // 0x1 appears in every read mask (0x23, 0x25, 0x29, 0x31), so binding a new model,
            // even null, rereads or clears all four strings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((elnoza.wahda.view.models.ActiveSessionsItemViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are BR property ids; 0 means all properties changed
    private boolean onChangeModel(elnoza.wahda.view.models.ActiveSessionsItemViewModel Model, int fieldId) {
        // Property ids map to bits as 38 to 0x2 (name), 41 to 0x4 (device), 1 to 0x8 (date) and 73
        // to 0x10 (location). Each property is read through the one mask that contains its bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other property ids leave the flags alone and report no dependency.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a change that arrives during this pass set
            // bits for the next pass rather than being dropped.
            mDirtyFlags = 0;
        }
        // All four strings start null, so with no model every dirty text view is given null.
        java.lang.String modelDate = null;
        java.lang.String modelDevice = null;
        java.lang.String modelLocation = null;
        java.lang.String modelName = null;
        elnoza.wahda.view.models.ActiveSessionsItemViewModel model = mModel;

        // 0x3f covers all six bits, 0x1 through 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x29L) != 0)) {

                    if (model != null) {
                        // read model.date
                        modelDate = model.getDate();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (model != null) {
                        // read model.device
                        modelDevice = model.getDevice();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (model != null) {
                        // read model.location
                        modelLocation = model.getLocation();
                    }
            }
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (model != null) {
                        // read model.name
                        modelName = model.getName();
                    }
            }
        }
        // Writes use the same masks as the reads. For example, a change to property 41 sets 0x4,
        // which only 0x25 contains, so only ssDevice is rewritten.
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ssCurrentTitle, modelName);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ssDate, modelDate);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ssDevice, modelDevice);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ssLocation, modelLocation);
        }
    }
}
