/*
 * Binds one user entry to a row holding an online checkbox, a username label, a hidden switch and
 * an avatar. The model is observed in slot 0, and each notification sets a dirty bit: bit 1 for a
 * new model or a whole-object change, bit 2 for field 72, bit 4 for field 50, and bit 8 for
 * invalidateAll. executeBindings takes and clears those bits under the lock, then updates only the
 * views whose mask matches. The avatar is drawn through the AvatarBindingComponent, so a binding
 * component must be supplied at construction.
 */
package elnoza.wahda.databinding;

import agency.tango.android.avatarview.views.AvatarView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import elnoza.wahda.view.models.ChangeStateUserItemViewModel;
import elnoza.wahda.view.models.components.AvatarBindingComponent;

public class SettingsUserStateItemLayoutBindingImpl extends SettingsUserStateItemLayoutBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings fills its five slots purely from
     * the binding tags in the row layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with bit 8
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;
    
    // views
    @NonNull
    private final LinearLayout layoutItem;
    @NonNull
    private final CheckBox checkBoxOnline;
    @NonNull
    private final TextView textUsername;
    @NonNull
    private final Switch switchHidden;

    public SettingsUserStateItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                  @NonNull final View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 
                        5, sIncludes, sViewsWithIds));
    }
    
    private SettingsUserStateItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                                   Object[] bindings) {
        // One observable slot is reserved, slot 0 for the model; bindings[1] is the avatar view
        // handed to the superclass and reached later as profilePic.
        super(bindingComponent, root, 1,
                (AvatarView) bindings[1]);  // Need the avatar view
        // Throws when no component was supplied, which fails early because executeBindings
        // dereferences mBindingComponent for the avatar.
        this.ensureBindingComponentIsNotNull(AvatarBindingComponent.class);
        
        this.layoutItem = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view.
        this.layoutItem.setTag(null);
        this.checkBoxOnline = (CheckBox) bindings[2];
        this.checkBoxOnline.setTag(null);
        this.textUsername = (TextView) bindings[3];
        this.textUsername.setTag(null);
        this.switchHidden = (Switch) bindings[4];
        this.switchHidden.setTag(null);
        this.profilePic.setTag(null);
        
        // Set the root finally
        this.setRootTag(root);
        
        // Invalidate this binding
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but bit 8 is in every mask executeBindings tests, so all
            // views still refresh.
            this.mDirtyFlags = 0x1L << 3;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This makes the model as a variable, to pass the model to the view;
        // This works since there is only 1 variable in the layout which is model.
        
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false so the caller can tell the
        // variable does not belong to this layout.
        if (23 == variableId) {
            this.setModel((ChangeStateUserItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // For view element update
    @Override
    public void setModel(
            @Nullable ChangeStateUserItemViewModel model) {
        // Moves the listener from the previous model to the new one; a null model just drops the
        // listener.
        this.updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that variable 23 changed, then schedules a rebind with
        // bit 1 set so every view is refreshed.
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the framework request a rebind; false means the notification is
        // ignored.
        switch (localFieldId) {
            case 0: {
                return this.onChangeModel((ChangeStateUserItemViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModel(ChangeStateUserItemViewModel model, int fieldId) {
        // Field id 0 is a whole-object change and marks bit 1, which lies in all three masks.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        // Any other property id is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot-and-clear under the lock means a change arriving mid-pass sets fresh bits and
        // gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ChangeStateUserItemViewModel localModel = this.mModel;
        String stringAvatar = null;
        String stringText = null;
        boolean online = false;
        boolean hidden = false;

        if ((dirtyFlags & 0xfL) != 0L) {
            // Needs to take care of model not null!!
            if ( (dirtyFlags & 0x9L) != 0L && localModel != null) {
                stringAvatar = localModel.getAvatarUrl();
                stringText = localModel.getUsername();
            }
            
            // With a null model online stays false, so the checkbox is unchecked rather than left
            // as it was.
            if ( (dirtyFlags & 0xbL) != 0L && localModel != null){
                online = localModel.isOnline();
            }
            
            if ( (dirtyFlags & 0xdL) != 0L && localModel != null) {
                hidden = localModel.isHidden();
            }
        }
        
        if ( (dirtyFlags & 0xbL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxOnline, online);
        }
        
        if ( (dirtyFlags & 0x9L) != 0L) {
            // A null model passes null text, clearing the label.
            TextViewBindingAdapter.setText(this.textUsername, stringText);
            // The avatar component gets both the username and the avatar URL, each null when the
            // model is null.
            this.mBindingComponent.getAvatarBindingComponent()
                    .bindAvatar(this.profilePic, stringText, stringAvatar,
                            getRoot().getContext());
        }
        
        if ( (dirtyFlags & 0xdL) != 0L) {
            // hidden is false for a null model, which turns the switch off.
            CompoundButtonBindingAdapter.setChecked(this.switchHidden, hidden);
        }
    }
}
