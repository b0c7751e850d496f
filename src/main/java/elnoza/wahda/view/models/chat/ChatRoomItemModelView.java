/*
 * A view model for one row of a chat-room list, bound through Android data binding to
 * chat_room_item_layout. Its @Bindable getters derive display values from the stored fields: the
 * shown message prefers a non-empty draft, the date is formatted by PrettyDate, and the chat kind
 * follows from the private flag and the number of jids. Setters store a value and then notify the
 * binding. The @Parcel annotation lets the wrapper class move an instance through a Parcel. The
 * model also acts as its own avatar binding component.
 */
package elnoza.wahda.view.models.chat;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.databinding.Bindable;

import java.util.List;

import elnoza.wahda.BR;
import elnoza.wahda.R;
import elnoza.wahda.utils.GlideAvatarLoader;
import elnoza.wahda.utils.PrettyDate;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.components.AvatarBindingComponent;

import org.parceler.Parcel;

@Parcel
public class ChatRoomItemModelView extends AbstractViewModel implements AvatarBindingComponent {
    private long roomId;
    private boolean isOnline;
    private String title;
    private String message;
    /**
     * Boxed so it can be null; getTimestamp returns it raw, and getDatetime formats it.
     */
    private Long datetime;
    private String username;
    private String avatarUrl;
    /**
     * isGroupChat and isBasicChat call size() on this list, so they need a non-null list.
     */
    private List<String> jid;
    private boolean isPrivateRoom;
    private boolean isReaded;
    private String draft;
    private boolean isSecureMessage;

    /**
     * The parcel reader uses this constructor, then sets every field by reflection.
     */
    public ChatRoomItemModelView() {
    }

    public ChatRoomItemModelView(long roomId, boolean isOnline, String title, String message, Long datetime, String username, String avatarUrl, List<String> jid, boolean isPrivateRoom, boolean isReaded, String draft, boolean isSecureMessage) {
        this.roomId = roomId;
        this.isOnline = isOnline;
        this.title = title;
        this.message = message;
        this.datetime = datetime;
        this.username = username;
        this.avatarUrl = avatarUrl;
        this.jid = jid;
        this.isPrivateRoom = isPrivateRoom;
        this.isReaded = isReaded;
        this.draft = draft;
        this.isSecureMessage = isSecureMessage;
    }

    @Bindable
    public boolean isOnline() {
        return isOnline;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getMessage() {
        // A non-empty draft replaces the message: draft "hi" with message "ok" shows "hi", while
        // an empty or null draft shows "ok".
        return isDraft() ? draft : message;
    }

    @Bindable
    public boolean isDraft() {
        return draft != null && !draft.isEmpty();
    }

    @Bindable
    public boolean isSecureMessage() {
        // The flag shows only outside private rooms: a true flag in a private room still gives
        // false.
        return isSecureMessage && !isPrivateRoom;
    }

    public void setSecureMessage(boolean secureMessage) {
        isSecureMessage = secureMessage;
        notifyPropertyChanged(BR.secureMessage);
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(BR.message);
    }

    public void setPrivateRoom(boolean privateRoom) {
        isPrivateRoom = privateRoom;
        // _all refreshes every binding, because isPrivateRoom also drives isSecureMessage,
        // isSecureChat and isBasicChat.
        notifyPropertyChanged(BR._all);
    }

    @Bindable
    public String getDatetime() {
        return PrettyDate.toPretty(datetime);
    }

    @Bindable
    public boolean isReaded() {
        return isReaded;
    }

    @Bindable
    public boolean isGroupChat() {
        // More than one jid counts as a group: 2 gives true, and 1 gives false.
        return jid.size() > 1;
    }

    @Bindable
    public boolean isSecureChat() {
        return isPrivateRoom;
    }

    @Bindable
    public boolean isBasicChat() {
        // True only for a private room with exactly one jid.
        return isPrivateRoom && jid.size() == 1;
    }

    public Long getTimestamp() {
        return datetime;
    }

    public void setReaded(boolean readed) {
        isReaded = readed;
        notifyPropertyChanged(BR.readed);
    }

    public String getUsername() {
        return username;
    }

    @Override
    public void bindAvatar(AvatarView avatarView, String name, String url, Context context) {
        // A new loader is built on every call to load the url, with the name also passed in.
        new GlideAvatarLoader(context).loadImage(avatarView, url, name);
    }

    @Bindable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<String> getJid() {
        return jid;
    }

    public void setJid(List<String> jid) {
        this.jid = jid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Bindable
    public boolean isPrivateRoom() {
        return isPrivateRoom;
    }

    @Override
    public String getModelId() {
        // Every instance returns the class name, so the id is the same for all rows of this type.
        return ChatRoomItemModelView.class.getName();
    }

    @Override
    public AvatarBindingComponent getAvatarBindingComponent() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_room_item_layout;
    }
}
