/*
 * Holds one contact row for the new-chat list: user id, online flag, name, last-seen text and
 * avatar URL, all fixed at construction. Only the checked flag changes after that, and setChecked
 * notifies the binding so the row's check state redraws. bindAvatar loads the avatar into the
 * row's view through a Glide-based loader, and the model supplies itself as its own avatar binding
 * component.
 */
package elnoza.wahda.view.models.chat;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.databinding.Bindable;

import elnoza.wahda.BR;
import elnoza.wahda.R;
import elnoza.wahda.utils.GlideAvatarLoader;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.components.AvatarBindingComponent;

public class ChatViewItemModelView extends AbstractViewModel implements AvatarBindingComponent {
    private boolean isOnline;
    private boolean checked;
    private String lastSeen;
    private String username;
    private String avatarUrl;
    private long userId;

    /**
     * Leaves every field at its default: ids 0, flags false, strings null.
     */
    public ChatViewItemModelView() { super(); }

    public ChatViewItemModelView(long userId, boolean isOnline, String username, String seen, String avatarUrl) {
        super();
        this.userId = userId;
        this.isOnline = isOnline;
        this.username = username;
        this.lastSeen = seen;
        this.avatarUrl = avatarUrl;
    }

    @Bindable
    public boolean isOnline() {
        return isOnline;
    }

    @Bindable public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Raising BR.checked makes any view bound to isChecked refresh after the change.
        notifyPropertyChanged(BR.checked);
    }

    @Bindable public String getLastSeen() {
        return lastSeen;
    }

    public String getUsername() {
        return username;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public void bindAvatar(AvatarView view, String name, String url, Context context) {
        // A new loader is made on each bind, from the context passed in; the url and name are
        // handed on unchanged.
        GlideAvatarLoader loader = new GlideAvatarLoader(context);
        loader.loadImage(view, url, name);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String getModelId() {
        return ChatViewItemModelView.class.getName();
    }

    @Override
    public int getLayoutId() {
        // Rows use the add_new_chat_item_layout resource.
        return R.layout.add_new_chat_item_layout;
    }

    @Override
    public AvatarBindingComponent getAvatarBindingComponent() {
        return this;
    }
}
