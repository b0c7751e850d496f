/*
 * Realm join row linking one ContactsRealm to one ChatRoomsRealm under its own id key, so room
 * membership can be reached from either the room's or the contact's list.
 */
package elnoza.wahda.data.realms;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChatRoomContacts extends RealmObject{
    @PrimaryKey
    private long id;
    private ContactsRealm contact;
    /**
     * Setting this does not add the row to either side's list; those lists are updated separately.
     */
    private ChatRoomsRealm chatRoom;


    public ChatRoomContacts() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ChatRoomsRealm getChatRoom() {
        return chatRoom;
    }

    public void setChatRoom(ChatRoomsRealm chatRoom) {
        this.chatRoom = chatRoom;
    }

    public ContactsRealm getContact() {
        return contact;
    }

    public void setContact(ContactsRealm contact) {
        this.contact = contact;
    }
}
