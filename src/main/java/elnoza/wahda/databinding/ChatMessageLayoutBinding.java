/*
 * Declares the view references and the model variable for chat_message_layout, and the static
 * entry points that create or attach a binding for it. Every inflate and bind call goes through
 * DataBindingUtil or ViewDataBinding, with either the default DataBindingComponent or one passed
 * in, and casts the result to this type. A concrete subclass fills the view fields through the
 * protected constructor and implements setModel; getModel only returns what is in mModel.
 */
package elnoza.wahda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.R;

/**
 * Abstract: it stores view references and the model field, but leaves setting the model, and so
 * any rebinding, to a subclass.
 */
public abstract class ChatMessageLayoutBinding extends ViewDataBinding {
    /**
     * Each public final field holds one view of the layout. Each is assigned once in the
     * constructor and marked non-null, so callers use them directly without lookups.
     */
    @NonNull
    public final ImageButton addGallery;
    @NonNull
    public final ImageButton addPhoto;
    @NonNull
    public final ImageButton addSound;
    @NonNull
    public final ImageButton addVideo;
    @NonNull
    public final RelativeLayout board;
    @NonNull
    public final LinearLayout chmBoard;
    @NonNull
    public final LinearLayout cmButtonsLayout;
    @NonNull
    public final LinearLayout cmCancel;
    @NonNull
    public final LinearLayout cmOk;
    @NonNull
    public final LinearLayout cmPassword;
    @NonNull
    public final RelativeLayout cmPasswordLayout;
    @NonNull
    public final LinearLayout cmPasswordRep;
    @NonNull
    public final LinearLayout cmUnlockButtonsLayout;
    @NonNull
    public final RelativeLayout cmUnlockLayout;
    @NonNull
    public final LinearLayout cmUnlockPassword;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LinearLayout crCancel;
    @NonNull
    public final LinearLayout crOk;
    @NonNull
    public final EditText editText;
    @NonNull
    public final LinearLayout emojiBoard;
    @NonNull
    public final LinearLayout filesBoard;
    @NonNull
    public final ImageButton hideFileManager;
    @NonNull
    public final LinearLayout mlCopyLayout;
    @NonNull
    public final LinearLayout mlDeleteLayout;
    @NonNull
    public final LinearLayout mlDestructionLayout;
    @NonNull
    public final RelativeLayout mlEditLayout;
    @NonNull
    public final LinearLayout mlEditMessageLayout;
    @NonNull
    public final LinearLayout mlForwardLayout;
    @NonNull
    public final LinearLayout mlPostponeLayout;
    @NonNull
    public final LinearLayout mlSecureLayout;
    @NonNull
    public final RelativeLayout mlSendOptionLayout;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TextView photoCounter;
    @NonNull
    public final RelativeLayout photoCounterLayout;
    @NonNull
    public final RelativeLayout photoLayoutPreview;
    @NonNull
    public final ImageView previewPhoto;
    @NonNull
    public final ImageButton sendFile;
    @NonNull
    public final ImageButton sendPhoto;
    @NonNull
    public final TextView soundCounter;
    @NonNull
    public final RelativeLayout soundCounterLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ImageButton takeAnotherPhoto;
    @NonNull
    public final TextView videoCounter;
    @NonNull
    public final RelativeLayout videoCounterLayout;
    @NonNull
    public final ImageButton voiceMessage;
    @NonNull
    public final RelativeLayout voiceMessageLayout;
    @NonNull
    public final Chronometer voiceMessageTimer;
    // variables
    @Bindable
    protected elnoza.wahda.view.models.chat.ChatMessageViewModel mModel;
    /**
     * Takes every view already located by the subclass, together with how many observable slots
     * the subclass uses. Parameters follow the alphabetical order of the fields, and a caller that
     * swaps two views of the same type would store them in each other's fields.
     */
    protected ChatMessageLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageButton addGallery
        , ImageButton addPhoto
        , ImageButton addSound
        , ImageButton addVideo
        , RelativeLayout board
        , LinearLayout chmBoard
        , LinearLayout cmButtonsLayout
        , LinearLayout cmCancel
        , LinearLayout cmOk
        , LinearLayout cmPassword
        , RelativeLayout cmPasswordLayout
        , LinearLayout cmPasswordRep
        , LinearLayout cmUnlockButtonsLayout
        , RelativeLayout cmUnlockLayout
        , LinearLayout cmUnlockPassword
        , ConstraintLayout constraintLayout
        , LinearLayout crCancel
        , LinearLayout crOk
        , EditText editText
        , LinearLayout emojiBoard
        , LinearLayout filesBoard
        , ImageButton hideFileManager
        , LinearLayout mlCopyLayout
        , LinearLayout mlDeleteLayout
        , LinearLayout mlDestructionLayout
        , RelativeLayout mlEditLayout
        , LinearLayout mlEditMessageLayout
        , LinearLayout mlForwardLayout
        , LinearLayout mlPostponeLayout
        , LinearLayout mlSecureLayout
        , RelativeLayout mlSendOptionLayout
        , ViewPager pager
        , TextView photoCounter
        , RelativeLayout photoCounterLayout
        , RelativeLayout photoLayoutPreview
        , ImageView previewPhoto
        , ImageButton sendFile
        , ImageButton sendPhoto
        , TextView soundCounter
        , RelativeLayout soundCounterLayout
        , TabLayout tabLayout
        , ImageButton takeAnotherPhoto
        , TextView videoCounter
        , RelativeLayout videoCounterLayout
        , ImageButton voiceMessage
        , RelativeLayout voiceMessageLayout
        , Chronometer voiceMessageTimer
        ) {
        // The parent keeps the component, root and slot count before any field is assigned here.
        super(bindingComponent, root, localFieldCount);
        this.addGallery = addGallery;
        this.addPhoto = addPhoto;
        this.addSound = addSound;
        this.addVideo = addVideo;
        this.board = board;
        this.chmBoard = chmBoard;
        this.cmButtonsLayout = cmButtonsLayout;
        this.cmCancel = cmCancel;
        this.cmOk = cmOk;
        this.cmPassword = cmPassword;
        this.cmPasswordLayout = cmPasswordLayout;
        this.cmPasswordRep = cmPasswordRep;
        this.cmUnlockButtonsLayout = cmUnlockButtonsLayout;
        this.cmUnlockLayout = cmUnlockLayout;
        this.cmUnlockPassword = cmUnlockPassword;
        this.constraintLayout = constraintLayout;
        this.crCancel = crCancel;
        this.crOk = crOk;
        this.editText = editText;
        this.emojiBoard = emojiBoard;
        this.filesBoard = filesBoard;
        this.hideFileManager = hideFileManager;
        this.mlCopyLayout = mlCopyLayout;
        this.mlDeleteLayout = mlDeleteLayout;
        this.mlDestructionLayout = mlDestructionLayout;
        this.mlEditLayout = mlEditLayout;
        this.mlEditMessageLayout = mlEditMessageLayout;
        this.mlForwardLayout = mlForwardLayout;
        this.mlPostponeLayout = mlPostponeLayout;
        this.mlSecureLayout = mlSecureLayout;
        this.mlSendOptionLayout = mlSendOptionLayout;
        this.pager = pager;
        this.photoCounter = photoCounter;
        this.photoCounterLayout = photoCounterLayout;
        this.photoLayoutPreview = photoLayoutPreview;
        this.previewPhoto = previewPhoto;
        this.sendFile = sendFile;
        this.sendPhoto = sendPhoto;
        this.soundCounter = soundCounter;
        this.soundCounterLayout = soundCounterLayout;
        this.tabLayout = tabLayout;
        this.takeAnotherPhoto = takeAnotherPhoto;
        this.videoCounter = videoCounter;
        this.videoCounterLayout = videoCounterLayout;
        this.voiceMessage = voiceMessage;
        this.voiceMessageLayout = voiceMessageLayout;
        this.voiceMessageTimer = voiceMessageTimer;
    }
    /**
     * The subclass decides how the model is stored and rebound. getModel reflects a new model only
     * if that implementation writes mModel.
     */
    public abstract void setModel(@Nullable elnoza.wahda.view.models.chat.ChatMessageViewModel Model);
    /**
     * Returns null until a model has been stored in mModel.
     */
    @Nullable
    public elnoza.wahda.view.models.chat.ChatMessageViewModel getModel() {
        return mModel;
    }
    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent, which may be null.
     */
    @NonNull
    public static ChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, the inflated tree is added to root. When root is given, it also
     * supplies the layout parameters for the inflated root.
     */
    @NonNull
    public static ChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ChatMessageLayoutBinding)DataBindingUtil.<ChatMessageLayoutBinding>inflate(inflater, R.layout.chat_message_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static ChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout attributes have no parent to resolve against, so
        // whoever adds the view must supply layout parameters.
        return (ChatMessageLayoutBinding)DataBindingUtil.<ChatMessageLayoutBinding>inflate(inflater, R.layout.chat_message_layout, null, false, bindingComponent);
    }
    /**
     * For a view tree that was already inflated from chat_message_layout elsewhere; uses the
     * default component.
     */
    public static ChatMessageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChatMessageLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes that the view was inflated from this layout id.
        return (ChatMessageLayoutBinding)bind(bindingComponent, view, R.layout.chat_message_layout);
    }
}
