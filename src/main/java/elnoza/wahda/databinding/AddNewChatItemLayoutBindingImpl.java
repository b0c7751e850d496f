/*
 * Keeps one row of the new-chat contact list in step with a ChatViewItemModelView, filling the
 * row's checkbox, name text, last-seen text and avatar from the model. A change reaches the
 * binding in one of two ways: through setModel, or through a property callback on the observed
 * model. Either way a bit is set in mDirtyFlags and a rebind is requested. executeBindings later
 * takes and clears those bits and updates only the views whose bits are set. Bit 0x1 means the
 * model object itself changed, 0x2 and 0x4 mean single-property changes, and 0x8 means a full
 * invalidation, so every view mask includes both 0x1 and 0x8.
 */
package elnoza.wahda.databinding;

import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.view.models.components.AvatarBindingComponent;

/**
 * Views are looked up by their position in the array built from the layout's binding tags; the
 * avatar at position 1 goes to the base class as profilePic, and the other four are kept here.
 */
public class AddNewChatItemLayoutBindingImpl extends AddNewChatItemLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckBox mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, but the constructor replaces this at once with the single
     * full-refresh bit through invalidateAll, and each executeBindings pass resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public AddNewChatItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the five tagged views of the row into an array indexed by binding position;
        // both lookup tables are null, so nothing is mapped by id or from included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AddNewChatItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the model registered in setModel.
        super(bindingComponent, root, 1
                , (agency.tango.android.avatarview.views.AvatarView) bindings[1]
        );
        // services
        ensureBindingComponentIsNotNull(AvatarBindingComponent.class);
        // The check just above fails unless the binding component offers an
        // AvatarBindingComponent, which executeBindings needs for the avatar; from here each view
        // is taken from its array slot and the marker tag that mapBindings used to find it is
        // cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.profilePic.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every view gets a value even before a model is set,
        // which means an unchecked box and empty texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x8 alone matches every mask in executeBindings, so it
            // forces all views to refresh.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether it comes from invalidateAll, setModel or a property callback,
            // means executeBindings still has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23: the "model" variable
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.chat.ChatViewItemModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.chat.ChatViewItemModelView Model) {
        // Moves the property observer from the previous model to this one under slot 0, so the new
        // model's later changes arrive at onFieldChange case 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 is part of every view mask, so setting a new model, or null, refreshes the
            // whole row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the model from setModel, is the only registered observable; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeModel((elnoza.wahda.view.models.chat.ChatViewItemModelView) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(elnoza.wahda.view.models.chat.ChatViewItemModelView Model, int fieldId) {
        // Id 0 means the whole model changed and is treated like setModel. Ids 22 and 33 set the
        // bits that executeBindings tests for the checked state and the last-seen text. Any other
        // id returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while views are being
            // updated sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelChecked = false;
        java.lang.String modelUsername = null;
        // The model is read once into a local; if it is null, every value keeps its default (false
        // or null), which unchecks the box and clears both texts.
        elnoza.wahda.view.models.chat.ChatViewItemModelView model = mModel;
        java.lang.String modelLastseen = null;
        java.lang.String modelAvatarUrl = null;

        // 0xf covers all four bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0x9 is model replaced or full refresh; the avatar URL and the name are re-read only
            // in those cases.
            if ((dirtyFlags & 0x9L) != 0 && model != null) {
                // read model.avatarUrl
                modelAvatarUrl = model.getAvatarUrl();
                // read model.username
                modelUsername = model.getUsername();
            }
            // 0xb adds bit 0x2 from field 22. For example, flags 0x2 pass this test (0x2 & 0xb =
            // 0x2) but fail the 0x9 and 0xd tests, so only the checkbox is rebound.
            if ((dirtyFlags & 0xbL) != 0 && model != null) {
                // read model.checked
                modelChecked = model.isChecked();
            }
            // 0xd adds bit 0x4 from field 33, so a change to that field alone re-reads only the
            // last-seen text.
            if ((dirtyFlags & 0xdL) != 0 && model != null) {
                // read model.lastseen
                modelLastseen = model.getLastSeen();
            }
        }

        if ((dirtyFlags & 0xbL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, modelChecked);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, modelUsername);
            // The avatar gets the same name and URL read under the 0x9 mask, so the name text and
            // the avatar are always refreshed together.
            this.mBindingComponent.getAvatarBindingComponent().bindAvatar(this.profilePic, modelUsername, modelAvatarUrl, getRoot().getContext());
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, modelLastseen);
        }
    }
}
