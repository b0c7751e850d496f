/*
 * Exposes typed references to the views of R.layout.video_notification_callee_layout and a
 * bindable VideoModel, with static factories that inflate the layout or bind a view already
 * inflated from it. Each inflate and bind overload routes to DataBindingUtil.inflate or
 * ViewDataBinding.bind, which return the concrete binding. The subclass implements setModel, which
 * stores the model in mModel and schedules a rebind; getModel only reads that field back.
 * Overloads without a DataBindingComponent use DataBindingUtil.getDefaultComponent(), so a default
 * component must already be set whenever the concrete binding needs one.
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
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.VideoModel;

public abstract class VideoNotificationCalleeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout acceptCollumn;
    @NonNull
    public final LinearLayout buttonToolbar;
    @NonNull
    public final ImageButton callAccept;
    @NonNull
    public final ImageButton callDecline;
    @NonNull
    public final TextView callType;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LinearLayout declineCollumn;
    @NonNull
    public final TextView editUsername;
    @NonNull
    public final AvatarView profilePic;
    @NonNull
    public final LinearLayout userName;
    /**
     * Written by the subclass's setModel; null until a model is set or after null is passed.
     */
    @Bindable
    protected VideoModel mModel;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the subclass passes 1,
     * for the model. Every view argument is stored once and never reassigned.
     */
    protected VideoNotificationCalleeLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout acceptCollumn, LinearLayout buttonToolbar, ImageButton callAccept, ImageButton callDecline, TextView callType, ConstraintLayout constraintLayout, LinearLayout declineCollumn, TextView editUsername, AvatarView profilePic, LinearLayout userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptCollumn = acceptCollumn;
        this.buttonToolbar = buttonToolbar;
        this.callAccept = callAccept;
        this.callDecline = callDecline;
        this.callType = callType;
        this.constraintLayout = constraintLayout;
        this.declineCollumn = declineCollumn;
        this.editUsername = editUsername;
        this.profilePic = profilePic;
        this.userName = userName;
    }

    /**
     * Implementations store the model, observe it for property changes and request a rebind, so
     * the views follow later model changes without further calls.
     */
    public abstract void setModel(@Nullable VideoModel model);

    @Nullable
    public VideoModel getModel() {
        return mModel;
    }

    @NonNull
    public static VideoNotificationCalleeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoNotificationCalleeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VideoNotificationCalleeLayoutBinding>inflate(inflater, R.layout.video_notification_callee_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VideoNotificationCalleeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoNotificationCalleeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is detached and gets no parent layout parameters.
        return DataBindingUtil.<VideoNotificationCalleeLayoutBinding>inflate(inflater, R.layout.video_notification_callee_layout, null, false, bindingComponent);
    }

    /**
     * Binds an existing view of this layout, using the default component.
     */
    public static VideoNotificationCalleeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VideoNotificationCalleeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind returns the base type, so the cast is needed; the view must come
        // from this layout.
        return (VideoNotificationCalleeLayoutBinding)bind(bindingComponent, view, R.layout.video_notification_callee_layout);
    }
}
