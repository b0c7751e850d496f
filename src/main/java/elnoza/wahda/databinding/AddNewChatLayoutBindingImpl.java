/*
 * Drives the new-chat screen from a ChatViewModel. It fills a grid from the model's user buffer
 * and a list from its contact list, and toggles an empty-list label. It keeps three text fields in
 * two-way sync with the model's password, repeated password and group name, and routes four button
 * clicks to model actions. Three observable slots feed onFieldChange: slot 0 is the user-buffer
 * list, slot 1 the contact list and slot 2 the model. Each change sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings takes and clears the bits, reads only the values whose masks
 * match, and updates those views. Typing flows the other way, through an inverse listener straight
 * into a model setter.
 */
package elnoza.wahda.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;
import elnoza.wahda.view.models.components.GridBindingComponent;

/**
 * Implements the click Listener so the four click listeners built in the constructor can call back
 * into _internalCallbackOnClick with their source id.
 */
public class AddNewChatLayoutBindingImpl extends AddNewChatLayoutBinding implements elnoza.wahda.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Array positions 11 to 18 are filled by view id rather than by binding tag; these are
        // views the base class exposes that carry no binding expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 11);
        sViewsWithIds.put(R.id.anc_password_layout, 12);
        sViewsWithIds.put(R.id.anc_password, 13);
        sViewsWithIds.put(R.id.anc_password_rep, 14);
        sViewsWithIds.put(R.id.anc_buttons_layout, 15);
        sViewsWithIds.put(R.id.cr_group_name_layout, 16);
        sViewsWithIds.put(R.id.cr_name, 17);
        sViewsWithIds.put(R.id.anc_group_buttons_layout, 18);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Called after the password field's text changes; the current text is copied into the
        // model's password, so the model sees what the user types. Nothing happens while no model
        // is set.
        @Override
        public void onChange() {
            // Inverse of model.password
            //         is model.setPassword((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // model
            elnoza.wahda.view.models.chat.ChatViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same flow for the repeated-password field, feeding setPasswordRep; skipped when no model
        // is set.
        @Override
        public void onChange() {
            // Inverse of model.passwordRep
            //         is model.setPasswordRep((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // model
            elnoza.wahda.view.models.chat.ChatViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setPasswordRep(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same flow for the group-name field, feeding setGroupName; skipped when no model is set.
        @Override
        public void onChange() {
            // Inverse of model.groupName
            //         is model.setGroupName((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            elnoza.wahda.view.models.chat.ChatViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setGroupName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Bits: 0x1 user-buffer list changed, 0x2 contact list changed, 0x4 model replaced, 0x8, 0x10,
     * 0x20 and 0x40 for model fields 58, 16, 31 and 32, and 0x80 full refresh. The initial
     * all-ones value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public AddNewChatLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 19-slot array: slots 0 to 10 come from views carrying binding tags, and slots
        // 11 to 18 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private AddNewChatLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: the two model lists and the model itself. Views the
        // base class exposes are handed up by array position; for example, position 6 becomes
        // ancCancel, 7 ancOk, 1 contactLayout and 2 contactList.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[14]
                , (android.support.constraint.ConstraintLayout) bindings[11]
                , (android.widget.GridView) bindings[1]
                , (android.widget.ListView) bindings[2]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[10]
        );
        // services
        ensureBindingComponentIsNotNull(GridBindingComponent.class);
        // The check just above fails unless the binding component supplies a GridBindingComponent,
        // which the grid binding needs. From here, the marker tags that mapBindings used to find
        // each bound view are cleared.
        this.ancCancel.setTag(null);
        this.ancOk.setTag(null);
        this.contactLayout.setTag(null);
        this.contactList.setTag(null);
        this.crCancel.setTag(null);
        this.crOk.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new elnoza.wahda.generated.callback.OnClickListener(this, 4);
        // Each listener carries the source id that _internalCallbackOnClick switches on: 1 for
        // ancCancel, 2 for ancOk, 3 for crCancel and 4 for crOk, matching how executeBindings
        // attaches them.
        mCallback37 = new elnoza.wahda.generated.callback.OnClickListener(this, 2);
        mCallback38 = new elnoza.wahda.generated.callback.OnClickListener(this, 3);
        mCallback36 = new elnoza.wahda.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first pass attaches the click listeners and text
        // watchers, which happens only under bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x80 is in every mask of executeBindings, and it is the
            // only bit that attaches listeners and watchers.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over from a list change, a model field change, setModel or
            // invalidateAll means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 23 returns false, telling the caller this binding has no such
        // variable.
        boolean variableSet = true;
        // 23: the "model" variable
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.chat.ChatViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.chat.ChatViewModel Model) {
        // Observes the new model under slot 2 and drops the observer on the previous one, so its
        // property changes reach onChangeModel.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x4 is in every model-reading mask, so all model values and both list
            // registrations are redone on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 and 1 are made in executeBindings for
        // the two lists, and 2 in setModel for the model.
        switch (localFieldId) {
            case 0:
                return onChangeModelUserBuffer((android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ChatGridItemModelView>) object, fieldId);
            case 1:
                return onChangeModelContactList((android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ChatViewItemModelView>) object, fieldId);
            case 2:
                return onChangeModel((elnoza.wahda.view.models.chat.ChatViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelUserBuffer(android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ChatGridItemModelView> ModelUserBuffer, int fieldId) {
        // Only id 0 is handled; it sets bit 0x1, which among the view masks only the grid's 0x85
        // tests on its own, so a user-buffer change rebinds just the grid.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelContactList(android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ChatViewItemModelView> ModelContactList, int fieldId) {
        // Same for the contact list: bit 0x2 is tested on its own only by the list's mask 0x86.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(elnoza.wahda.view.models.chat.ChatViewModel Model, int fieldId) {
        // Id 0 means the whole model changed and is treated like setModel. Each other id selects
        // one bit, read by a single mask in executeBindings: 58 the empty-label visibility, 16 the
        // password, 31 the repeated password and 32 the group name. Any unknown id returns false,
        // and nothing is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change arriving during the pass sets fresh
            // bits for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Defaults used when the model is null: 0 for visibility, which setVisibility reads as
        // View.VISIBLE, and null for the texts and lists.
        int modelListEmpty = 0;
        java.lang.String modelGroupName = null;
        android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ChatViewItemModelView> modelContactList = null;
        elnoza.wahda.view.models.chat.ChatViewModel model = mModel;
        java.lang.String modelPasswordRep = null;
        android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ChatGridItemModelView> modelUserBuffer = null;
        java.lang.String modelPassword = null;

        // 0xff covers every bit, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xffL) != 0) {
            // read model.listEmpty
            modelListEmpty = ((dirtyFlags & 0x8cL) != 0 && model != null) ? model.getListEmpty() : 0;
            // 0x94 is full refresh, model replaced or field 16.
            if ((dirtyFlags & 0x94L) != 0 && model != null) {
                // read model.password
                modelPassword = model.getPassword();
            }
            // 0x85 is full refresh, model replaced or a user-buffer change.
            if ((dirtyFlags & 0x85L) != 0) {
                if (model != null) {
                    // read model.userBuffer
                    modelUserBuffer = model.userBuffer();
                }
                // Re-registering on each matching pass moves the slot 0 observer to whichever list
                // the model now returns, including none when the model is null.
                updateRegistration(0, modelUserBuffer);
            }
            if ((dirtyFlags & 0x86L) != 0) {
                if (model != null) {
                    // read model.contactList
                    modelContactList = model.contactList();
                }
                // Same for slot 1 and the contact list, so a list the model replaces is still the
                // one being watched.
                updateRegistration(1, modelContactList);
            }
            // 0xc4 is full refresh, model replaced or field 32.
            if ((dirtyFlags & 0xc4L) != 0 && model != null) {
                // read model.groupName
                modelGroupName = model.getGroupName();
            }
            // 0xa4 is full refresh, model replaced or field 31.
            if ((dirtyFlags & 0xa4L) != 0 && model != null) {
                // read model.passwordRep
                modelPasswordRep = model.getPasswordRep();
            }
        }

        // Listeners and watchers are attached only on a full refresh. They need no re-attaching
        // when the model changes, because they read mModel at the moment they run.
        if ((dirtyFlags & 0x80L) != 0) {
            this.ancCancel.setOnClickListener(mCallback36);
            this.ancOk.setOnClickListener(mCallback37);
            this.crCancel.setOnClickListener(mCallback38);
            this.crOk.setOnClickListener(mCallback39);
            // Only the after-change hook is set, to the inverse listener, so each edit pushes the
            // text into the model; the other three hooks are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mboundView4androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mboundView5androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mboundView8androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // The grid component receives the current user buffer, or null when there is no model.
            this.mBindingComponent.getGridBindingComponent().bindGrid(this.contactLayout, modelUserBuffer);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            // The list component receives the contact list, or null, together with the root view's
            // context.
            this.mBindingComponent.getListBindingComponent().bindList(this.contactList, modelContactList, getRoot().getContext());
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // The int from getListEmpty is passed straight to setVisibility, so it must be one of
            // the View visibility constants.
            this.mboundView3.setVisibility(modelListEmpty);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // Runs on full refresh, model replaced or field 16, setting the password field from
            // the model.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelPassword);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelPasswordRep);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelGroupName);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        elnoza.wahda.view.models.chat.ChatViewModel model = mModel;


        // Clicks are routed by source id: 1 (ancCancel) toggles the password layout, 2 (ancOk)
        // adds the secure chat with the root view's context, 3 (crCancel) toggles the group-name
        // layout and 4 (crOk) creates the group room. Each case does nothing while no model is
        // set.
        switch (sourceId) {
            case 1: {
                // Result of `model != null`
                boolean modelJavaLangObjectNull = false;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.showHidePasswordLayout();
                }
                break;
            }
            case 2: {
                // Result of `model != null`
                boolean modelJavaLangObjectNull = false;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.addSecureChat(getRoot().getContext());
                }
                break;
            }
            case 3: {
                // Result of `model != null`
                boolean modelJavaLangObjectNull = false;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.showHideGroupNameLayout();
                }
                break;
            }
            case 4: {
                // Result of `model != null`
                boolean modelJavaLangObjectNull = false;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.createGroupRoom();
                }
                break;
            }
        }
    }
}
