/*
 * Keeps the universal-password settings screen and a SettingsViewModel in step in both directions.
 * The model's password, repeated password and three use flags are pushed into three text fields
 * and three switches, and typing in a field is written back through the inverse listeners.
 * setModel and onChangeModel record changes as bits in mDirtyFlags. executeBindings later takes
 * and clears those bits and updates just the views whose masks they hit. The model is the single
 * observed object, registered in slot 0 by setModel, so its property notifications reach
 * onFieldChange.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;

/**
 * Binds settings_universal_password_layout: the new password, its repeat and the unlock field
 * write back to model.password / model.passwordRep and are cleared when the model resets them;
 * the three switches show the stored universal password uses. The buttons and rows are wired by
 * UniversalPasswordActivity itself, so no click is bound here.
 */
public class SettingsUniversalPasswordLayoutBindingImpl extends SettingsUniversalPasswordLayoutBinding  {

    /**
     * There are no included sub-layouts, so hasPendingBindings and executeBindings deal with this
     * binding's own views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no binding expression to their slot in the bindings array. Slots
     * 0 to 6 hold the bound views, found by their binding tags, and slots 7 to 22 hold these
     * views, which the constructor hands to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cm_buttons_layout, 7);
        sViewsWithIds.put(R.id.cm_cancel, 8);
        sViewsWithIds.put(R.id.cm_ok, 9);
        sViewsWithIds.put(R.id.cm_password, 10);
        sViewsWithIds.put(R.id.cm_password_layout, 11);
        sViewsWithIds.put(R.id.cm_password_rep, 12);
        sViewsWithIds.put(R.id.cm_unlock_buttons_layout, 13);
        sViewsWithIds.put(R.id.cm_unlock_layout, 14);
        sViewsWithIds.put(R.id.cm_unlock_password, 15);
        sViewsWithIds.put(R.id.constraint_layout, 16);
        sViewsWithIds.put(R.id.cr_cancel, 17);
        sViewsWithIds.put(R.id.cr_ok, 18);
        sViewsWithIds.put(R.id.enable_universal_message_input_pass, 19);
        sViewsWithIds.put(R.id.enable_universal_message_pass, 20);
        sViewsWithIds.put(R.id.enable_universal_room_pass, 21);
        sViewsWithIds.put(R.id.st_clear_data_title, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * New-password field, slot 1; it shows and edits model.password.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * Repeat field, slot 2; it shows and edits model.passwordRep.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    /**
     * Unlock field, slot 3; it is filled from model.password just like slot 1.
     */
    @NonNull
    private final android.widget.EditText mboundView3;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the user changes the text of field 1. It reads the text as a String and stores
        // it in the model current at event time, so a model swapped in later is used without
        // re-attaching the watcher; with no model the edit stays in the view only.
        @Override
        public void onChange() {
            // Inverse of model.password
            //         is model.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            elnoza.wahda.view.models.SettingsViewModel model = mModel;
            if ((model) != (null)) {
                model.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back for the repeat field into passwordRep, skipped when no model is set.
     */
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.passwordRep
            //         is model.setPasswordRep((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            elnoza.wahda.view.models.SettingsViewModel model = mModel;
            if ((model) != (null)) {
                model.setPasswordRep(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The unlock field writes the same password property as field 1.
     */
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Because executeBindings sets fields 1 and 3 from the same value, text typed into one
        // also shows up in the other once the model reports the password change.
        @Override
        public void onChange() {
            // Inverse of model.password
            //         is model.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            elnoza.wahda.view.models.SettingsViewModel model = mModel;
            if ((model) != (null)) {
                model.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * 23 is the size of the bindings array, one slot for each index 0 to 22 used below.
     */
    public SettingsUniversalPasswordLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SettingsUniversalPasswordLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects, matching the single registration slot 0 that
        // setModel uses. The three switches come from slots 4 to 6, among the bound views.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.support.constraint.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Switch) bindings[6]
            , (android.widget.Switch) bindings[5]
            , (android.widget.Switch) bindings[4]
            );
        // Clearing each bound view's tag removes the binding tag that mapBindings used to find
        // that view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.stMessageUniversalInputSw.setTag(null);
        this.stMessageUniversalSw.setTag(null);
        this.stRoomUniversalSw.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Forces a full first pass; without it no text, switch state or text watcher would be set
        // until the model changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just the 0x40 bit, which every mask in executeBindings includes, so all
                // views are refreshed. 0x40 is also the only bit that attaches the text watchers.
                // Replacing the flags rather than or-ing them loses nothing, because 0x40 covers
                // every view the other bits would.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change is waiting for executeBindings; there are no child bindings to
        // ask.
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
        // 23 is the variable id of model, the same id setModel passes to notifyPropertyChanged.
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.SettingsViewModel Model) {
        // Moves the observer from the previous model to the new one in slot 0 before storing it,
        // so the old model's property changes stop marking this binding dirty; a null model just
        // unregisters.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new model, or null, refreshes all six views.
            // With null, the fields get null text and all switches are unchecked.
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding's model property learn of the swap.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model; no other slot is registered, so other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((elnoza.wahda.view.models.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(elnoza.wahda.view.models.SettingsViewModel Model, int fieldId) {
        // fieldId 0 means all properties changed and marks the whole model; each other known id
        // sets the bit of one property, as listed in the flag mapping at the end. Returning true
        // asks for a rebind, while an unknown id returns false and nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the flags under the lock, so changes that arrive while views are
            // being updated set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when no model is set: null text and unchecked switches.
        java.lang.String modelPassword = null;
        java.lang.String modelPasswordRep = null;
        boolean modelRoomUniversal = false;
        boolean modelMessageUniversal = false;
        boolean modelCreatingUniversal = false;
        elnoza.wahda.view.models.SettingsViewModel model = mModel;

        // 0x7f is the union of all seven bits; below, a getter is called only when its property's
        // mask is hit.
        if ((dirtyFlags & 0x7fL) != 0) {

            if (model != null) {
                // Example: after the model reports a password change, dirtyFlags is 0x2. 0x43 &
                // 0x2 is nonzero, so the password is read and set on fields 1 and 3. 0x45 & 0x2 is
                // zero, so the repeat field and the switches are left as they are.
                if ((dirtyFlags & 0x43L) != 0) {
                    // read model.password
                    modelPassword = model.getPassword();
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    // read model.passwordRep
                    modelPasswordRep = model.getPasswordRep();
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    // read model.roomUniversal
                    modelRoomUniversal = model.isRoomUniversal();
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    // read model.messageUniversal
                    modelMessageUniversal = model.isMessageUniversal();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    // read model.creatingUniversal
                    modelCreatingUniversal = model.isCreatingUniversal();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelPassword);
            // TextViewBindingAdapter.setText leaves a field alone when its text already matches,
            // so a value just written back from typing does not reset the caret.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelPassword);
        }
        // Watchers are attached only on a full invalidate; the listeners read mModel on each
        // change, so they need no rebinding when the model is swapped.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelPasswordRep);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // api target 1

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stRoomUniversalSw, modelRoomUniversal);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // api target 1

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stMessageUniversalSw, modelMessageUniversal);
        }
        // creatingUniversal drives stMessageUniversalInputSw. The switches are bound one way, so
        // toggling one does not change the model here.
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stMessageUniversalInputSw, modelCreatingUniversal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.password
        flag 2 (0x4L): model.passwordRep
        flag 3 (0x8L): model.roomUniversal
        flag 4 (0x10L): model.messageUniversal
        flag 5 (0x20L): model.creatingUniversal
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
