/*
 * Wraps call_layout and binds it to a VideoModel. Its views are exposed as public final fields,
 * and static inflate and bind overloads go through DataBindingUtil. The concrete subclass's
 * setModel keeps the model in mModel. That subclass draws the avatar through the binding
 * component's AvatarBindingComponent, so every overload must end up with a component that provides
 * one, whether passed in or taken from the default.
 */
package elnoza.wahda.databinding;

import agency.tango.android.avatarview.views.AvatarView;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.VideoModel;

public abstract class CallLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout buttonRelative;
    @NonNull
    public final LinearLayout buttonToolbar;
    @NonNull
    public final ImageButton callChangeSpeaker;
    @NonNull
    public final ImageButton callHangup;
    @NonNull
    public final ImageButton callNoAudio;
    @NonNull
    public final LinearLayout changeSpeakerColumn;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView editUsername;
    @NonNull
    public final AvatarView profilePic;
    @NonNull
    public final LinearLayout stopAudioColumn;
    @NonNull
    public final LinearLayout userName;
    @Bindable
    protected VideoModel mModel;

    /**
     * Takes views that the subclass has already found. localFieldCount is how many observable
     * slots the subclass watches.
     */
    protected CallLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout buttonRelative, LinearLayout buttonToolbar, ImageButton callChangeSpeaker, ImageButton callHangup, ImageButton callNoAudio, LinearLayout changeSpeakerColumn, ConstraintLayout constraintLayout, TextView editUsername, AvatarView profilePic, LinearLayout stopAudioColumn, LinearLayout userName) {
        super(bindingComponent, root, localFieldCount);
        this.buttonRelative = buttonRelative;
        this.buttonToolbar = buttonToolbar;
        this.callChangeSpeaker = callChangeSpeaker;
        this.callHangup = callHangup;
        this.callNoAudio = callNoAudio;
        this.changeSpeakerColumn = changeSpeakerColumn;
        this.constraintLayout = constraintLayout;
        this.editUsername = editUsername;
        this.profilePic = profilePic;
        this.stopAudioColumn = stopAudioColumn;
        this.userName = userName;
    }

    public abstract void setModel(@Nullable VideoModel model);

    @Nullable
    public VideoModel getModel() {
        return mModel;
    }

    @NonNull
    public static CallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((CallLayoutBinding)DataBindingUtil.<CallLayoutBinding>inflate(inflater, R.layout.call_layout, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static CallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ((CallLayoutBinding)DataBindingUtil.<CallLayoutBinding>inflate(inflater, R.layout.call_layout, null, false, bindingComponent));
    }

    public static CallLayoutBinding bind(@NonNull View view) {
        // Binds an already inflated call_layout view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view rather than inflating a new one, so the same binding-component
     * requirement applies.
     */
    public static CallLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (CallLayoutBinding)bind(bindingComponent, view, R.layout.call_layout);
    }
}
