/*
 * Keeps the user-settings screen in step with a SettingsViewModel. Username and avatar URL feed
 * the avatar view, and the username also fills the name field and flows back from it on typing.
 * The profile-picture flag drives the remove label's visibility, and a click on that label goes
 * back to the model. setModel and onChangeModel set bits in mDirtyFlags; executeBindings takes and
 * clears them and updates the views whose masks match, with the avatar drawn by the binding
 * component's avatar adapter.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;

/**
 * Binds settings_user_settings_layout: the avatar follows model.username and model.avatarUrl, the
 * name field writes back to model.username, and the remove label shows only while a picture is set
 * and calls model.removeProfilePic.
 */
public class SettingsUserSettingsLayoutBindingImpl extends SettingsUserSettingsLayoutBinding implements elnoza.wahda.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The add-image label is found by id into slot 4 and has no data binding here.
        sViewsWithIds.put(R.id.sus_add_image, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Name field, slot 2, bound both ways to model.username.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    /**
     * Remove-picture label, slot 3; both its visibility and its click are bound.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Writes typed text into model.username, using the model current at event time; with no
        // model the edit is not stored.
        @Override
        public void onChange() {
            // Inverse of model.username
            //         is model.setUsername((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            elnoza.wahda.view.models.SettingsViewModel model = mModel;
            if ((model) != (null)) {
                model.setUsername(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public SettingsUserSettingsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingsUserSettingsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the model, in registration slot 0.
        super(bindingComponent, root, 1
            , (agency.tango.android.avatarview.views.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // executeBindings gets the avatar adapter from the binding component, so this checks up
        // front that one exists. With none, construction stops with an error instead of failing
        // later during binding.
        ensureBindingComponentIsNotNull(elnoza.wahda.view.models.components.AvatarBindingComponent.class);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.profilePic.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new elnoza.wahda.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every view mask in executeBindings, so the first pass sets all views.
                // It is also the only bit that attaches the text watcher and the click listener.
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
        // 23 is the model's variable id, the same id setModel passes to notifyPropertyChanged;
        // other ids return false.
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
        // Re-registers slot 0 on the new model so the old one stops marking this binding dirty.
        // Bit 0x1 is in every mask, so all views refresh: with null, the name is cleared, the
        // avatar is bound with null values and the remove label is hidden.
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
                return onChangeModel((elnoza.wahda.view.models.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(elnoza.wahda.view.models.SettingsViewModel Model, int fieldId) {
        // fieldId 0 marks the whole model; the other three ids each set one property bit, per the
        // flag mapping below. Unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 62) {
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
            // Flags are taken and cleared under the lock, so changes made during binding queue a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUsername = null;
        java.lang.String modelAvatarUrl = null;
        int modelProfilePicViewVISIBLEViewGONE = 0;
        elnoza.wahda.view.models.SettingsViewModel model = mModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.username
                        modelUsername = model.getUsername();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.avatarUrl
                        modelAvatarUrl = model.getAvatarUrl();
                    }
            }
            // Computed even with no model, which counts as no picture and gives GONE. Example: the
            // model reports the picture flag, dirtyFlags is 0x8, and 0x19 & 0x8 is nonzero, so
            // isProfilePic true gives VISIBLE and false gives GONE.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read model.profilePic ? View.VISIBLE : View.GONE
                    modelProfilePicViewVISIBLEViewGONE = ((model != null && model.isProfilePic())) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x17L) != 0) {
            // api target 1

            this.mBindingComponent.getAvatarBindingComponent().bindAvatar(this.profilePic, modelUsername, modelAvatarUrl, getRoot().getContext());
        }
        // The adapter leaves the field untouched when its text already matches, so write-back from
        // typing does not move the caret.
        if ((dirtyFlags & 0x13L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelUsername);
        }
        // Both the watcher and the click listener read mModel when they fire, so a model swap
        // needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(modelProfilePicViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        elnoza.wahda.view.models.SettingsViewModel model = mModel;
        // Uses the model current at click time, and with none the click does nothing. The source
        // id is not checked, since this layout has one click callback.
        if ((model) != (null)) {
            // model.removeProfilePic(getRoot().getContext())
            model.removeProfilePic(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.username
        flag 2 (0x4L): model.avatarUrl
        flag 3 (0x8L): model.profilePic
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
