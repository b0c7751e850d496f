/*
 * Keeps the phone-entry views and a RegistrationViewModel in step in both directions. setModel and
 * the model's property notifications set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock, then updates only the views whose
 * inputs changed: two background colours driven by isCountrySelected, the country and prefix
 * texts, and the phone number field. Text typed into raPhoneNumber flows back through an inverse
 * listener that calls setPhoneNumber on the current model. The flag mapping at the end of the
 * class names each bit.
 */
package elnoza.wahda.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;
import elnoza.wahda.view.models.RegistrationViewModel;

public class AddPhoneLayoutBindingImpl extends AddPhoneLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.constraint_layout, 6);
        sViewsWithIds.put(R.id.apf_container, 7);
        sViewsWithIds.put(R.id.apf_logo, 8);
        sViewsWithIds.put(R.id.apf_info_text, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // Inverse Binding Event Handlers
    private InverseBindingListener raPhoneNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.phoneNumber.get()
            //         is model.phoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(raPhoneNumber);
            // localize variables for thread safety
            // model
            RegistrationViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setPhoneNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Structure of Data Binding to detect changes
    private long mDirtyFlags = -1L;

    public AddPhoneLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the ten-slot bindings array for this root and hands it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AddPhoneLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; setModel uses slot 0 for the model.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.widget.EditText) bindings[5]
            );
        this.apfNumberLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.raPhoneNumber.setTag(null);
        // Associates this binding with the root view, so DataBindingUtil can later find the
        // binding from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass sets all texts and colours and
        // attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning discards any pending bits instead of adding to them. Nothing is lost,
                // because 0x20 is part of every mask that executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (23 == variableId) {
            setModel((RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable RegistrationViewModel Model) {
        // Moves the slot-0 observer to the new model, so that model's property changes arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every value mask, so a new model refreshes all four bound values; the
            // text watcher is not re-attached, since its 0x20 mask leaves this bit out.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((RegistrationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(RegistrationViewModel Model, int fieldId) {
        // Field id 0 marks the whole model as changed, which is the same bit setModel sets. The
        // other matched ids each set one bit named in the flag mapping, and an unknown id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change flagged while this method runs
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mboundView1Background;
        java.lang.String modelPrefix = null;
        java.lang.String modelCountry = null;
        int apfNumberLayoutBackground;
        boolean modelIsCountrySelected = false;
        java.lang.String modelPhoneNumber = null;
        RegistrationViewModel model = mModel;

        // Example: a change with fieldId 21 sets 0x2, and 0x2 & 0x23 is non-zero, so
        // isCountrySelected is read again. The prefix, country and phone masks 0x29, 0x25 and 0x31
        // all miss 0x2, so those views keep their text.
        if (((dirtyFlags & 0x23L) != 0)) {
            if (model != null) {
                // read model.isCountrySelected
                modelIsCountrySelected = model.isCountrySelected();
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (modelIsCountrySelected) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }

            // The two backgrounds are opposites. With a country selected, apfNumberLayout gets
            // colorPrimaryOpacity and mboundView1 goes transparent; otherwise it is the reverse.
            // With no model the flag stays false, which gives the unselected colours.
            mboundView1Background = ((modelIsCountrySelected) ? (R.color.colorTransparent) : (R.color.colorPrimaryOpacity));
            apfNumberLayoutBackground = ((modelIsCountrySelected) ? (R.color.colorPrimaryOpacity) : (R.color.colorTransparent));
        }
        else {
            // These zeros are never applied, because the block that sets the backgrounds tests the
            // same 0x23 mask.
            mboundView1Background = 0;
            apfNumberLayoutBackground = 0;
        }
        if (((dirtyFlags & 0x29L) != 0)) {
            if (model != null) {
                // read model.prefix
                modelPrefix = model.getPrefix();
            }
        }
        if (((dirtyFlags & 0x25L) != 0)) {
            if (model != null) {
                // read model.country
                modelCountry = model.getCountry();
            }
        }
        // With a null model the strings stay null, and null is what setText receives.
        if (((dirtyFlags & 0x31L) != 0)) {
            if (model != null) {
                // read model.phoneNumber
                modelPhoneNumber = model.getPhoneNumber();
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.apfNumberLayout.setBackgroundResource(apfNumberLayoutBackground);
            this.mboundView1.setBackgroundResource(mboundView1Background);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCountry);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelPrefix);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.raPhoneNumber, modelPhoneNumber);
        }
        // Attaches the watcher only on the initial pass (bit 0x20), so it is installed once rather
        // than on every model change. After each edit it calls
        // raPhoneNumberandroidTextAttrChanged.
        if ((dirtyFlags & 0x20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.raPhoneNumber, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, raPhoneNumberandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.isCountrySelected
        flag 2 (0x4L): model.country
        flag 3 (0x8L): model.prefix
        flag 4 (0x10L): model.phoneNumber
        flag 5 (0x20L): initial binding
    flag mapping end*/
}
