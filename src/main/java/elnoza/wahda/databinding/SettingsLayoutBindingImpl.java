/*
 * Binds a SettingsViewModel to the settings screen: a switch, three EditTexts holding password
 * values and four clickable button layouts. Model property changes set bits in mDirtyFlags through
 * onChangeModel, and executeBindings pushes the password texts and the switch state into the views
 * whose bits are set. The EditTexts are two-way: their inverse listeners copy typed text back
 * through setPassword or setPasswordRep. The four click listeners are created once in the
 * constructor and attached on the first pass; all of them route into _internalCallbackOnClick,
 * which calls the matching model action when a model is set.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;

public class SettingsLayoutBindingImpl extends SettingsLayoutBinding implements elnoza.wahda.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 9 to 23 hold views that have ids but no binding expressions, so they are found by
        // id; slots 0 to 8 are the tagged views that carry expressions.
        sViewsWithIds.put(R.id.constraint_layout, 9);
        // The title and summary texts use framework ids, so they land in slots 10 and 14 and are
        // passed to the base class as title and summary.
        sViewsWithIds.put(android.R.id.title, 10);
        sViewsWithIds.put(R.id.st_user_title, 11);
        sViewsWithIds.put(R.id.st_notif_title, 12);
        sViewsWithIds.put(R.id.st_active_sessions_title, 13);
        sViewsWithIds.put(android.R.id.summary, 14);
        sViewsWithIds.put(R.id.st_passwords_title, 15);
        sViewsWithIds.put(R.id.st_clear_data_title, 16);
        sViewsWithIds.put(R.id.cm_password_layout, 17);
        sViewsWithIds.put(R.id.cm_password, 18);
        sViewsWithIds.put(R.id.cm_password_rep, 19);
        sViewsWithIds.put(R.id.cm_buttons_layout, 20);
        sViewsWithIds.put(R.id.cm_unlock_layout, 21);
        sViewsWithIds.put(R.id.cm_unlock_password, 22);
        sViewsWithIds.put(R.id.cm_unlock_buttons_layout, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView2 and mboundView6 both show and edit model.password, while mboundView3 edits
     * model.passwordRep.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Each listener carries a fixed source id (mCallback31 has 1, 32 has 2, 33 has 3, 34 has 4),
     * and _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the text of mboundView2 changes: it reads the current string and stores it as
        // the model's password; with no model, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of model.password
            //         is model.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            elnoza.wahda.view.models.SettingsViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for the repeat field, writing through setPasswordRep.
        @Override
        public void onChange() {
            // Inverse of model.passwordRep
            //         is model.setPasswordRep((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            elnoza.wahda.view.models.SettingsViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setPasswordRep(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // A second editor for the same password: text typed here also goes to setPassword, and if
        // the model then notifies fieldId 16, bit 0x2 makes executeBindings copy the new value
        // into both mboundView2 and mboundView6.
        @Override
        public void onChange() {
            // Inverse of model.password
            //         is model.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            elnoza.wahda.view.models.SettingsViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public SettingsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: tagged views 0 to 8 plus the id-mapped views 9 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SettingsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 is the model, registered in setModel and dispatched in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.cmCancel.setTag(null);
        this.cmOk.setTag(null);
        this.crCancel.setTag(null);
        this.crOk.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.stUserStateSw.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback32 = new elnoza.wahda.generated.callback.OnClickListener(this, 2);
        mCallback31 = new elnoza.wahda.generated.callback.OnClickListener(this, 1);
        mCallback33 = new elnoza.wahda.generated.callback.OnClickListener(this, 3);
        mCallback34 = new elnoza.wahda.generated.callback.OnClickListener(this, 4);
        // invalidateAll sets bit 0x8, the only bit that attaches the click listeners and text
        // watchers in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask (0xf, 0xd, 0xb, 0x9), so it refreshes both passwords
                // and the switch and also wires the listeners.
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
        // 23 is the only variable id accepted; any other id returns false and leaves the binding
        // unchanged.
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
        // Moves the slot-0 observer to the new model, so its property changes reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every per-property mask, so a new model rereads password,
            // passwordRep and isAllHidden.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((elnoza.wahda.view.models.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(elnoza.wahda.view.models.SettingsViewModel Model, int fieldId) {
        // fieldId 0 sets the same bit as setModel, so every view backed by the model is reread.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock leaves any bit set afterwards for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelPasswordRep = null;
        java.lang.String modelPassword = null;
        boolean modelIsAllHidden = false;
        elnoza.wahda.view.models.SettingsViewModel model = mModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is bits 0x1, 0x4 and 0x8: a new model, a passwordRep change or a full
            // invalidate. Example: a passwordRep notification sets 0x4; 0x4 & 0xd is nonzero here,
            // but 0x4 & 0xb and 0x4 & 0x9 are zero, so only mboundView3 is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.passwordRep
                    modelPasswordRep = model.getPasswordRep();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                if (model != null) {
                    // read model.password
                    modelPassword = model.getPassword();
                }
            }
            // isAllHidden is read only under bits 0x1 and 0x8, so the switch follows it only after
            // a new model, a fieldId 0 notification or invalidateAll.
            if ((dirtyFlags & 0x9L) != 0) {

                if (model != null) {
                    // read model.isAllHidden
                    modelIsAllHidden = model.isAllHidden();
                }
            }
        }
        // Listeners and text watchers are attached only on passes that include bit 0x8, which
        // means the first pass after construction or a pass after any later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cmCancel.setOnClickListener(mCallback31);
            this.cmOk.setOnClickListener(mCallback32);
            this.crCancel.setOnClickListener(mCallback33);
            this.crOk.setOnClickListener(mCallback34);
            // Only the inverse listener is passed, so each EditText reports its edits back to the
            // model and has no before, on or after text callbacks.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null model, modelPassword stays null, and that is what both fields receive.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelPassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelPassword);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelPasswordRep);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // One-way only: no inverse listener is attached to the switch, so toggling it does not
            // write back to the model here.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stUserStateSw, modelIsAllHidden);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with: 1 is cmCancel, 2 is cmOk, 3 is crCancel
        // and 4 is crOk. Each case reads mModel once and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                elnoza.wahda.view.models.SettingsViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.showHidePasswordLayout();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                elnoza.wahda.view.models.SettingsViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.createUniversalPassword();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                elnoza.wahda.view.models.SettingsViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.showHideUnlockLayout();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                elnoza.wahda.view.models.SettingsViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.unlockPasswordSettings();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.password
        flag 2 (0x4L): model.passwordRep
        flag 3 (0x8L): null
    flag mapping end*/
}
