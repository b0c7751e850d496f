/*
 * Keeps the callee notification views in step with a VideoModel both ways: model values flow into
 * the callType and editUsername texts and the profilePic avatar, and text edits flow back through
 * two InverseBindingListener instances. setModel, onChangeModel and invalidateAll record changes
 * as bits in mDirtyFlags. executeBindings then reads and clears those bits under the instance lock
 * and refreshes only the views whose mask matches. The constructor maps the views, requires an
 * AvatarBindingComponent and calls invalidateAll, so the first pass installs the text watchers and
 * fills every view.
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

public class VideoNotificationCalleeLayoutBindingImpl extends VideoNotificationCalleeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots 4 to 10 of the array mapBindings fills; slots 0 to 3 hold the
        // root, profilePic, editUsername and callType, and each slot must match the cast in the
        // private constructor.
        sViewsWithIds.put(R.id.constraint_layout, 4);
        sViewsWithIds.put(R.id.user_name, 5);
        sViewsWithIds.put(R.id.button_toolbar, 6);
        sViewsWithIds.put(R.id.decline_collumn, 7);
        sViewsWithIds.put(R.id.call_decline, 8);
        sViewsWithIds.put(R.id.accept_collumn, 9);
        sViewsWithIds.put(R.id.call_accept, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener callTypeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to model.callType
            String text = TextViewBindingAdapter.getTextString(VideoNotificationCalleeLayoutBindingImpl.this.callType);
            VideoModel model = mModel;
            if (model != null) {
                model.setCallType(text);
            }
        }
    };
    /**
     * Same as the callType listener, but pushes editUsername's text into the model's username.
     */
    private InverseBindingListener editUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to model.username
            String text = TextViewBindingAdapter.getTextString(VideoNotificationCalleeLayoutBindingImpl.this.editUsername);
            VideoModel model = mModel;
            if (model != null) {
                model.setUsername(text);
            }
        }
    };

    public VideoNotificationCalleeLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the view array, slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VideoNotificationCalleeLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the model, registered at index 0 by setModel, is
        // observed.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (agency.tango.android.avatarview.views.AvatarView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        // executeBindings calls getAvatarBindingComponent on mBindingComponent, so the component
        // passed in must provide one.
        this.ensureBindingComponentIsNotNull(elnoza.wahda.view.models.components.AvatarBindingComponent.class);
        // The tags on these views were needed only to locate them during mapBindings, so they are
        // cleared once the array is built.
        this.callType.setTag(null);
        this.editUsername.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profilePic.setTag(null);
        // Links the root view to this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Sets flag 4, so the first executeBindings installs the watchers and refreshes every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, but nothing is lost: 0x10 is in
                // every mask executeBindings tests, so every view is refreshed anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the bit invalidateAll sets, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted, the same id setModel passes to notifyPropertyChanged;
        // any other id returns false and changes nothing.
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
        // Moves the index-0 observer from the previous model to the new one, so property changes
        // reach onFieldChange; passing null leaves nothing observed.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Flag 0 is in every refresh mask, so a new model rebinds both texts and the avatar
            // but does not reinstall the text watchers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // setModel registers only at local field index 0; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((VideoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(VideoModel Model, int fieldId) {
        // Field id 0 sets flag 0, the whole model; ids 29, 76 and 11 set flags 1, 2 and 3, which
        // the flag mapping names avatarUrl, username and callType. Returning true asks for a
        // rebind; an unknown field id sets nothing and returns false.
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
        else if (fieldId == 11) {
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
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAvatarUrl = null;
        java.lang.String modelUsername = null;
        java.lang.String modelCallType = null;
        elnoza.wahda.view.models.VideoModel model = mModel;

        // 0x1f covers all five flags. 0x17 (model, avatarUrl, username, flag 4) reads avatar and
        // username together because bindAvatar needs both; 0x19 (model, callType, flag 4) reads
        // callType. With a null model the locals stay null and null is passed to the views.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x17L) != 0) {
                    if (model != null) {
                        // read model.avatarUrl
                        modelAvatarUrl = model.getAvatarUrl();
                        // read model.username
                        modelUsername = model.getUsername();
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.callType
                        modelCallType = model.getCallType();
                    }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.callType, modelCallType);
        }
        // Only flag 4 installs the inverse listeners, so they are attached on the first pass and
        // after each invalidateAll, not on each model change.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.callType, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, callTypeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editUsername, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editUsernameandroidTextAttrChanged);
        }
        // 0x15 leaves out the avatarUrl bit. For example, field id 29 sets 0x2: 0x2 & 0x15 is 0,
        // so editUsername is skipped, while 0x2 & 0x17 is 0x2, so the avatar is redrawn.
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editUsername, modelUsername);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // profilePic gets both username and avatarUrl, so a change to either (0x4 or 0x2)
            // redraws it with the current pair.
            this.mBindingComponent.getAvatarBindingComponent().bindAvatar(this.profilePic, modelUsername, modelAvatarUrl, getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.avatarUrl
        flag 2 (0x4L): model.username
        flag 3 (0x8L): model.callType
        flag 4 (0x10L): null
    flag mapping end*/
}
