/*
 * Binds a chat message screen's views to a ChatMessageViewModel: text fields and a message list
 * follow model properties, edits flow back into the model, and taps become calls on model methods.
 * The constructor collects 54 views, clears their tags, builds one forwarding listener per
 * clickable view and calls invalidateAll. After that, setModel or a reported property change sets
 * bits in mDirtyFlags, and executeBindings takes and clears that bitmask and pushes only the
 * values those bits cover. Clicks arrive at _internalCallbackOnClick or
 * _internalCallbackOnLongClick with a source id, and four InverseBindingListener fields copy
 * EditText text back into the model. Every access to mDirtyFlags is guarded by synchronized(this),
 * and each handler reads mModel once into a local.
 */
package elnoza.wahda.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.generated.callback.OnClickListener;
import elnoza.wahda.generated.callback.OnLongClickListener;

/**
 * Implements both listener interfaces so that a single instance receives every click and long
 * click. The source id given to each forwarding listener at construction tells the clicks apart.
 */
public class ChatMessageLayoutBindingImpl extends ChatMessageLayoutBinding implements elnoza.wahda.generated.callback.OnClickListener.Listener, elnoza.wahda.generated.callback.OnLongClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 21 to 53 of the bindings array that mapBindings fills. The
        // constructor reads views from those slots by index, so a slot number here must match the
        // index used there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(elnoza.wahda.R.id.constraint_layout, 21);
        sViewsWithIds.put(elnoza.wahda.R.id.voiceMessageLayout, 22);
        sViewsWithIds.put(elnoza.wahda.R.id.voiceMessageTimer, 23);
        sViewsWithIds.put(elnoza.wahda.R.id.chm_board, 24);
        sViewsWithIds.put(elnoza.wahda.R.id.voiceMessage, 25);
        sViewsWithIds.put(elnoza.wahda.R.id.board, 26);
        sViewsWithIds.put(elnoza.wahda.R.id.filesBoard, 27);
        sViewsWithIds.put(elnoza.wahda.R.id.add_photo, 28);
        sViewsWithIds.put(elnoza.wahda.R.id.add_gallery, 29);
        sViewsWithIds.put(elnoza.wahda.R.id.photo_counter_layout, 30);
        sViewsWithIds.put(elnoza.wahda.R.id.photo_counter, 31);
        sViewsWithIds.put(elnoza.wahda.R.id.add_video, 32);
        sViewsWithIds.put(elnoza.wahda.R.id.video_counter_layout, 33);
        sViewsWithIds.put(elnoza.wahda.R.id.video_counter, 34);
        sViewsWithIds.put(elnoza.wahda.R.id.add_sound, 35);
        sViewsWithIds.put(elnoza.wahda.R.id.sound_counter_layout, 36);
        sViewsWithIds.put(elnoza.wahda.R.id.sound_counter, 37);
        sViewsWithIds.put(elnoza.wahda.R.id.hide_file_manager, 38);
        sViewsWithIds.put(elnoza.wahda.R.id.emoji_board, 39);
        sViewsWithIds.put(elnoza.wahda.R.id.ml_send_option_layout, 40);
        sViewsWithIds.put(elnoza.wahda.R.id.ml_edit_layout, 41);
        sViewsWithIds.put(elnoza.wahda.R.id.ml_edit_message_layout, 42);
        sViewsWithIds.put(elnoza.wahda.R.id.cm_password_layout, 43);
        sViewsWithIds.put(elnoza.wahda.R.id.cm_password, 44);
        sViewsWithIds.put(elnoza.wahda.R.id.cm_password_rep, 45);
        sViewsWithIds.put(elnoza.wahda.R.id.cm_buttons_layout, 46);
        sViewsWithIds.put(elnoza.wahda.R.id.cm_unlock_layout, 47);
        sViewsWithIds.put(elnoza.wahda.R.id.cm_unlock_password, 48);
        sViewsWithIds.put(elnoza.wahda.R.id.cm_unlock_buttons_layout, 49);
        sViewsWithIds.put(elnoza.wahda.R.id.photo_layout_preview, 50);
        sViewsWithIds.put(elnoza.wahda.R.id.preview_photo, 51);
        sViewsWithIds.put(elnoza.wahda.R.id.take_another_photo, 52);
        sViewsWithIds.put(elnoza.wahda.R.id.send_photo, 53);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Receives the model's listMessage through the ListBindingComponent.
     */
    @NonNull
    private final android.widget.ListView mboundView1;
    /**
     * This field and mboundView18 are both two-way bound to model.password, while mboundView15 is
     * bound to passwordRep.
     */
    @NonNull
    private final android.widget.EditText mboundView14;
    @NonNull
    private final android.widget.EditText mboundView15;
    @NonNull
    private final android.widget.EditText mboundView18;
    /**
     * Its long press, with source id 1, calls onSecureOrPostponeSend.
     */
    @NonNull
    private final android.widget.ImageButton mboundView3;
    /**
     * Its click, with source id 3, calls removeEmoji.
     */
    @NonNull
    private final android.widget.ImageButton mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * The number in each listener field's name is only a name. The source id passed when the
     * listener is built picks the switch branch, so mCallback30 carries id 13, which calls
     * unlockMessage.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback18;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs after the user edits editText. It reads the current text and stores it through
        // setMessage, so model.message follows the field. When no model is set, the edit is not
        // stored anywhere.
        @Override
        public void onChange() {
            // Inverse of model.message
            //         is model.setMessage((java.lang.String) callbackArg_0)
            java.lang.String modelMessage = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // model
            elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setMessage(((java.lang.String) (modelMessage)));
            }
        }
    };
    /**
     * Writes mboundView14's text into model.password, ignoring the edit when mModel is null.
     */
    private android.databinding.InverseBindingListener mboundView14androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password
            //         is model.setPassword((java.lang.String) callbackArg_0)
            java.lang.String modelPassword = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setPassword(((java.lang.String) (modelPassword)));
            }
        }
    };
    /**
     * Writes mboundView15's text into model.passwordRep, the field that executeBindings refreshes
     * under flag 0x20.
     */
    private android.databinding.InverseBindingListener mboundView15androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.passwordRep
            //         is model.setPasswordRep((java.lang.String) callbackArg_0)
            java.lang.String modelPasswordRep = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView15);
            // localize variables for thread safety
            // model
            elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setPasswordRep(((java.lang.String) (modelPasswordRep)));
            }
        }
    };
    /**
     * Writes to the same password property as mboundView14, so the field edited last decides the
     * value. Once the model reports field id 16, both fields are refreshed from it under flag 0x8.
     */
    private android.databinding.InverseBindingListener mboundView18androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password
            //         is model.setPassword((java.lang.String) callbackArg_0)
            java.lang.String modelPassword = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView18);
            // localize variables for thread safety
            // model
            elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setPassword(((java.lang.String) (modelPassword)));
            }
        }
    };

    /**
     * mapBindings walks the root view and fills an array of 54 slots, one per view index used by
     * the private constructor.
     */
    public ChatMessageLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super reserves two observed slots: slot 0 for the model's listMessage and
     * slot 1 for the model itself, matching the cases in onFieldChange.
     */
    private ChatMessageLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.ImageButton) bindings[35]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[48]
            , (android.support.constraint.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.support.v4.view.ViewPager) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[53]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.support.design.widget.TabLayout) bindings[6]
            , (android.widget.ImageButton) bindings[52]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.Chronometer) bindings[23]
            );
        // Requires a binding component that provides getListBindingComponent, which
        // executeBindings uses to bind the message list. It fails early rather than at first bind
        // when no such component was supplied.
        ensureBindingComponentIsNotNull(elnoza.wahda.view.models.components.ListBindingComponent.class);
        // Clears the tags used to locate bound views so that the views no longer carry them after
        // mapping.
        this.cmCancel.setTag(null);
        this.cmOk.setTag(null);
        this.crCancel.setTag(null);
        this.crOk.setTag(null);
        this.editText.setTag(null);
        // Views at slots 0, 1, 3, 5, 14, 15 and 18 have no public field in the parent, so they are
        // kept here for the listeners and text bindings.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ListView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.EditText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.EditText) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.widget.EditText) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mlCopyLayout.setTag(null);
        this.mlDeleteLayout.setTag(null);
        this.mlDestructionLayout.setTag(null);
        this.mlForwardLayout.setTag(null);
        this.mlPostponeLayout.setTag(null);
        this.mlSecureLayout.setTag(null);
        this.pager.setTag(null);
        this.sendFile.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 10);
        // Each listener forwards to this instance with its own source id, from 1 to 13. The ids
        // must match the case labels in the two callback methods, or a tap reaches no branch and
        // does nothing.
        mCallback30 = new OnClickListener(this, 13);
        mCallback28 = new OnClickListener(this, 11);
        mCallback25 = new OnClickListener(this, 8);
        mCallback26 = new OnClickListener(this, 9);
        mCallback23 = new OnClickListener(this, 6);
        mCallback19 = new OnLongClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 7);
        mCallback21 = new OnClickListener(this, 4);
        mCallback29 = new OnClickListener(this, 12);
        mCallback20 = new OnClickListener(this, 3);
        mCallback22 = new OnClickListener(this, 5);
        mCallback18 = new OnLongClickListener(this, 1);
        // Schedules the first binding pass with only the 0x10 flag set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites all pending bits with 0x10 instead of adding to them. That is enough because
        // every branch in executeBindings tests a mask that includes 0x10: 0x13, 0x16, 0x1a, 0x32,
        // 0x12 and 0x10 itself.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means executeBindings still has work to do. The lock keeps this read
        // consistent with writers that set bits.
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
        // Only variable id 23 is accepted, and it is routed to setModel; any other id returns
        // false and leaves the binding unchanged.
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.chat.ChatMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.chat.ChatMessageViewModel Model) {
        // Moves observer slot 1 from the previous model to this one, so property changes on the
        // old model stop marking this binding dirty. A null model leaves the slot unobserved.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x2 is part of every model-read mask, so a new model causes every value to be
            // reread and rebound.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding that variable 23 changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the message list and 1 is the
        // model. An unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelListMessage((android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ChatMessageItemModelView>) object, fieldId);
            case 1 :
                return onChangeModel((elnoza.wahda.view.models.chat.ChatMessageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelListMessage(android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ChatMessageItemModelView> modelListMessage, int fieldId) {
        // Only fieldId 0 marks the list dirty, with flag 0x1. Returning true tells the base class
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(elnoza.wahda.view.models.chat.ChatMessageViewModel Model, int fieldId) {
        // fieldId 0 on the model marks the whole model dirty with 0x2, which rereads every
        // property.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change reported while
        // binding runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPassword = null;
        elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;
        android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.ChatMessageItemModelView> modelListMessage = null;
        java.lang.String modelPasswordRep = null;
        android.support.v4.app.FragmentPagerAdapter modelAdapter = null;
        java.lang.String modelMessage = null;

        // 0x3f is the union of all six flags, so a zero snapshot skips every model read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x13 covers a full invalidate, a new model and a list change. For example, a
            // snapshot of 0x1 still passes this test and rereads listMessage.
            if ((dirtyFlags & 0x13L) != 0) {

                if (model != null) {
                    // read model.listMessage()
                    modelListMessage = model.listMessage();
                }
                // Runs even when modelListMessage is null, which drops the observer on the
                // previous list so its changes no longer mark this binding dirty.
                updateRegistration(0, modelListMessage);
            }

            // 0x1a is 0x10, 0x8 and 0x2, so a message-only change (0x4) skips the password read.
            if (((dirtyFlags & 0x1aL) != 0) && (model != null)) {
                // read model.password
                modelPassword = model.getPassword();
            }
            // 0x16 is 0x10, 0x4 and 0x2. A snapshot of 0x8 gives 0x16 & 0x8 = 0, so editText keeps
            // its text when only the password changes.
            if (((dirtyFlags & 0x16L) != 0) && (model != null)) {
                // read model.message
                modelMessage = model.getMessage();
            }
            // 0x32 is 0x20, 0x10 and 0x2.
            if (((dirtyFlags & 0x32L) != 0) && (model != null)) {
                // read model.passwordRep
                modelPasswordRep = model.getPasswordRep();
            }
            // 0x12 has no property flag of its own. The adapter is reread only on a full
            // invalidate or a model-level change.
            if (((dirtyFlags & 0x12L) != 0) && (model != null)) {
                // read model.adapter
                modelAdapter = model.getAdapter();
            }
        }
        // Only invalidateAll sets 0x10. Listeners, text watchers and tab wiring are therefore
        // installed on the first pass and on each full invalidate, but not when setModel swaps the
        // model.
        if ((dirtyFlags & 0x10L) != 0) {

            this.cmCancel.setOnClickListener(mCallback27);
            this.cmOk.setOnClickListener(mCallback28);
            this.crCancel.setOnClickListener(mCallback29);
            this.crOk.setOnClickListener(mCallback30);
            this.mboundView3.setOnLongClickListener(mCallback18);
            this.mboundView5.setOnClickListener(mCallback20);
            this.mlCopyLayout.setOnClickListener(mCallback24);
            this.mlDeleteLayout.setOnClickListener(mCallback26);
            this.mlDestructionLayout.setOnClickListener(mCallback22);
            this.mlForwardLayout.setOnClickListener(mCallback25);
            this.mlPostponeLayout.setOnClickListener(mCallback21);
            this.mlSecureLayout.setOnClickListener(mCallback23);
            this.sendFile.setOnLongClickListener(mCallback19);
            // Attaches the inverse listener as the only watcher callback, so each text change
            // calls it and copies the text back into the model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView14androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView15, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView15androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView18, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView18androidTextAttrChanged);
            // Connects tabLayout to pager through the activity's static helper.
            elnoza.wahda.activities.chat.ChatRoomsActivity.bindViewPagerTabs(tabLayout, pager);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // modelMessage stays null when there is no model, and that null is passed on as the
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, modelMessage);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The list and the root view's Context go to the component's bindList. The list is
            // null when no model is set.
            mBindingComponent.getListBindingComponent().bindList(this.mboundView1, modelListMessage, this.getRoot().getContext());
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Both password fields receive the same value, so whatever is typed in one shows up in
            // the other after the next pass flagged 0x8.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, modelPassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, modelPassword);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Refreshed under 0x32, so a passwordRep change alone (0x20) reaches this line.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, modelPasswordRep);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The pager gets a null adapter when no model is set.
            this.pager.setAdapter(modelAdapter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mModel once and calls one model method only when it is non-null. Cases
        // 4, 5, 6, 7, 11 and 13 pass the root view's Context. Ids that match no case do nothing.
        switch(sourceId) {
            // Id 10 comes from cmCancel.
            case 10: {
                // model.showHidePasswordLayout()
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.showHidePasswordLayout();
                }
                break;
            }
            // Id 13 comes from crOk.
            case 13: {
                // model.unlockMessage(getRoot().getContext())
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.unlockMessage(getRoot().getContext());
                }
                break;
            }
            // Id 11 comes from cmOk.
            case 11: {
                // model.onSecureSendClick(getRoot().getContext())
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onSecureSendClick(getRoot().getContext());
                }
                break;
            }
            // Id 8 comes from mlForwardLayout.
            case 8: {
                // model.forwardMessage()
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.forwardMessage();
                }
                break;
            }
            // Id 9 comes from mlDeleteLayout.
            case 9: {
                // model.deleteMessage()
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.deleteMessage();
                }
                break;
            }
            // Id 6 comes from mlSecureLayout.
            case 6: {
                // model.showPasswordLayout(getRoot().getContext())
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showPasswordLayout(getRoot().getContext());
                }
                break;
            }
            // Id 7 comes from mlCopyLayout.
            case 7: {
                // model.copyToClipboard(getRoot().getContext())
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.copyToClipboard(getRoot().getContext());
                }
                break;
            }
            // Id 4 comes from mlPostponeLayout.
            case 4: {
                // model.onPostponeMessageClick(getRoot().getContext())
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onPostponeMessageClick(getRoot().getContext());
                }
                break;
            }
            // Id 12 comes from crCancel.
            case 12: {
                // model.showHideUnlockLayout()
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.showHideUnlockLayout();
                }
                break;
            }
            // Id 3 comes from mboundView5.
            case 3: {
                // model.removeEmoji()
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.removeEmoji();
                }
                break;
            }
            // Id 5 comes from mlDestructionLayout.
            case 5: {
                // model.onSelfDestructionClick(getRoot().getContext())
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onSelfDestructionClick(getRoot().getContext());
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // The return value tells the view whether the long press was consumed.
        switch(sourceId) {
            // Id 2 comes from sendFile.
            case 2: {
                // model.showHideFileMessageOptions()
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // The model method's boolean is returned as-is, so it decides whether the long
                    // press counts as handled.
                    return model.showHideFileMessageOptions();
                }
                // With no model the case breaks out, and the method returns false, so the long
                // press is reported as not handled.
                break;
            }
            // Id 1 comes from mboundView3.
            case 1: {
                // model.onSecureOrPostponeSend()
                boolean modelJavaLangObjectNull = false;
                // model
                elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    return model.onSecureOrPostponeSend();
                }
                break;
            }
            // Unknown source ids report the long press as not handled.
            default: {
                return false;
            }
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.listMessage()
        flag 1 (0x2L): model
        flag 2 (0x4L): model.message
        flag 3 (0x8L): model.password
        flag 4 (0x10L): null
        flag 5 (0x20L): model.passwordRep
    flag mapping end*/
}
