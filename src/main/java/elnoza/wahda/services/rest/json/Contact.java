/*
 * A registered user as the server sends it, read by Gson from REST answers and written into
 * message JSON as sender or recipient. The constructor sets every field except lastUpdate, which
 * stays 0 unless parsed JSON carries it. online is the only field with a setter, so it is the one
 * value that can change after a Contact is built; the rest keeps what the server or the
 * constructor gave.
 */
package elnoza.wahda.services.rest.json;

import java.io.Serializable;

/**
 * A user as the server lists it and as messages carry it (sender and recipients).
 */
public class Contact implements Serializable {

    private Long id;
    private String username;
    private String jid;
    private String avatarUrl;
    private String phoneNumber;
    private boolean hidden;
    private boolean active;
    private long lastLogin;
    private boolean online;
    private long lastUpdate;

    public Contact(Long id, String username, String jid, String avatarUrl, String phoneNumber,
                   boolean hidden, boolean active, long lastLogin, boolean online) {
        this.id = id;
        this.username = username;
        this.jid = jid;
        this.avatarUrl = avatarUrl;
        this.phoneNumber = phoneNumber;
        this.hidden = hidden;
        this.active = active;
        this.lastLogin = lastLogin;
        this.online = online;
    }

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getJid() {
        return jid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * The bare XMPP address: the jid with the "wahda" domain added when it has none.
     */
    public String toFullJid() {
        // For example, "123" gives "123@wahda", "123@wahda" comes back unchanged, and a null jid
        // gives null, so callers must handle a null result.
        return jid == null || jid.contains("@") ? jid : jid + "@wahda";
    }
}
