/*
 * Feeds the sound list of a SettingsViewModel into a ListView through the binding component's list
 * binder. Two observable slots are used: slot 1 watches the model and slot 0 watches the
 * ObservableArrayList returned by model.listSounds(). Changes from either slot set dirty bits and
 * schedule a rebind. executeBindings then fetches the list again, moves the slot 0 observer onto
 * it and passes it, with the root's context, to bindList.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import elnoza.wahda.view.models.SettingsViewModel;
import elnoza.wahda.view.models.components.ListBindingComponent;
import elnoza.wahda.view.models.settings.SettingsSoundItemViewModel;

public class SettingsSoundsLayoutBindingImpl extends SettingsSoundsLayoutBinding  {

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
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ListView mboundView1;

    public SettingsSoundsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: the root ConstraintLayout in slot 0 and the ListView in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SettingsSoundsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, one for the list and one for the model.
        super(bindingComponent, root, 2
            );
        // Refuses a missing component when the binding is built, because executeBindings
        // dereferences mBindingComponent.
        ensureBindingComponentIsNotNull(ListBindingComponent.class);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ListView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask, so the first pass binds the list even without a
                // model.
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
        // 23: model variable id
        if (23 == variableId) {
            setModel((SettingsViewModel) variable);
        }
        else {
            // Unknown ids are reported false, and nothing changes.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable SettingsViewModel Model) {
        // Slot 1 observes the model, and the previous model's observer is dropped.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the observed list; any change to its contents arrives here.
                return onChangeModelListSounds((ObservableArrayList<SettingsSoundItemViewModel>) object, fieldId);
            case 1 :
                return onChangeModel((SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelListSounds(ObservableArrayList<SettingsSoundItemViewModel> ModelListSounds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(SettingsViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Only a whole-model notification (fieldId 0) marks the model dirty, and single property
        // changes do not trigger fetching the list again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<SettingsSoundItemViewModel> modelListSounds = null;
        SettingsViewModel model = mModel;

        // Every bit is in 0x7, so any dirty state fetches the list again. Example: adding an item
        // sets 0x1, and listSounds is read and passed to bindList again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.listSounds()
                    modelListSounds = model.listSounds();
                }
                // Registering null when the model is null drops the old list's observer; a
                // different list moves the observer onto it.
                updateRegistration(0, modelListSounds);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model, bindList receives a null list.
            this.mBindingComponent.getListBindingComponent().bindList(this.mboundView1, modelListSounds, this.getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.listSounds()
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
