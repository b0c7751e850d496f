/*
 * Realm model for one contact: an id-keyed row holding a name, a separately stored local name,
 * phone number, jid, avatar URL, online, ban and hidden flags, last-seen and last-update times,
 * and the rooms it belongs to through ChatRoomContacts join rows. Apart from accessors it has the
 * same jid and title helpers as AccountRealm, except that the title checks one more name before
 * falling back to the phone number.
 */
package elnoza.wahda.data.realms;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ContactsRealm extends RealmObject {
    @PrimaryKey
    private long id;
    private String name;
    private String phoneNumber;
    private boolean isOnline;
    private String avatarUrl;
    /**
     * Join rows back to rooms; the room keeps its own list of the same kind, and setting one list
     * does not change the other.
     */
    private RealmList<ChatRoomContacts> chatRooms;
    private String jid;
    /**
     * lastUpdate and lastSeen are plain longs with no unit enforced here, and both stay 0 until
     * set.
     */
    private long lastUpdate;
    private boolean isBan;
    private long lastSeen;
    private boolean isHidden;
    private String localName;

    public ContactsRealm() {
    }



    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public RealmList<ChatRoomContacts> getChatRooms() {
        return chatRooms;
    }

    public void setChatRooms(RealmList<ChatRoomContacts> chatRooms) {
        this.chatRooms = chatRooms;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public boolean isBan() {
        return isBan;
    }

    public void setBan(boolean ban) {
        isBan = ban;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }


    public String toFullJid(){
        return jid+"@wahda";
    }

    /**
     * Returns the first non-empty value of name and then localName, otherwise phoneNumber without
     * checking it; name null, localName "Home" and phone "555" gives "Home", while both names
     * empty gives "555", or null if the phone number is null too.
     */
    public String getTitle(){
        if(name!=null && !name.isEmpty()){
            return name;
        }else if(localName!=null && !localName.isEmpty()){
            return localName;
        }
        else {
            return phoneNumber;
        }
    }
}
