/*
 * Fills a ListView with the users of a settings model. Two observable slots are used: slot 0
 * watches the settings model and slot 1 watches the ObservableArrayList returned by listUsers. A
 * model change sets bit 1, a list mutation sets bit 2 and invalidateAll sets bit 4; any of them
 * makes executeBindings fetch the list again, move the slot 1 listener onto it and hand it to the
 * ListBindingComponent with the root context.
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
import android.widget.RelativeLayout;

import elnoza.wahda.R;
import elnoza.wahda.view.models.ChangeStateUserItemViewModel;
import elnoza.wahda.view.models.SettingsViewModel;
import elnoza.wahda.view.models.components.ListBindingComponent;

public class SetttingsUserStateLayoutBindingImpl extends SetttingsUserStateLayoutBinding  {
    private final RelativeLayout relativeLayout;
    private final ListView listUsers;
    /**
     * Starts at -1, then the constructor's invalidateAll overwrites it with bit 4.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The constraint layout carries no binding expression, so it is found by id and placed in
        // slot 2 of the array mapBindings returns; slots 0 and 1 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 2);
    }
    
    public SetttingsUserStateLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root relative layout, the list view and the constraint layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        
    }
    
    private SetttingsUserStateLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        // Two observable slots are declared, for the model and for its user list.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[2]);
        
        // The list view is filled through the list binding component
        this.ensureBindingComponentIsNotNull(ListBindingComponent.class);
        
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag((Object)null);
        
        this.listUsers = (ListView) bindings[1];
        this.listUsers.setTag((Object)null);
        
        // Finally set the root
        this.setRootTag(root);
        
        // Inform data change
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 matches the 0x7 mask, so the first pass calls bindList even when no model has
            // been set.
            mDirtyFlags = 0x1L << 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted; other ids return false.
        if (23 == variableId) {
            setModel((SettingsViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SettingsViewModel model) {
        // Drops the listener on the previous model and registers the new one in slot 0.
        this.updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeModel((SettingsViewModel) object, fieldId);
            case 1:
                // Slot 1 only ever holds the list registered in executeBindings, so the cast
                // matches what was registered.
                return  this.onChangeModelListUsers((ObservableArrayList<ChangeStateUserItemViewModel>) object, fieldId);
        }
        return false;
    }
    
    // Model changed
    private boolean onChangeModel(SettingsViewModel model, int fieldId) {
        // Only whole-object notifications mark the model dirty; any other property id returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }   
            return true;
        }
        return false;
    }
    
    // User list of the model changed
    private boolean onChangeModelListUsers(ObservableArrayList<ChangeStateUserItemViewModel> model, int fieldId){
        // List change callbacks arrive with field id 0, so every add, remove or replace of an
        // entry sets bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyflags = 0;
        // Snapshot-and-clear under the lock, so changes arriving during the pass are kept for the
        // next one.
        synchronized (this) {
            dirtyflags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ObservableArrayList<ChangeStateUserItemViewModel> listItemViewModel = null;
        
        // Get the user list from the settings view model
        if( (dirtyflags & 0x7L) != 0L) {
            // With a null model the list stays null.
            if (mModel != null) {
                listItemViewModel = mModel.listUsers();
            }
            // Setup this element for change monitor
            this.updateRegistration(1, listItemViewModel);
        }
        
        if( (dirtyflags & 0x7L) != 0L ) {
            // bindList receives null when there is no model.
            this.mBindingComponent.getListBindingComponent().bindList(listUsers, listItemViewModel,
                    this.getRoot().getContext());
        }
        
    }
}
