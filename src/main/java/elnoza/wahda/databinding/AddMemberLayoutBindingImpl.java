/*
 * Concrete binding for add_member_layout that copies RegistrationViewModel values into the views
 * and copies phone number edits back into the model. Model property changes and contact list
 * changes arrive through onFieldChange, which sets bits in mDirtyFlags; requestRebind later runs
 * executeBindings, which snapshots and clears those bits, reads only the model properties whose
 * bits are set, then updates only the matching views. Bit 0x40 marks a full rebind and is the only
 * bit that installs the phone number text watcher, which is why the constructor ends with
 * invalidateAll.
 */
package elnoza.wahda.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;
import elnoza.wahda.view.models.components.ListBindingComponent;

public class AddMemberLayoutBindingImpl extends AddMemberLayoutBinding {

    /**
     * No included sub-layouts, so mapBindings only resolves this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding array slots 7 to 10 for views located by id rather than by binding
     * tag; mapBindings puts them into the 11-slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 7);
        sViewsWithIds.put(R.id.apf_container, 8);
        sViewsWithIds.put(R.id.apf_logo, 9);
        sViewsWithIds.put(R.id.apf_info_text, 10);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Bit set of pending work: 0x1 model replaced or all its properties changed, 0x2 contact list
     * contents, 0x4 isCountrySelected, 0x8 country, 0x10 prefix, 0x20 phoneNumber, 0x40 full
     * rebind. Starts with all bits set; the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public AddMemberLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of binding slots: 0 to 6 from tagged views, 7 to 10 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AddMemberLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 tracks the model, 1 tracks its found-contacts list.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.widget.ListView) bindings[6]
            );
        // executeBindings calls getListBindingComponent on mBindingComponent, so a null component
        // fails here at construction instead of later at bind time.
        ensureBindingComponentIsNotNull(ListBindingComponent.class);
        this.amPhoneNumber.setTag(null);
        this.apfNumberLayout.setTag(null);
        this.contactList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone makes every mask in executeBindings match,
                // since each one includes 0x40.
                mDirtyFlags = 0x40L;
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
        // 23 is the variable id for model; setModel notifies the same id.
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable elnoza.wahda.view.models.RegistrationViewModel Model) {
        // Starts listening to the new model in slot 0 and drops any listener on the previous one,
        // so property changes from it reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in every read mask, so replacing the model re-reads all of its values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((elnoza.wahda.view.models.RegistrationViewModel) object, fieldId);
            case 1 :
                return onChangeModelListFoundContacts((android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ContactItemModelView>) object, fieldId);
        }
        return false;
    }
    // Maps property ids of the model to dirty flags
    private boolean onChangeModel(elnoza.wahda.view.models.RegistrationViewModel Model, int fieldId) {
        // fieldId 0 means all properties changed and is handled like a new model; each other id
        // dirties one property bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelListFoundContacts(android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ContactItemModelView> ModelListFoundContacts, int fieldId) {
        // Any list change, reported as field 0, rebinds the contact list through bit 0x2.
        if (fieldId == 0) {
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
        // Snapshot and clear under the lock, so changes that arrive while binding set fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCountry = null;
        int modelIsCountrySelectedViewAndroidColorColorPrimaryRandroidColorColorTransparentIntColorTransparent = 0;
        java.lang.String modelCountryPrefix = null;
        elnoza.wahda.view.models.RegistrationViewModel model = mModel;
        android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ContactItemModelView> modelListFoundContacts = null;
        java.lang.String modelPhoneNumber = null;
        int modelIsCountrySelectedApfNumberLayoutAndroidColorColorPrimaryOpacityAndroidColorColorTransparent = 0;
        boolean modelIsCountrySelected = false;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x51 is 0x40 full rebind, 0x10 prefix and 0x1 model; for example, a prefix change
            // alone gives 0x10 & 0x51 = 0x10, so only the prefix is read and only mboundView4 is
            // updated.
            if (((dirtyFlags & 0x51L) != 0)) {

                    // A null model leaves the values null or false, which clears the views rather
                    // than skipping them.
                    if (model != null) {
                        // read model.prefix
                        modelCountryPrefix = model.getPrefix();
                    }
            }

            if ((dirtyFlags & 0x49L) != 0) {
                    if (model != null) {
                        // read model.country
                        modelCountry = model.getCountry();
                    }
            }
            // When isCountrySelected is true the number layout gets colorPrimaryOpacity and
            // mboundView1 gets colorTransparent; when it is false, or the model is null, the two
            // colors swap.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (model != null) {
                        // read model.isCountrySelected
                        modelIsCountrySelected = model.isCountrySelected();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(modelIsCountrySelected) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read model.isCountrySelected ? @color/colorPrimaryOpacity : @color/colorTransparent
                    modelIsCountrySelectedApfNumberLayoutAndroidColorColorPrimaryOpacityAndroidColorColorTransparent = ((modelIsCountrySelected) ? (R.color.colorPrimaryOpacity) : (R.color.colorTransparent));
                    // read model.isCountrySelected ? @color/colorTransparent : @color/colorPrimaryOpacity
                    modelIsCountrySelectedViewAndroidColorColorPrimaryRandroidColorColorTransparentIntColorTransparent = ((modelIsCountrySelected) ? (R.color.colorTransparent) : (R.color.colorPrimaryOpacity));
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (model != null) {
                        // read model.listFoundContacts()
                        modelListFoundContacts = model.listFoundContacts();
                    }
                    // Re-registers slot 1 on each read, moving the listener to a new list instance
                    // or removing it when the model or its list is null.
                    updateRegistration(1, modelListFoundContacts);
            }
            if (((dirtyFlags & 0x61L) != 0)) {
                    if (model != null) {
                        // read model.phoneNumber
                        modelPhoneNumber = model.getPhoneNumber();
                    }
            }
        }
        if ((0x61L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amPhoneNumber, modelPhoneNumber);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on a full rebind, so the watcher feeding
            // amPhoneNumberandroidTextAttrChanged is installed once per invalidateAll rather than
            // on each phone change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amPhoneNumber, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener) amPhoneNumberandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.apfNumberLayout.setBackgroundResource(modelIsCountrySelectedApfNumberLayoutAndroidColorColorPrimaryOpacityAndroidColorColorTransparent);
            this.mboundView1.setBackgroundResource(modelIsCountrySelectedViewAndroidColorColorPrimaryRandroidColorColorTransparentIntColorTransparent);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // Passes null through when the model is null; bindList receives the ListView, the list
            // and a context taken from the root view.
            this.mBindingComponent.getListBindingComponent().bindList(this.contactList, modelListFoundContacts, getRoot().getContext());
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCountry);
        }
        if (((dirtyFlags & 0x51L) != 0)) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelCountryPrefix);
        }
    }
    /**
     * Two-way half of the phone binding: each text change in amPhoneNumber is written through
     * model.setPhoneNumber.
     */
    private InverseBindingListener amPhoneNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.phoneNumber
            //         is model.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(amPhoneNumber);
            boolean modelJavaLangObjectNull = false;
            elnoza.wahda.view.models.RegistrationViewModel model = mModel;

            // With no model set, the typed text stays in the view and is not stored anywhere.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setPhoneNumber(((java.lang.String) callbackArg_0));
            }
        }
    };


}
