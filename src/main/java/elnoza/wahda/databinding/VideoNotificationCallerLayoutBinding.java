/*
 * Gives typed access to the views of R.layout.video_notification_caller_layout plus a bindable
 * VideoModel, and offers static factories that inflate that layout or bind a view already built
 * from it. Every factory ends in DataBindingUtil.inflate or ViewDataBinding.bind, which produce
 * the concrete binding. The subclass's setModel fills mModel and triggers a rebind, and getModel
 * returns it unchanged. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(), which must be set when the concrete binding requires a
 * component.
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

public abstract class VideoNotificationCallerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout buttonToolbar;
    @NonNull
    public final ImageButton callStop;
    @NonNull
    public final TextView callType;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView editUsername;
    @NonNull
    public final AvatarView profilePic;
    @NonNull
    public final LinearLayout userName;
    /**
     * Assigned by the subclass's setModel; null until a model is given or when null is passed.
     */
    @Bindable
    protected VideoModel mModel;

    /**
     * The subclass passes 1 for _localFieldCount, covering its single observed model; each view
     * reference is stored once.
     */
    protected VideoNotificationCallerLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout buttonToolbar, ImageButton callStop, TextView callType, ConstraintLayout constraintLayout, TextView editUsername, AvatarView profilePic, LinearLayout userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonToolbar = buttonToolbar;
        this.callStop = callStop;
        this.callType = callType;
        this.constraintLayout = constraintLayout;
        this.editUsername = editUsername;
        this.profilePic = profilePic;
        this.userName = userName;
    }

    /**
     * Implementations observe the new model and request a rebind, so later model changes reach the
     * views.
     */
    public abstract void setModel(@Nullable VideoModel model);

    @Nullable
    public VideoModel getModel() {
        return mModel;
    }

    @NonNull
    public static VideoNotificationCallerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoNotificationCallerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VideoNotificationCallerLayoutBinding>inflate(inflater, R.layout.video_notification_caller_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VideoNotificationCallerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoNotificationCallerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the result is detached and receives no parent layout parameters.
        return DataBindingUtil.<VideoNotificationCallerLayoutBinding>inflate(inflater, R.layout.video_notification_caller_layout, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static VideoNotificationCallerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VideoNotificationCallerLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows the ViewDataBinding that bind returns; the view must come from this
        // layout.
        return (VideoNotificationCallerLayoutBinding)bind(bindingComponent, view, R.layout.video_notification_caller_layout);
    }
}
