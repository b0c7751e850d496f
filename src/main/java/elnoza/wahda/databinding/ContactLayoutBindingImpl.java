/*
 * Concrete binding for the contact screen. The constructor maps the layout's views into eight
 * slots: the root, the list and the six edit panel views with ids. It then marks everything dirty,
 * so the first pass binds the list. After that, a new model or a change to all of the model's
 * properties sets bit 0, and executeBindings passes the model's list to the component's bindList.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;

/**
 * Binds contact_layout: the ListView shows model.contactList() through the model's
 * ListBindingComponent. The edit panel views are found by id; their clicks are the activity's
 * android:onClick handlers.
 */
public class ContactLayoutBindingImpl extends ContactLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id rather than by binding tag, each with its fixed slot. The
        // constructor's casts depend on these numbers: slot 5 must be the ban row, slot 6 its
        // text, and so on.
        sViewsWithIds.put(R.id.c_edit_layout, 2);
        sViewsWithIds.put(R.id.c_call_layout, 3);
        sViewsWithIds.put(R.id.c_start_layout, 4);
        sViewsWithIds.put(R.id.c_ban_layout, 5);
        sViewsWithIds.put(R.id.c_ban_unban_text, 6);
        sViewsWithIds.put(R.id.c_delete_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ContactLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 the root, 1 the tagged ListView and 2 to 7 the id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContactLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field to the base for the model's registration in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ListView) bindings[1]
            );
        // The list is filled through the component's ListBindingComponent, so a missing component
        // fails here.
        ensureBindingComponentIsNotNull(elnoza.wahda.view.models.components.ListBindingComponent.class);
        this.contactList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is inside the 0x3 mask in executeBindings, so the first pass binds the
                // list even before a model is set.
                mDirtyFlags = 0x2L;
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
        // The same variable id 23 that setModel reports. Other ids are ignored.
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.chat.ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.chat.ContactViewModel Model) {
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
                return onChangeModel((elnoza.wahda.view.models.chat.ContactViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(elnoza.wahda.view.models.chat.ContactViewModel Model, int fieldId) {
        // filter() replaces the list and notifies _all, so the list is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes to single properties return false, so they neither set a bit nor schedule a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ContactItemModelView> modelContactList = null;
        elnoza.wahda.view.models.chat.ContactViewModel model = mModel;

        // Both bits lead to the same work: the list is read again and handed to bindList.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no model the list stays null, and bindList is still called, with null.
                if (model != null) {
                    // read model.contactList()
                    modelContactList = model.contactList();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mBindingComponent.getListBindingComponent().bindList(this.contactList, modelContactList, getRoot().getContext());
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
