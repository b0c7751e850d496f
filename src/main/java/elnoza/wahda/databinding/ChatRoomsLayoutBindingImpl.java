/*
 * Connects the chat-rooms layout to a ChatRoomsViewModel: it keeps three password text fields and
 * a chat-room ListView in step with the model, and routes eleven click targets to model methods.
 * setModel and the observer callbacks set bits in mDirtyFlags and ask for a rebind;
 * executeBindings takes and clears those bits and touches only the views tied to them. Text edits
 * flow back through the inverse listeners into the model's setters. Clicks arrive at
 * _internalCallbackOnClick, keyed by the id each listener was built with. The binding component
 * passed in must supply a ListBindingComponent, which fills the list.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.view.models.chat.ChatRoomsViewModel;
import elnoza.wahda.view.models.components.ListBindingComponent;

/**
 * Implements the click Listener interface so the OnClickListener objects built in the constructor
 * can call back into _internalCallbackOnClick with their source id.
 */
public class ChatRoomsLayoutBindingImpl extends ChatRoomsLayoutBinding implements elnoza.wahda.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 17 to 29, after the
        // bound views in slots 0 to 16. That makes 30 slots in all, the count passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 17 becomes the toolbar View and slot 29 the NavigationView handed to the base
        // class.
        sViewsWithIds.put(elnoza.wahda.R.id.mf_toolbar, 17);
        sViewsWithIds.put(elnoza.wahda.R.id.constraint_layout, 18);
        sViewsWithIds.put(elnoza.wahda.R.id.cr_password_layout, 19);
        sViewsWithIds.put(elnoza.wahda.R.id.cr_password, 20);
        sViewsWithIds.put(elnoza.wahda.R.id.anc_buttons_layout, 21);
        sViewsWithIds.put(elnoza.wahda.R.id.cr_ok, 22);
        sViewsWithIds.put(elnoza.wahda.R.id.cr_add_password_layout, 23);
        sViewsWithIds.put(elnoza.wahda.R.id.cr_add_password, 24);
        sViewsWithIds.put(elnoza.wahda.R.id.cr_add_password_rep, 25);
        sViewsWithIds.put(elnoza.wahda.R.id.cr_buttons_layout, 26);
        sViewsWithIds.put(elnoza.wahda.R.id.cr_add_ok, 27);
        sViewsWithIds.put(elnoza.wahda.R.id.cr_lock_text, 28);
        sViewsWithIds.put(elnoza.wahda.R.id.drawer, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ListView mboundView2;
    /**
     * mboundView11 and mboundView9 both show and edit model.password, while mboundView12 handles
     * model.passwordRep.
     */
    @NonNull
    private final android.widget.EditText mboundView11;
    @NonNull
    private final android.widget.EditText mboundView12;
    /**
     * Runs on each text change in mboundView11, once executeBindings has attached it, and copies
     * the text into model.password. With no model set, the edit is dropped.
     */
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            String password = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);

            // Reads mModel once into a local so the null check and the setter call see the same
            // object.
            ChatRoomsViewModel model = mModel;
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setPassword(((java.lang.String) (password)));
            }
        }
    };
    /**
     * Same pattern as the listener above, for mboundView12 feeding model.passwordRep.
     */
    private InverseBindingListener mboundView12androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getPasswordRep()
            String passwordRep = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
            // model
            ChatRoomsViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.setPasswordRep(passwordRep)
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setPasswordRep(((java.lang.String) (passwordRep)));
            }
        }
    };
    /**
     * A second writer of model.password, from mboundView9. Whichever field was edited last decides
     * the stored value, and any pass with bit 0x1, 0x4 or 0x10 writes that value into both fields.
     */
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            String password = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);

            ChatRoomsViewModel model = mModel;
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setPassword(((java.lang.String) (password)));
            }
        }
    };
    @NonNull
    private final android.widget.EditText mboundView9;
    @NonNull
    private final android.widget.ImageButton mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each mCallbackN gets a source id in the constructor, and the suffix is not that id:
     * mCallback15 carries 9 and mCallback7 carries 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * mapBindings walks the inflated tree and fills a 30-slot array with the views it finds by
     * binding tag or by the ids in sViewsWithIds. The private constructor then takes the views
     * from that array by slot.
     */
    public ChatRoomsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ChatRoomsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the model and slot 1 for its
        // chat-room list, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.support.design.widget.NavigationView) bindings[29]
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[17]
            );
        // executeBindings calls mBindingComponent.getListBindingComponent(), so this check stops
        // construction when no binding component was supplied.
        ensureBindingComponentIsNotNull(ListBindingComponent.class);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // Clears the binding-tag markers that mapBindings used to locate each bound view.
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.EditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.ListView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.ImageButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        // The bound views held by the base class get their tags cleared as well.
        this.chrAddBox.setTag(null);
        this.chrAddChat.setTag(null);
        this.chrAddGroup.setTag(null);
        this.chrAddMembers.setTag(null);
        this.chrAddSecure.setTag(null);
        this.crAddCancel.setTag(null);
        this.crCancel.setTag(null);
        this.crDeleteLayout.setTag(null);
        this.crEditLayout.setTag(null);
        this.crLockUnlockLayout.setTag(null);
        this.drawerLayout.setTag(null);
        // Stores this binding as the root view's tag so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        mCallback15 = new elnoza.wahda.generated.callback.OnClickListener(this, 9);
        mCallback16 = new elnoza.wahda.generated.callback.OnClickListener(this, 10);
        mCallback9 = new elnoza.wahda.generated.callback.OnClickListener(this, 3);
        mCallback13 = new elnoza.wahda.generated.callback.OnClickListener(this, 7);
        mCallback8 = new elnoza.wahda.generated.callback.OnClickListener(this, 2);
        mCallback14 = new elnoza.wahda.generated.callback.OnClickListener(this, 8);
        mCallback7 = new elnoza.wahda.generated.callback.OnClickListener(this, 1);
        mCallback11 = new elnoza.wahda.generated.callback.OnClickListener(this, 5);
        mCallback12 = new elnoza.wahda.generated.callback.OnClickListener(this, 6);
        mCallback17 = new elnoza.wahda.generated.callback.OnClickListener(this, 11);
        mCallback10 = new elnoza.wahda.generated.callback.OnClickListener(this, 4);
        // Sets the full-pass bit and requests the first rebind. That pass attaches the listeners
        // built just above.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10, but every mask tested in executeBindings includes 0x10, so this one bit
     * forces a full pass: listeners and watchers are attached, the texts are set, and the list is
     * reread and rebound. It overwrites the earlier bits, including the all-ones start value,
     * because a full pass covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports true between a change and the next executeBindings, which clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 23, the same id setModel announces through notifyPropertyChanged.
     * Any other id leaves the binding untouched and returns false, and an object of the wrong type
     * for id 23 fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.chat.ChatRoomsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, Model) moves observer slot 0 from the old model to the new one, or
     * releases it for null. Later property changes then arrive at onFieldChange with localFieldId
     * 0.
     */
    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.chat.ChatRoomsViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread password, passwordRep and the list.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Observers registered through updateRegistration call this: localFieldId says which observed
     * object changed (0 the model, 1 its list) and fieldId says which property. Returning true
     * asks for a rebind, and returning false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((elnoza.wahda.view.models.chat.ChatRoomsViewModel) object, fieldId);
            case 1 :
                return onChangeModelListChatRooms((android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ChatRoomItemModelView>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0, a change to the whole object, sets the model bit. Ids 16 and 31 set only the
     * password or passwordRep bit, so the list is not rebound. Other ids return false.
     */
    private boolean onChangeModel(elnoza.wahda.view.models.chat.ChatRoomsViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The list observer reports with fieldId 0, which sets bit 0x2 so the next pass rebinds only
     * the ListView.
     */
    private boolean onChangeModelListChatRooms(android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ChatRoomItemModelView> ModelListChatRooms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so a change arriving during this pass
     * sets fresh bits and gets its own pass. Each mask joins one property bit with the model bit
     * 0x1 and the full bit 0x10. For example, a password change sets 0x4, which matches 0x15 but
     * not 0x13 or 0x19, so only mboundView11 and mboundView9 get new text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPassword = null;
        android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ChatRoomItemModelView> modelListChatRooms = null;
        elnoza.wahda.view.models.chat.ChatRoomsViewModel model = mModel;
        java.lang.String modelPasswordRep = null;

        // With a null model the reads stay null, so the views receive null text and a null list.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {
                if (model != null) {
                    // read model.password
                    modelPassword = model.getPassword();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (model != null) {
                    // read model.listChatRooms
                    modelListChatRooms = model.listChatRooms();
                }
                // Re-points observer slot 1 at the current list and drops the old one. A null
                // model unregisters it.
                updateRegistration(1, modelListChatRooms);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.passwordRep
                    modelPasswordRep = model.getPasswordRep();
                }
            }
        }
        // In the shown code only invalidateAll sets bit 0x10, so listeners and watchers are
        // attached on full passes and not on every change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.chrAddBox.setOnClickListener(mCallback7);
            this.chrAddChat.setOnClickListener(mCallback8);
            this.chrAddGroup.setOnClickListener(mCallback10);
            this.chrAddMembers.setOnClickListener(mCallback11);
            this.chrAddSecure.setOnClickListener(mCallback9);
            this.crAddCancel.setOnClickListener(mCallback14);
            this.crCancel.setOnClickListener(mCallback13);
            this.crDeleteLayout.setOnClickListener(mCallback17);
            this.crEditLayout.setOnClickListener(mCallback15);
            this.crLockUnlockLayout.setOnClickListener(mCallback16);
            // The three nulls leave the before, on and after text-change hooks unset, so only the
            // inverse listener runs.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (null), (null), (null), mboundView11androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (null), (null), (null), mboundView12androidTextAttrChanged);
            this.mboundView8.setOnClickListener(mCallback12);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (null), (null), (null), mboundView9androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, modelPassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, modelPassword);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, modelPasswordRep);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Hands the ListView, the current list (possibly null) and the root view's context to
            // the ListBindingComponent, which fills the view.
            mBindingComponent.getListBindingComponent().bindList(mboundView2, modelListChatRooms, getRoot().getContext());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        elnoza.wahda.view.models.chat.ChatRoomsViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // sourceId is the id given in the constructor: 1 chrAddBox, 2 chrAddChat, 3 chrAddSecure,
        // 4 chrAddGroup, 5 chrAddMembers, 6 image button mboundView8, 7 crCancel, 8 crAddCancel, 9
        // crEditLayout, 10 crLockUnlockLayout, 11 crDeleteLayout. Clicks made before setModel do
        // nothing, and an unknown id is ignored.
        switch(sourceId) {
            case 9: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.showHideEditRoomLayout();
                }
                break;
            }
            case 10: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.lockUnlockChat();
                }
                break;
            }
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onAddSecureChat();
                }
                break;
            }
            case 7: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.showHidePasswordLayout();
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onAddNewChat();
                }
                break;
            }
            case 8: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.showHideAddPasswordLayout();
                }
                break;
            }
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onAddClick();
                }
                break;
            }
            case 5: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onAddMemberClick();
                }
                break;
            }
            // Ids 1 and 6 both call onAddClick, so chrAddBox and the image button act alike.
            case 6: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onAddClick();
                }
                break;
            }
            case 11: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Passes the root view's context and false to deleteRoom.
                    model.deleteRoom(getRoot().getContext(), false);
                }
                break;
            }
            case 4: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onAddGroupChat();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.listChatRooms
        flag 2 (0x4L): model.password
        flag 3 (0x8L): model.passwordRep
        flag 4 (0x10L): null
    flag mapping end*/
}
