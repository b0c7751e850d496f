/*
 * Holds the values of one contact row and exposes them to a data-binding layout through getters
 * marked @Bindable. The constructor sets every field once. The only field that can change
 * afterwards is ban, through setBan, which notifies the binding so the bound row redraws. The
 * class is also its own AvatarBindingComponent, so the layout's avatar binding reaches bindAvatar
 * here, which loads the image with GlideAvatarLoader. getModelId and getLayoutId tell the list
 * which row type this is and which layout to inflate for it.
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

/**
 * One row of the contact list. A local contact is only in the device's address book (it can be
 * invited); userId is then 0.
 */
public class ContactItemModelView extends AbstractViewModel implements AvatarBindingComponent {

    private long userId;
    private boolean online;
    private String jid;
    private String title;
    private String lastSeen;
    private String avatarUrl;
    private String phoneNumber;
    private boolean ban;
    private boolean local;

    public ContactItemModelView(long userId, boolean online, String jid, String title, String lastSeen,
                                String avatarUrl, String phoneNumber, boolean ban, boolean local) {
        this.userId = userId;
        this.online = online;
        this.jid = jid;
        this.title = title;
        this.lastSeen = lastSeen;
        this.avatarUrl = avatarUrl;
        this.phoneNumber = phoneNumber;
        this.ban = ban;
        this.local = local;
    }

    public long getUserId() {
        return userId;
    }

    public String getJid() {
        return jid;
    }

    /**
     * The bound property is named after this getter, so layouts refer to username even though the
     * value comes from the title field.
     */
    @Bindable
    public String getUsername() {
        return title;
    }

    @Bindable
    public boolean isOnline() {
        return online;
    }

    @Bindable
    public String getLastSeen() {
        return lastSeen;
    }

    @Bindable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Bindable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Bindable
    public boolean isBan() {
        return ban;
    }

    public void setBan(boolean ban) {
        this.ban = ban;
        // Without this notification the bound views would keep showing the old ban state until the
        // row is bound again.
        notifyPropertyChanged(BR.ban);
    }

    @Bindable
    public boolean isLocal() {
        return local;
    }

    @Override
    public void bindAvatar(AvatarView v, String initials, String url, Context context) {
        // A new loader is built from the passed context on every call, so no loader is kept
        // between rows.
        new GlideAvatarLoader(context).loadImage(v, url, initials);
    }

    @Override
    public AvatarBindingComponent getAvatarBindingComponent() {
        // Returning this routes the layout's avatar binding to bindAvatar above.
        return this;
    }

    @Override
    public String getModelId() {
        // Every instance returns the same class name, so this id identifies the row type, not the
        // contact.
        return ContactItemModelView.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_item_layout;
    }
}
