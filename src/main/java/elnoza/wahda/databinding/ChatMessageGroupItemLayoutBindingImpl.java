/*
 * Keeps one chat message row in step with a ChatMessageItemModelView. It watches the model and the
 * ObservableInt returned by its fetchTypeIcon, and turns each change into a bit in mDirtyFlags.
 * setModel and the change callbacks only set bits and request a rebind. executeBindings then takes
 * and clears the bits under the object's lock, re-reads the model for each group whose mask is
 * hit, and afterwards writes texts, visibilities, background, avatar and icon. The bit 0x400 set
 * by invalidateAll and the model bit 0x1 are part of every group mask, so either one refreshes
 * every view.
 */
package elnoza.wahda.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;
import elnoza.wahda.view.models.components.AvatarBindingComponent;

/**
 * The parent class holds the public view fields and mModel; this class adds private references to
 * the root and three further views, plus the dirty-bit bookkeeping.
 */
public class ChatMessageGroupItemLayoutBindingImpl extends ChatMessageGroupItemLayoutBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 8 of the bindings array is found by the view id R.id.message; the constructor
        // passes that entry to the parent as its RelativeLayout argument.
        sViewsWithIds.put(R.id.message, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;

    /**
     * mapBindings walks the inflated tree under root into an array of 9 slots, indices 0 to 8,
     * which the private constructor then unpacks.
     */
    public ChatMessageGroupItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChatMessageGroupItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 for the model, slot 1 for the ObservableInt
        // from fetchTypeIcon. The five casts pick array entries in the parent's constructor
        // parameter order.
        super(bindingComponent, root, 2
            , (agency.tango.android.avatarview.views.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Checks the supplied component up front, because executeBindings calls
        // getAvatarBindingComponent and getImageBindingComponent on mBindingComponent.
        ensureBindingComponentIsNotNull(AvatarBindingComponent.class);
        // Each bound view has its tag reset to null once it is held in a field.
        this.avatar.setTag(null);
        this.datetime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.messageBody.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Marks the whole row dirty, so the first rebind fills every view even before a model is
        // set; with no model, all values fall back to their defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x400 alone hits every group mask in executeBindings,
                // so earlier bits add nothing. It also replaces the all-ones starting value of
                // mDirtyFlags.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unbound bit counts, including ones left by setModel or a field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable id is accepted. Any other id returns false and changes nothing,
        // so callers can tell that the variable is not part of this layout.
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.chat.ChatMessageItemModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.chat.ChatMessageItemModelView Model) {
        // Moves the slot 0 listener from the previous model to this one, so later property changes
        // on an old model no longer reach this row.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 lies in every group mask, so replacing the model reloads every value.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its model property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the caller a
        // rebind is needed; returning false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((elnoza.wahda.view.models.chat.ChatMessageItemModelView) object, fieldId);
            case 1 :
                return onChangeModelFetchTypeIcon((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(elnoza.wahda.view.models.chat.ChatMessageItemModelView Model, int fieldId) {
        // Field id 0 is the all-properties notification and is treated like a new model. Each
        // other listed id sets its own bit, so only its group is re-read. For example, id 65 sets
        // 0x10, which hits only the message mask 0x411.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // selection background
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 42) {
            // secured state
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 65) {
            // message text
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // datetime text
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 35) {
            // expiration time text
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 40) {
            // expiration visibility
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 36) {
            // type icon visibility
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 43) {
            // type icon visibility
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Property ids not listed here cause no rebind.
        return false;
    }
    private boolean onChangeModelFetchTypeIcon(android.databinding.ObservableInt ModelFetchTypeIcon, int fieldId) {
        // The ObservableInt reports a new value with field id 0. Bit 0x2 hits only the icon group
        // mask 0x403.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock matters: a change that arrives while
            // views are being updated sets fresh bits and starts another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsSelected = false;
        int modelIsSelectedViewColorIntColorPrimaryOpacityViewColorIntColorTransparent = 0;
        java.lang.String modelDatetime = null;
        boolean modelIsDestruct = false;
        java.lang.String modelUsername = null;
        int modelFetchTypeIconGet = 0;
        android.databinding.ObservableInt modelFetchTypeIcon = null;
        java.lang.String modelAvatarUrl = null;
        int modelDestructIconVisibilityViewVISIBLEViewGONE = 0;
        boolean modelIsSecured = false;
        java.lang.String modelMessage = null;
        int modelExpirationVisibilityViewVISIBLEViewGONE = 0;
        boolean modelIsExpiration = false;
        // Read once into a local so that a concurrent setModel cannot swap the model midway. When
        // it is null, every local keeps the default shown above.
        elnoza.wahda.view.models.chat.ChatMessageItemModelView model = mModel;
        boolean modelIsPostpone = false;
        int modelSecuredIconVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String modelExpirationTime = null;
        int modelIsSecuredViewVISIBLEViewGONE = 0;

        // 0x7ff covers the eleven bits that the callbacks and invalidateAll can set; bits above it
        // are only added inside this method.
        if ((dirtyFlags & 0x7ffL) != 0) {


                if ((dirtyFlags & 0x401L) != 0) {

                        if (model != null) {
                            // read model.avatarUrl
                            modelAvatarUrl = model.getAvatarUrl();
                            // read model.username
                            modelUsername = model.getUsername();
                        }
                }
                // Destruct state is recomputed on a new model, on a full refresh, or when either
                // bit 0x100 or bit 0x200 is set.
                if ((dirtyFlags & 0x701L) != 0) {

                        if (model != null) {
                            // read model.isDestruct
                            modelIsDestruct = model.isDestruct();
                        }
                    if((dirtyFlags & 0x701L) != 0) {
                        // When not destruct, 0x2000 is added so the postpone flag is read further
                        // down. When destruct, it is skipped, because the icon is VISIBLE either
                        // way.
                        if(modelIsDestruct) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x411L) != 0) {

                        if (model != null) {
                            // read model.message
                            modelMessage = model.getMessage();
                        }
                }
                if ((dirtyFlags & 0x409L) != 0) {

                        if (model != null) {
                            // read model.isSecured
                            modelIsSecured = model.isSecured();
                        }
                    if((dirtyFlags & 0x409L) != 0) {
                        if(modelIsSecured) {
                                dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x20000L;
                        }
                    }

                    // read model.isSecured ? View.GONE : View.VISIBLE
                    modelIsSecuredViewVISIBLEViewGONE = modelIsSecured ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read model.isSecured ? View.VISIBLE : View.GONE
                    modelSecuredIconVisibilityViewVISIBLEViewGONE = modelIsSecured ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                if ((dirtyFlags & 0x441L) != 0) {

                        if (model != null) {
                            // read model.getExpirationTime()
                            modelExpirationTime = model.getExpirationTime();
                        }
                }
                if ((dirtyFlags & 0x481L) != 0) {

                        if (model != null) {
                            // read model.isExpiration
                            modelIsExpiration = model.isExpiration();
                        }
                    if((dirtyFlags & 0x481L) != 0) {
                        if(modelIsExpiration) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }

                    // read model.isExpiration ? View.VISIBLE : View.GONE
                    modelExpirationVisibilityViewVISIBLEViewGONE = modelIsExpiration ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                if ((dirtyFlags & 0x403L) != 0) {

                        if (model != null) {
                            // read model.fetchTypeIcon()
                            modelFetchTypeIcon = model.fetchTypeIcon();
                        }
                    // Re-registers slot 1 on each pass through this group, so a new model's
                    // ObservableInt is watched in place of the old one. With a null model the slot
                    // is cleared and the icon value stays 0.
                    updateRegistration(1, modelFetchTypeIcon);


                    if (modelFetchTypeIcon != null) {
                        // read model.fetchTypeIcon().get()
                        modelFetchTypeIconGet = modelFetchTypeIcon.get();
                    }
                }
                if ((dirtyFlags & 0x421L) != 0) {

                        if (model != null) {
                            // read model.datetime
                            modelDatetime = model.getDatetime();
                        }
                }
                if ((dirtyFlags & 0x405L) != 0) {

                        if (model != null) {
                            // read model.isSelected
                            modelIsSelected = model.isSelected();
                        }
                    if((dirtyFlags & 0x405L) != 0) {
                        if(modelIsSelected) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                    // read model.isSelected ? @color/colorPrimaryOpacity : @color/colorTransparent
                    modelIsSelectedViewColorIntColorPrimaryOpacityViewColorIntColorTransparent = modelIsSelected ? getColorFromResource(mboundView0, R.color.colorPrimaryOpacity) : getColorFromResource(mboundView0, R.color.colorTransparent);
                }
        }
        // Only the non-destruct path sets 0x2000, so isPostpone is called only when it can change
        // the outcome.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (model != null) {
                    // read model.isPostpone
                    modelIsPostpone = model.isPostpone();
                }
        }

        if ((dirtyFlags & 0x701L) != 0) {

                // read model.isDestruct ? View.VISIBLE : (model.isPostpone ? View.VISIBLE : View.GONE)
                modelDestructIconVisibilityViewVISIBLEViewGONE = modelIsDestruct ? android.view.View.VISIBLE : (modelIsPostpone ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // Avatar loading is handed to the binding component with the username and URL, both
            // null when there is no model.
            mBindingComponent.getAvatarBindingComponent().bindAvatar(this.avatar, modelUsername, modelAvatarUrl, getRoot().getContext());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelUsername);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.datetime, modelDatetime);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // The chosen color int is wrapped into a drawable and set as the root's background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(modelIsSelectedViewColorIntColorPrimaryOpacityViewColorIntColorTransparent));
        }
        if ((dirtyFlags & 0x409L) != 0) {

            this.mboundView3.setVisibility(modelSecuredIconVisibilityViewVISIBLEViewGONE);
            this.messageBody.setVisibility(modelIsSecuredViewVISIBLEViewGONE);
        }
        // mboundView6 takes its text and its visibility from separate groups, so a change of
        // expiration time does not touch visibility, and the other way round.
        if ((dirtyFlags & 0x441L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelExpirationTime);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.mboundView6.setVisibility(modelExpirationVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // The int from fetchTypeIcon goes to the image binding component. This runs on a new
            // model, on a full refresh, or on a change of the ObservableInt (bit 0x2).
            mBindingComponent.getImageBindingComponent().bindIcon(this.mboundView7, modelFetchTypeIconGet);
        }
        if ((dirtyFlags & 0x701L) != 0) {

            this.mboundView7.setVisibility(modelDestructIconVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // Message text is written last; with no model it is set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageBody, modelMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
