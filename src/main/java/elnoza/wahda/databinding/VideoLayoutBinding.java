/*
 * Declares the binding type for the video screen layout, exposing fifteen of its views, among them
 * two WebRTC SurfaceViewRenderer views, an avatar view, a username text view and three image
 * buttons, plus the video model. The concrete subclass writes only the username text and the
 * avatar from the model, and installs a listener that copies edited text back. The other views are
 * exposed for direct use by callers. Static inflate and bind methods go through DataBindingUtil
 * with the video_layout resource and cast the created binding to this type, using the default
 * component when none is given.
 */
package elnoza.wahda.databinding;

import agency.tango.android.avatarview.views.AvatarView;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.VideoModel;

import org.webrtc.SurfaceViewRenderer;

public abstract class VideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityMain;
  @NonNull
  public final LinearLayout buttonToolbar;
  @NonNull
  public final RelativeLayout buttonToolbarRelative;
  @NonNull
  public final TextView editUsername;
  /**
   * Local and remote renderers; nothing in the bindings writes to them.
   */
  @NonNull
  public final SurfaceViewRenderer localGlSurfaceView;
  /**
   * Receives the avatar drawn by the binding component in the subclass.
   */
  @NonNull
  public final AvatarView profilePic;
  @NonNull
  public final SurfaceViewRenderer remoteGlSurfaceView;
  @NonNull
  public final LinearLayout stopAudioColumn;
  @NonNull
  public final LinearLayout stopVideoColumn;
  @NonNull
  public final LinearLayout userBackground;
  @NonNull
  public final LinearLayout userName;
  @NonNull
  public final ImageButton vidHangup;
  @NonNull
  public final ImageButton vidNoAudio;
  @NonNull
  public final ImageButton vidNoVideo;
  @NonNull
  public final RelativeLayout videoLayout;
  /**
   * Set only by the subclass's setModel; null until then.
   */
  @Bindable
  protected VideoModel mModel;

  /**
   * The argument order must match the casts in the subclass constructor, which pick each view from
   * its slot in the mapBindings array.
   */
  protected VideoLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      FrameLayout activityMain, LinearLayout buttonToolbar, RelativeLayout buttonToolbarRelative,
      TextView editUsername, SurfaceViewRenderer localGlSurfaceView, AvatarView profilePic,
      SurfaceViewRenderer remoteGlSurfaceView, LinearLayout stopAudioColumn,
      LinearLayout stopVideoColumn, LinearLayout userBackground, LinearLayout userName,
      ImageButton vidHangup, ImageButton vidNoAudio, ImageButton vidNoVideo,
      RelativeLayout videoLayout) {
    // localFieldCount is the number of observable slots; the subclass passes 1, for the model.
    super(bindingComponent, root, localFieldCount);
    this.activityMain = activityMain;
    this.buttonToolbar = buttonToolbar;
    this.buttonToolbarRelative = buttonToolbarRelative;
    this.editUsername = editUsername;
    this.localGlSurfaceView = localGlSurfaceView;
    this.profilePic = profilePic;
    this.remoteGlSurfaceView = remoteGlSurfaceView;
    this.stopAudioColumn = stopAudioColumn;
    this.stopVideoColumn = stopVideoColumn;
    this.userBackground = userBackground;
    this.userName = userName;
    this.vidHangup = vidHangup;
    this.vidNoAudio = vidNoAudio;
    this.vidNoVideo = vidNoVideo;
    this.videoLayout = videoLayout;
  }

  /**
   * Implementations register the model for notifications and request a rebind.
   */
  public abstract void setModel(@Nullable VideoModel model);

  @Nullable
  public VideoModel getModel() {
    return mModel;
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component must be non-null, since the concrete binding throws otherwise and
    // later calls getAvatarBindingComponent on it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The explicit type argument fixes the generic result as ViewDataBinding before the cast,
    // which holds only while video_layout generates this binding.
    return (VideoLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.video_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns a detached root.
    return (VideoLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.video_layout, null, false, bindingComponent);
  }

  public static VideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VideoLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a video_layout hierarchy.
    return (VideoLayoutBinding)bind(bindingComponent, view, R.layout.video_layout);
  }
}
