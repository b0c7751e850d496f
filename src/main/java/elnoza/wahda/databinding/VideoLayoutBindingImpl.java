/*
 * Binds a video model to the video layout: the username flows into the editable text view and,
 * with the avatar URL, into the avatar view, while a text watcher copies what the user types back
 * into the model. Slot 0 observes the model; a new model or whole-object change sets bit 1, field
 * 29 sets bit 2, field 76 sets bit 4 and invalidateAll sets bit 8. executeBindings reads the model
 * once per pass, sets the text under mask 0xd, attaches the watcher only under bit 8 and redraws
 * the avatar on any bit.
 */
package elnoza.wahda.databinding;

import agency.tango.android.avatarview.views.AvatarView;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.VideoModel;
import elnoza.wahda.view.models.components.AvatarBindingComponent;

import org.webrtc.SurfaceViewRenderer;

public class VideoLayoutBindingImpl extends VideoLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each put takes the next index, so the order here fixes every view's slot:
        // user_background gets 3 and vid_hangup, the thirteenth entry, gets 15. Reordering these
        // lines requires the same change to the casts in the constructor.
        int viewIdIdx = 3;  // Indices 0 to 2 are the bound views
        sViewsWithIds.put(R.id.user_background, viewIdIdx++);
        sViewsWithIds.put(R.id.user_name, viewIdIdx++);
        sViewsWithIds.put(R.id.activity_main, viewIdIdx++);
        sViewsWithIds.put(R.id.video_layout, viewIdIdx++);
        sViewsWithIds.put(R.id.remote_gl_surface_view, viewIdIdx++);
        sViewsWithIds.put(R.id.local_gl_surface_view, viewIdIdx++);
        sViewsWithIds.put(R.id.button_toolbar_relative, viewIdIdx++);
        sViewsWithIds.put(R.id.button_toolbar, viewIdIdx++);
        sViewsWithIds.put(R.id.stop_audio_column, viewIdIdx++);
        sViewsWithIds.put(R.id.vid_no_audio, viewIdIdx++);
        sViewsWithIds.put(R.id.stop_video_column, viewIdIdx++);
        sViewsWithIds.put(R.id.vid_no_video, viewIdIdx++);
        sViewsWithIds.put(R.id.vid_hangup, viewIdIdx++);
    }
    
    /**
     * Starts at -1; the constructor's invalidateAll sets it to 8.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final FrameLayout rootFrame;
    
    // InverseBinding
    private InverseBindingListener editUsernameInverseListener = new InverseBindingListener() {
        // Invoked by the text watcher attached in executeBindings whenever editUsername's text
        // changes.
        @Override
        public void onChange() {
            // Field's value = view's value
            String videoViewModelUsername = TextViewBindingAdapter.getTextString(editUsername);
            
            // Model's property = field's value
            VideoModel videoModel = mModel;
            // Edits made while no model is set are dropped.
            if (videoModel != null) {
                videoModel.setUsername(videoViewModelUsername);
            }
        }
    };
    
    public VideoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, 
                                  @NonNull View root) {
        // Sixteen slots, indices 0 to 15, matching the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                16, sIncludes, sViewsWithIds));
    }

    private VideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // One observable slot; bindings[0] is the root frame, 1 and 2 are the tagged avatar and
        // username views, and 3 to 15 are the views located by id.
        super(bindingComponent, root, 1,
                (FrameLayout)bindings[5],   //  Activity main,
                (LinearLayout) bindings[10],  // button_toolbar
                (RelativeLayout) bindings[9], // Button_toolbar_relative
                (TextView) bindings[2],  // edit_username
                (SurfaceViewRenderer) bindings[8], // local_gl_surface_view
                (AvatarView) bindings[1],  // profile pic
                (SurfaceViewRenderer) bindings[7],  // remote_gl_surface_view
                (LinearLayout) bindings[11],  // stop_audio_column
                (LinearLayout) bindings[13],  // stop_video_column
                (LinearLayout) bindings[3],  // user_background
                (LinearLayout) bindings[4],  // user_name
                (ImageButton) bindings[15],  // vid_hangup   
                (ImageButton) bindings[12],  // vid_no_audio
                (ImageButton) bindings[14],  // vid_no_video
                (RelativeLayout) bindings[6]); // video_layout
        
        // Bindings
        this.ensureBindingComponentIsNotNull(AvatarBindingComponent.class);
        
        // Views / Widgets being bind with this view binding
        this.editUsername.setTag((Object)null);
        
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root frame.
        this.rootFrame.setTag(null);
        
        this.profilePic.setTag(null);
        
        // Set the root
        this.setRootTag(root);
        
        // The bit 8 this sets is the only one that attaches the text watcher, so edits reach the
        // model only after the first pass has run.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed; bit 8 lies in all three masks, so no pending refresh is lost.
            mDirtyFlags = 0x1L << 3;
        }
        requestRebind();
        
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variable_set = true;
        // Only variable id 23 is accepted; other ids return false.
        if (variableId == 23) {
            setModel((VideoModel)variable);
        }
        else {
            variable_set = false;
        }
        return variable_set;
    }

    @Override
    public void setModel(@Nullable VideoModel model) {
        // Moves the listener from the old model to the new one; null just unregisters.
        this.updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Then schedules a rebind with bit 1 set, which refreshes both text and avatar.
        this.notifyPropertyChanged(23);
        super.requestRebind();
        
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only slot 0 is registered; any other slot is ignored.
        switch(localFieldId) {
            case 0:
                return this.onChangeModel((VideoModel)object, fieldId);
            default:
                return false;
        }
    }
    
    private boolean onChangeModel(@Nullable VideoModel model, int fieldId) {
        // Field id 0 is a whole-object change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        // Other property ids cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Get the binding info from the view update
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock, so a change during the pass sets fresh bits for
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        
        VideoModel model = mModel;
        String stringText = null;
        String stringAvatar = null;
        
        // Both values are read for any dirty bit; with a null model they stay null, which clears
        // the text and passes nulls to the avatar component.
        if( (dirtyFlags & 0xfL) != 0L) {
            if(model != null) {
                stringAvatar = model.getAvatarUrl();
                stringText = model.getUsername();
            }
        }
        
        // For bit 2 alone (field 29), 2 & 0xd is 0, so the text view keeps what the user typed.
        if ( (dirtyFlags & 0xdL) != 0L) {
            // Update the edit text view
            TextViewBindingAdapter.setText(this.editUsername, stringText);
        }
        
        // Bit 8 comes only from invalidateAll, so the watcher is attached on the first pass and on
        // later full invalidations, not on model swaps; the null callbacks leave only the inverse
        // listener active.
        if ((dirtyFlags & 0x8L) != 0L) {
            // inverse binding the editUsername 
            TextViewBindingAdapter.setTextWatcher(this.editUsername, (TextViewBindingAdapter.BeforeTextChanged)null,
                    (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.editUsernameInverseListener);
        }
        
        // 0xf covers all four bits, so every pass redraws the avatar with the current username and
        // URL.
        if ( (dirtyFlags & 0xfL) != 0L) {
            this.mBindingComponent.getAvatarBindingComponent()
                    .bindAvatar(this.profilePic, stringText, stringAvatar,
                            this.getRoot().getContext());
        }
    }
}
