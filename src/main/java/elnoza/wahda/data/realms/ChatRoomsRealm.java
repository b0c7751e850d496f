/*
 * Realm model for a chat room: an id-keyed row with a jid, room name, password, unsent draft text,
 * a private flag, its messages, and its members stored as ChatRoomContacts join rows. It has no
 * logic beyond accessors, and the empty constructor leaves every field at its default, so both
 * lists start null.
 */
package elnoza.wahda.data.realms;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChatRoomsRealm extends RealmObject {
    @PrimaryKey
    private long id;
    private boolean isPrivate;
    /**
     * Members are join rows rather than ContactsRealm links, so getting a contact takes one extra
     * getContact call per entry.
     */
    private RealmList<ChatRoomContacts> contacts;
    private RealmList<MessageRealm> messages;
    private String jid;
    /**
     * A boxed Long, unlike the primitive id, so it is null until set; unboxing it into a long
     * without a null check would throw.
     */
    private Long updated;
    private String password;
    private String roomName;
    private String draft;

    public ChatRoomsRealm() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public RealmList<MessageRealm> getMessages() {
        return messages;
    }

    public void setMessages(RealmList<MessageRealm> messages) {
        this.messages = messages;
    }

    public RealmList<ChatRoomContacts> getContacts() {
        return contacts;
    }

    public void setContacts(RealmList<ChatRoomContacts> contacts) {
        this.contacts = contacts;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }
}
