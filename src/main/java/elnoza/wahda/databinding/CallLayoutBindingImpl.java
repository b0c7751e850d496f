/*
 * Keeps the call views in step with a VideoModel. The editUsername text and the profilePic avatar
 * are filled from the model, and text typed into editUsername is written back through setUsername.
 * setModel and the model's property callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and refreshes only what they cover. The avatar
 * is drawn from both the username and the avatar URL, so a change to either one redraws it.
 */
package elnoza.wahda.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;
import elnoza.wahda.view.models.VideoModel;
import elnoza.wahda.view.models.components.AvatarBindingComponent;

public class CallLayoutBindingImpl extends CallLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps ids to slots 3 to 11 of the twelve-entry bindings array; slots 0 to 2 hold the
        // root, the avatar and the username field.
        sViewsWithIds.put(R.id.constraint_layout, 3);
        sViewsWithIds.put(R.id.user_name, 4);
        sViewsWithIds.put(R.id.button_relative, 5);
        sViewsWithIds.put(R.id.button_toolbar, 6);
        sViewsWithIds.put(R.id.change_speaker_column, 7);
        sViewsWithIds.put(R.id.call_change_speaker, 8);
        sViewsWithIds.put(R.id.stop_audio_column, 9);
        sViewsWithIds.put(R.id.call_no_audio, 10);
        sViewsWithIds.put(R.id.call_hangup, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener editUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.username.get()
            //         is model.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editUsername);
            // localize variables for thread safety
            // model
            VideoModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setUsername(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Structure of Data Binding to detect changes
    private long mDirtyFlags = -1L;

    public CallLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the size of the bindings array that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CallLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (agency.tango.android.avatarview.views.AvatarView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            );
        // executeBindings calls mBindingComponent.getAvatarBindingComponent(), so construction
        // stops here when no binding component is supplied.
        ensureBindingComponentIsNotNull(AvatarBindingComponent.class);
        this.editUsername.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profilePic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask that executeBindings tests, so this bit alone refreshes the
                // text, the watcher and the avatar.
                mDirtyFlags = 0x8L;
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
        // Only variable id 23 is handled; any other id returns false.
        if (23 == variableId) {
            setModel((VideoModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable VideoModel Model) {
        // Registers slot 0 on the new model, so its property changes reach onFieldChange.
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
                return onChangeModel((VideoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(VideoModel Model, int fieldId) {
        // Field id 29 sets 0x2 and id 76 sets 0x4, which the flag mapping calls avatarUrl and
        // username. Id 0 marks the whole model as changed, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        VideoModel model = mModel;

        // Both values are read together whenever any bit is set, because the avatar call at the
        // end needs both of them.
        if (((dirtyFlags & 0xfL) != 0)) {
            if (model != null) {
                // read model.avatarUrl
                modelAvatarUrl = model.getAvatarUrl();
                // read model.username
                modelUsername = model.getUsername();
            }
        }
        // Mask 0xd leaves out 0x2, so an avatarUrl change alone does not rewrite the text.
        // Example: flags of 0x2 give 0x2 & 0xd = 0, but 0x2 & 0xf is non-zero, so only the avatar
        // is redrawn.
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editUsername, modelUsername);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installs the watcher only on the first pass, which is keyed by 0x8.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editUsername, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Passes the root view's context to the avatar component. With no model set, both
            // strings are null.
            this.mBindingComponent.getAvatarBindingComponent().bindAvatar(this.profilePic, modelUsername, modelAvatarUrl, getRoot().getContext());
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.avatarUrl
        flag 2 (0x4L): model.username
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
