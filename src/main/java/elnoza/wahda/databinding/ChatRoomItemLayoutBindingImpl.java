/*
 * Binds one chat-room list row to a ChatRoomItemModelView by pushing the model's texts, flags and
 * avatar into the row's views. setModel and property-change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes those bits, reads just the model properties
 * whose bits are set and updates only the views that depend on them. Bit 0x1 means the model
 * object itself changed, 0x2 through 0x400 each stand for one property, and 0x800 forces a full
 * refresh, so every view mask is 0x801 plus its own property bits. The avatar is drawn through the
 * AvatarBindingComponent of the binding component, which the constructor requires.
 */
package elnoza.wahda.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;

public class ChatRoomItemLayoutBindingImpl extends ChatRoomItemLayoutBinding  {

    /**
     * Both are null, so mapBindings resolves the row's views with no included layouts and no views
     * that are mapped only by id.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The numeric suffix is the view's index in the array filled by mapBindings; indexes 1 and 4
     * go to the superclass fields profilePic and crlEdit instead.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.CheckBox mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root and returns an array of 12 views indexed by binding position, which
     * the private constructor then unpacks.
     */
    public ChatRoomItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChatRoomItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, which is only the model that setModel
        // registers in slot 0; bindings[4] becomes crlEdit and bindings[1] becomes profilePic in
        // the superclass.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (agency.tango.android.avatarview.views.AvatarView) bindings[1]
            );
        // Throws up front when no binding component was supplied, because executeBindings calls
        // getAvatarBindingComponent on it to draw profilePic.
        this.ensureBindingComponentIsNotNull(elnoza.wahda.view.models.components.AvatarBindingComponent.class);
        // Each tag is cleared once its view is captured, because the tags were only needed by
        // mapBindings to locate the views.
        this.crlEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.profilePic.setTag(null);
        // Links the root view to this binding so that a later lookup from the view finds this
        // binding.
        setRootTag(root);
        // Forces the first pass to fill every view, even before a model is set; with a null model
        // the texts become null and every flag reads as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in, because 0x800 is part of every view
                // mask in executeBindings; on its own it already refreshes everything, so any
                // pending single-property bits add nothing.
                mDirtyFlags = 0x800L;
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
        // 23 is the id this binding uses for model, the same id that setModel notifies; any other
        // id returns false so the caller knows the variable was not handled.
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.chat.ChatRoomItemModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.chat.ChatRoomItemModelView Model) {
        // Moves the change listener to this model in slot 0, so that its later property changes
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new model refreshes all
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is registered, so any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((elnoza.wahda.view.models.chat.ChatRoomItemModelView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(elnoza.wahda.view.models.chat.ChatRoomItemModelView Model, int fieldId) {
        // fieldId 0 is data binding's id for a change of all properties and is treated like a new
        // model; each other known id sets one bit, and returning true tells the base class to
        // schedule a rebind, while unknown ids return false and trigger none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 67) {
            // model.readed
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 29) {
            // model.username / model.avatarUrl
            synchronized(this) {
                    // Both properties share one bit because bindAvatar takes them together in one
                    // call.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 61) {
            // model.isGroupChat()
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 72) {
            // model.online
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            // model.draft
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 66) {
            // model.secureChat
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 53) {
            // model.title
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 65) {
            // model.message
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 70) {
            // model.secureMessage
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // model.datetime
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // this pass sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults (null, false, 0) when the model is null or their bits
        // are clear; a view only receives a local when its mask matches, and the same mask
        // triggered the read above.
        java.lang.String modelTitle = null;
        int modelReadedReceiverViewSenderView = 0;
        java.lang.String modelDatetime = null;
        int mboundView0Android_color_transparent_mboundView0Android_color_primaryOpacity = 0;
        int modelReadedVisibleInvisible = 0;
        boolean modelSecureMessage = false;
        java.lang.String modelUsername = null;
        java.lang.String modelAvatarUrl = null;
        int modelSecureChatVisibleGone = 0;
        boolean modelSecureMessageModelSecureChat = false;
        boolean modelSecureChat = false;
        boolean modelIsGroupChat = false;
        boolean modelDraft = false;
        int modelSecureMessageModelSecureChatViewGoneViewVisible = 0;
        boolean modelOnline = false;
        java.lang.String modelMessage = null;
        boolean modelReaded = false;
        int modelDraftAndroidColorColorPrimaryDarkAndroidColorColorFont = 0;
        int modelDraftViewVisibleViewGone = 0;
        int modelIsGroupChatReceiverViewSenderView = 0;
        int modelSecureMessageVisibleVisibility = 0;
        elnoza.wahda.view.models.chat.ChatRoomItemModelView model = mModel;

        // Skips all model reads when the snapshot holds no bits, for example when a rebind was
        // requested but nothing had changed.
        if ((dirtyFlags & 0xfff) != 0) {


            // 0x805 = full refresh 0x800 | username/avatar 0x4 | new model 0x1; each block below
            // follows the same pattern with its own property bit.
            if (((dirtyFlags & 0x805) != 0)) {

                    if (model != null) {
                        // read model.avatarUrl
                        modelAvatarUrl = model.getAvatarUrl();
                        // read model.username
                        modelUsername = model.getUsername();
                    }
            }
            if (((dirtyFlags & 0x811) != 0)) {

                    if (model != null) {
                        // read model.online
                        modelOnline = model.isOnline();
                    }
            }
            // When readed is true the background becomes transparent, view 6 is hidden and view 7
            // is shown; when it is false the background becomes colorPrimaryOpacity, view 6 is
            // shown and view 7 is hidden.
            if (((dirtyFlags & 0x803) != 0)) {

                    if (model != null) {
                        // read model.readed
                        modelReaded = model.isReaded();
                    }
                // The bits above 0x800 set here and below only record which branch of a condition
                // was taken; only 0x10000000 is tested later, and the rest do not affect which
                // views are updated.
                if ((dirtyFlags & 0x803) != 0) {
                    if(modelReaded) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }

                    // read model.readed ? colorTransparent : colorPrimaryOpacity
                    mboundView0Android_color_transparent_mboundView0Android_color_primaryOpacity = modelReaded ? getColorFromResource(mboundView0, R.color.colorTransparent) : getColorFromResource(mboundView0, R.color.colorPrimaryOpacity);
                    // read modelReadedReceiverViewSenderView
                    modelReadedReceiverViewSenderView = modelReaded ? View.GONE : View.VISIBLE;
                    // read modelReadedVisibleInvisible
                    modelReadedVisibleInvisible = modelReaded ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x901) != 0)) {

                    if (model != null) {
                        // read model.message
                        modelMessage = model.getMessage();
                    }
            }
            if (((dirtyFlags & 0x881) != 0)) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
            }
            if (((dirtyFlags & 0x821) != 0)) {

                    if (model != null) {
                        // read model.draft
                        modelDraft = model.isDraft();
                    }
                // When draft is true crlEdit is shown and the message text takes colorPrimaryDark;
                // when it is false crlEdit is hidden and the text uses colorFont.
                if ((dirtyFlags & 0x821) != 0) {
                    if(modelDraft) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read modelDraft ? View.VISIBLE : View.GONE
                    modelDraftViewVisibleViewGone = modelDraft ? View.VISIBLE : View.GONE;
                    // read modelDraft ? @android:color/colorPrimaryDark : @android:color/colorFont
                    modelDraftAndroidColorColorPrimaryDarkAndroidColorColorFont = modelDraft ? getColorFromResource(mboundView8, R.color.colorPrimaryDark) : getColorFromResource(mboundView8, R.color.colorFont);
            }
            // View 2 is shown only for group chats and is hidden otherwise.
            if (((dirtyFlags & 0x809) != 0)) {

                    if (model != null) {
                        // read model.isGroupChat()
                        modelIsGroupChat = model.isGroupChat();
                    }
                if ((dirtyFlags & 0x809) != 0) {
                    if(modelIsGroupChat) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read modelIsGroupChatReceiverViewSenderView
                    modelIsGroupChatReceiverViewSenderView = modelIsGroupChat ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0xa01) != 0)) {

                    if (model != null) {
                        // read model.secureMessage
                        modelSecureMessage = model.isSecureMessage();
                    }
                if ((dirtyFlags & 0xa01) != 0) {
                    if(modelSecureMessage) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read modelSecureMessageVisibleVisibility
                    modelSecureMessageVisibleVisibility = modelSecureMessage ? View.VISIBLE : View.GONE;
            }
            // The mask also includes secureMessage's bit 0x200, because secureChat feeds the
            // combined hide check further down; the visibility of views 5 and 9 is computed only
            // under the narrower 0x841.
            if (((dirtyFlags & 0xa41) != 0)) {

                    if (model != null) {
                        // read model.secureChat
                        modelSecureChat = model.isSecureChat();
                    }
                if ((dirtyFlags & 0x841) != 0) {
                    if(modelSecureChat) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // 0x10000000 marks secureChat as false for the combined check, and that makes the
                // next block read secureMessage.
                if ((dirtyFlags & 0xa41) != 0) {
                    if(modelSecureChat) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x841) != 0) {

                        // read modelSecureChatVisibleGone
                        modelSecureChatVisibleGone = modelSecureChat ? View.VISIBLE : View.GONE;
                }
            }
            if (((dirtyFlags & 0xc01) != 0)) {

                    if (model != null) {
                        // read model.datetime
                        modelDatetime = model.getDatetime();
                    }
            }
        }

        // secureMessage is only needed here when secureChat is false
        if ((dirtyFlags & 0x10000000L) != 0) {

                if (model != null) {
                    // read model.secureMessage
                    modelSecureMessage = model.isSecureMessage();
                }
            if ((dirtyFlags & 0xa01) != 0) {
                if(modelSecureMessage) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // The message text is hidden when either flag is set. Example: only secureChat changes, to
        // false (bit 0x40); the earlier secureMessage block is skipped because 0xa01 does not
        // match, 0x10000000 then triggers the read, and with secureMessage true view 8 stays
        // hidden.
        if (((dirtyFlags & 0xa41) != 0)) {

                // read modelSecureMessageModelSecureChat
                modelSecureMessageModelSecureChat = (modelSecureChat) || (modelSecureMessage);
            if ((dirtyFlags & 0xa41) != 0) {
                if(modelSecureMessageModelSecureChat) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read modelSecureMessageModelSecureChat ? View.GONE : View.VISIBLE
                modelSecureMessageModelSecureChatViewGoneViewVisible = modelSecureMessageModelSecureChat ? View.GONE : View.VISIBLE;
        }
        // From here on, each group writes only the views whose properties changed, using the same
        // masks as the reads above.
        if (((dirtyFlags & 0x821) != 0)) {

            this.crlEdit.setVisibility(modelDraftViewVisibleViewGone);
            this.mboundView8.setTextColor(modelDraftAndroidColorColorPrimaryDarkAndroidColorColorFont);
        }
        if (((dirtyFlags & 0x803) != 0)) {

            // The resolved color int is wrapped in a drawable to become the row background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(mboundView0Android_color_transparent_mboundView0Android_color_primaryOpacity));
            this.mboundView6.setVisibility(modelReadedReceiverViewSenderView);
            this.mboundView7.setVisibility(modelReadedVisibleInvisible);
        }
        if (((dirtyFlags & 0xa01) != 0)) {

            this.mboundView10.setVisibility(modelSecureMessageVisibleVisibility);
        }
        if (((dirtyFlags & 0xc01) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, modelDatetime);
        }
        if (((dirtyFlags & 0x809) != 0)) {

            this.mboundView2.setVisibility(modelIsGroupChatReceiverViewSenderView);
        }
        if (((dirtyFlags & 0x811) != 0)) {

            // The online state is shown through the checked state of the checkbox.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, modelOnline);
        }
        if (((dirtyFlags & 0x841) != 0)) {

            this.mboundView5.setVisibility(modelSecureChatVisibleGone);
            this.mboundView9.setVisibility(modelSecureChatVisibleGone);
        }
        if (((dirtyFlags & 0x881) != 0)) {

            // The title is written to both views, and only one of them is visible depending on
            // readed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelTitle);
        }
        if (((dirtyFlags & 0x901) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelMessage);
        }
        if (((dirtyFlags & 0xa41) != 0)) {

            this.mboundView8.setVisibility(modelSecureMessageModelSecureChatViewGoneViewVisible);
        }
        if (((dirtyFlags & 0x805) != 0)) {

            // Runs for a new model, a username/avatar change or a full refresh; with a null model
            // both text arguments are null.
            this.mBindingComponent.getAvatarBindingComponent().bindAvatar(this.profilePic, modelUsername, modelAvatarUrl, getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
