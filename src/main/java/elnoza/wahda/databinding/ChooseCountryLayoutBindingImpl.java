/*
 * Binds choose_country_layout to a RegistrationViewModel by keeping the countryList ListView
 * filled from the model's country phone-code list. setModel and the two observer callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings then clears those bits, rereads the
 * list, observes it again and hands it to the ListBindingComponent.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.view.models.components.ListBindingComponent;

public class ChooseCountryLayoutBindingImpl extends ChooseCountryLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // constraintLayout has only an id, so it takes slot 2 after the root in slot 0 and
        // countryList in slot 1, which is why mapBindings fills 3 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(elnoza.wahda.R.id.constraint_layout, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChooseCountryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChooseCountryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed slots: 0 for the model and 1 for its list.
        super(bindingComponent, root, 2
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.widget.ListView) bindings[1]
            );
        // Required because executeBindings asks mBindingComponent for its ListBindingComponent.
        ensureBindingComponentIsNotNull(ListBindingComponent.class);
        this.countryList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 alone forces a full pass, since executeBindings tests the mask 0x7.
     */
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

    /**
     * Accepts only variable id 23, the id setModel announces; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves observer slot 0 to the new model and sets bit 0x1 so the list is reread.
     */
    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.RegistrationViewModel Model) {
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
                return onChangeModel((elnoza.wahda.view.models.RegistrationViewModel) object, fieldId);
            case 1 :
                return onChangeModelListCountryPhoneCodes((android.databinding.ObservableArrayList<elnoza.wahda.view.models.CountryPhoneItemModelView>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole object, counts. Property-level ids return false and
     * cause no rebind.
     */
    private boolean onChangeModel(elnoza.wahda.view.models.RegistrationViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The list observer reports with fieldId 0, which sets bit 0x2.
     */
    private boolean onChangeModelListCountryPhoneCodes(android.databinding.ObservableArrayList<elnoza.wahda.view.models.CountryPhoneItemModelView> ModelListCountryPhoneCodes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every bit leads to the same work, so both blocks test 0x7. For example, a list change sets
     * 0x2, and 0x2 & 0x7 is nonzero, so the list is reread, slot 1 is moved to it and bindList
     * refills countryList. With a null model, slot 1 is released and the list passed on is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        elnoza.wahda.view.models.RegistrationViewModel model = mModel;
        android.databinding.ObservableArrayList<elnoza.wahda.view.models.CountryPhoneItemModelView> modelListCountryPhoneCodes = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.listCountryPhoneCodes
                    modelListCountryPhoneCodes = model.listCountryPhoneCodes();
                }
                updateRegistration(1, modelListCountryPhoneCodes);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            mBindingComponent.getListBindingComponent().bindList(this.countryList, modelListCountryPhoneCodes, getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.listCountryPhoneCodes
        flag 2 (0x4L): null
    flag mapping end*/
}
