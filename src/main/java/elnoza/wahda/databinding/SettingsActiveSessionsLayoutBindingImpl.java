/*
 * Binds a SettingsViewModel to a layout with a title text, a summary text and a ListView of active
 * sessions. setModel and change notifications, from the model or from the session list it returns,
 * set bits in mDirtyFlags. executeBindings later takes and clears those bits and refreshes only
 * the views whose bits are set. The ListView is filled through the ListBindingComponent that the
 * DataBindingComponent supplies, so this binding cannot work without one.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;
import elnoza.wahda.view.models.components.ListBindingComponent;

public class SettingsActiveSessionsLayoutBindingImpl extends SettingsActiveSessionsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 4 holds the constraint layout, a view with an id but no binding expression; slots 0
        // to 3 are the tagged views that do get bound.
        sViewsWithIds.put(R.id.constraint_layout, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ListView mboundView3;

    public SettingsActiveSessionsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array, one slot per tagged or id-mapped view, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingsActiveSessionsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is the session list and slot 1 is the model, matching
        // the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // executeBindings calls mBindingComponent.getListBindingComponent(), so the component must
        // be present and must provide that type before any binding pass.
        ensureBindingComponentIsNotNull(ListBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ListView) bindings[3];
        this.mboundView3.setTag(null);
        this.summary.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets all three views, even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 appears in every mask that executeBindings tests (0x13, 0x1a, 0x16), so
                // this one bit forces the list, summary and title to refresh.
                mDirtyFlags = 0x10L;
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
        // Moves the slot-1 observer from the previous model to this one, so later property changes
        // on the new model reach onChangeModel.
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
                return onChangeModelListSessionsContext((android.databinding.ObservableArrayList<elnoza.wahda.view.models.ActiveSessionsItemViewModel>) object, fieldId);
            case 1 :
                return onChangeModel((elnoza.wahda.view.models.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelListSessionsContext(android.databinding.ObservableArrayList<elnoza.wahda.view.models.ActiveSessionsItemViewModel> ModelListSessionsContext, int fieldId) {
        // A change to the session list with fieldId 0 sets bit 0x1, which only the 0x13 mask
        // includes, so just the ListView is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(elnoza.wahda.view.models.SettingsViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Clearing under the same lock the setters use means a bit set after this point is
            // left for the next pass rather than lost.
            mDirtyFlags = 0;
        }
        java.lang.String modelIpAddress = null;
        android.databinding.ObservableArrayList<elnoza.wahda.view.models.ActiveSessionsItemViewModel> modelListSessionsContext = null;
        java.lang.String modelName = null;
        elnoza.wahda.view.models.SettingsViewModel model = mModel;
        android.content.Context modelListSessionsModelContext = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                // The list is fetched again from the model on every list or model change and
                // re-registered in slot 0; with no model it stays null.
                if (model != null) {
                    // read model.listSessions(getRoot().getContext())
                    modelListSessionsContext = model.listSessions(getRoot().getContext());
                }
                // watch the session list so changes to it trigger a rebind
                updateRegistration(0, modelListSessionsContext);
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            modelListSessionsModelContext = getRoot().getContext();
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read model.ipAddress
                    modelIpAddress = model.getIpAddress();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // When model is null, bindList receives a null list together with the root's context.
            mBindingComponent.getListBindingComponent().bindList(this.mboundView3, modelListSessionsContext, modelListSessionsModelContext);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.summary, modelIpAddress);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.listSessions(getRoot().getContext())
        flag 1 (0x2L): model
        flag 2 (0x4L): model.name
        flag 3 (0x8L): model.ipAddress
        flag 4 (0x10L): null
    flag mapping end*/
}
