/*
 * Keeps one contact row in step with its ContactItemModelView. Property changes on the model set
 * bits in mDirtyFlags, and requestRebind then schedules executeBindings. That method takes and
 * clears the bits under the lock, reads only the model values whose bits are set, and applies them
 * to the matching views. Bit 0 (a new model or a change to all properties) and bit 4
 * (invalidateAll) are in every mask, so either one refreshes the whole row.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one contact row: avatar, name, last seen, an online dot, an invite label for device-only
 * contacts, and a faded row for banned contacts.
 */
public class ContactItemLayoutBindingImpl extends ContactItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * mapBindings collects the six tagged views of the row into slots 0 to 5. Slot 1, the
     * AvatarView, goes to the base class as profilePic.
     */
    public ContactItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContactItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (agency.tango.android.avatarview.views.AvatarView) bindings[1]
            );
        // The avatar is drawn through the component's AvatarBindingComponent, so the binding fails
        // here rather than at the first bind if no component was given.
        ensureBindingComponentIsNotNull(elnoza.wahda.view.models.components.AvatarBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.profilePic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 4. Every test in executeBindings includes 0x10, so this one bit is
                // enough to rebind all the views.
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
        // 23 is the variable id that setModel also reports in notifyPropertyChanged. Any other id
        // is left alone and reported as not set.
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.chat.ContactItemModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.chat.ContactItemModelView Model) {
        // Registering the model in local field slot 0 is what routes its property changes to
        // onFieldChange with localFieldId 0. A new model replaces the old listener.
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
                return onChangeModel((elnoza.wahda.view.models.chat.ContactItemModelView) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the model's property ids to dirty bits: 0 (all properties) to bit 0, 33 to bit 1
     * (lastSeen), 72 to bit 2 (online) and 13 to bit 3 (ban). Other ids return false and cause no
     * rebind.
     */
    private boolean onChangeModel(elnoza.wahda.view.models.chat.ContactItemModelView Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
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
            mDirtyFlags = 0;
        }
        java.lang.String modelUsername = null;
        java.lang.String modelAvatarUrl = null;
        java.lang.String modelLastSeen = null;
        int modelOnlineViewVISIBLEViewGONE = 0;
        int modelLocalViewVISIBLEViewGONE = 0;
        float modelBan05fFloat1f = 0f;
        elnoza.wahda.view.models.chat.ContactItemModelView model = mModel;

        // Each group is tested with bit 0 and bit 4 plus its own bit. For example, a change to
        // online alone gives 0x4: 0x4 & 0x15 is non-zero but 0x4 & 0x11, 0x13 and 0x19 are zero,
        // so only the dot's visibility is read and set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Username, avatar URL and the local flag have no bit of their own, so they are
            // refreshed only on bits 0 or 4.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (model != null) {
                        // read model.username, model.avatarUrl
                        modelUsername = model.getUsername();
                        modelAvatarUrl = model.getAvatarUrl();
                    }
                    // read model.local ? View.VISIBLE : View.GONE
                    modelLocalViewVISIBLEViewGONE = ((model != null && model.isLocal())) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.lastSeen
                        modelLastSeen = model.getLastSeen();
                    }
            }
            // Hidden with INVISIBLE rather than GONE, so the dot keeps its space and the row
            // layout does not shift.
            if ((dirtyFlags & 0x15L) != 0) {

                    // read model.online ? View.VISIBLE : View.INVISIBLE
                    modelOnlineViewVISIBLEViewGONE = ((model != null && model.isOnline())) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
            // A banned contact's row is drawn at half opacity. A null model gives full opacity.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read model.ban ? 0.5f : 1f
                    modelBan05fFloat1f = ((model != null && model.isBan())) ? (0.5f) : (1f);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelUsername);
            this.mboundView5.setVisibility(modelLocalViewVISIBLEViewGONE);
            // The avatar adapter receives the username along with the URL and the root view's
            // Context. It reruns only with the 0x11 group, not on lastSeen, online or ban changes.
            this.mBindingComponent.getAvatarBindingComponent().bindAvatar(this.profilePic, modelUsername, modelAvatarUrl, getRoot().getContext());
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelLastSeen);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            this.mboundView4.setVisibility(modelOnlineViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 11

            this.mboundView0.setAlpha(modelBan05fFloat1f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.lastSeen
        flag 2 (0x4L): model.online
        flag 3 (0x8L): model.ban
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
