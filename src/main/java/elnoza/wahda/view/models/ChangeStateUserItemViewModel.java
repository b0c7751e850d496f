/*
 * Bindable settings row describing a user's or room's state, serializable through Parceler. It
 * serves as its own avatar binding component and hands each avatar to GlideAvatarLoader with a URL
 * and initials. Only the hidden flag can change after construction. isPrivateRoom has no setter or
 * constructor argument, so it stays false unless restored from a parcel.
 */
package elnoza.wahda.view.models;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.databinding.Bindable;

import elnoza.wahda.BR;
import elnoza.wahda.R;
import elnoza.wahda.utils.GlideAvatarLoader;
import elnoza.wahda.view.models.components.AvatarBindingComponent;

import org.parceler.Parcel;

/**
 * The companion Parcelable wrapper reads and writes these fields by their string names, so
 * renaming a field means renaming it there too.
 */
@Parcel
public class ChangeStateUserItemViewModel extends AbstractViewModel implements AvatarBindingComponent {

    private String title;
    private String phoneNumber;
    private String message;
    private String datetime;
    private String username;
    private String avatarUrl;
    private boolean isOnline;
    private boolean isPrivateRoom;
    private boolean isHidden;

    /**
     * The Parcelable wrapper's read builds the model with this constructor and then fills the
     * fields by reflection.
     */
    public ChangeStateUserItemViewModel() {
    }

    /**
     * Argument order differs from field order: phoneNumber comes second and title third, so
     * swapped string arguments will not be caught by the compiler.
     */
    public ChangeStateUserItemViewModel(
            boolean isOnline,
            String phoneNumber,
            String title,
            String message,
            String datetime,
            String username,
            String avatarUrl,
            boolean isHidden
    ) {
        this.isOnline = isOnline;
        this.title = title;
        this.phoneNumber = phoneNumber;
        this.message = message;
        this.datetime = datetime;
        this.username = username;
        this.avatarUrl = avatarUrl;
        this.isHidden = isHidden;
    }

    @Bindable
    public boolean isOnline() {
        return isOnline;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
        // Binding id of the "hidden" property
        notifyPropertyChanged(BR.hidden);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    @Bindable
    public String getDatetime() {
        return datetime;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public void bindAvatar(AvatarView v, String initials, String url, Context context) {
        // A new loader is built on each bind, using the context the binding passes in.
        new GlideAvatarLoader(context).loadImage(v, url, initials);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Bindable
    public boolean isHidden() {
        return isHidden;
    }

    @Bindable
    public boolean isPrivateRoom() {
        return isPrivateRoom;
    }

    @Override
    public String getModelId() {
        return ChangeStateUserItemViewModel.class.getName();
    }

    @Override
    public AvatarBindingComponent getAvatarBindingComponent() {
        // Returning itself makes this layout's avatar bindings call bindAvatar on this same
        // instance.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_user_state_item_layout;
    }
}
