/*
 * One JSON type carries every client-to-client event. Which kind of event it is depends on the
 * constructor that built it and the flags set on it, and receivers tell the kinds apart with
 * isMessageDeleted, isRoomDeleted, isUserState, isVideo and similar checks. toJson and fromJson
 * turn it into and out of the XMPP message body with one shared Gson, so sender and receiver must
 * agree on the field names. Setters exist only for values adjusted after construction: delay,
 * postpone, self-destruct, file, edit, invitation and the call-signalling pair.
 */
package elnoza.wahda.services.rest.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A chat message, and every other event sent between the clients (deleted message or room, user
 * state, call signalling), as the JSON body of an XMPP message. milliseconds is the delay after which
 * a postponed or self-destructing message acts.
 */
public class Message implements Serializable {

    /**
     * serializeNulls writes unset object fields as JSON null instead of leaving them out, so every
     * field name appears in each body that is sent.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private String roomId;
    private String message;
    private String stanzaId;
    private String password;
    private boolean secured;
    private boolean roomSecured;
    private String roomPassword;
    private String groupName;
    private Contact from;
    private List<Contact> recipients;
    private long milliseconds;
    private boolean postpone;
    private boolean selfDestruct;
    private File file;
    private boolean edited;
    private boolean messageDeleted;
    private boolean roomDeleted;
    private boolean userState;
    private boolean invitation;
    private String videoMessage;
    private String videoMessageType;

    /**
     * A message sent again.
     */
    public Message(String roomId, String message, String stanzaId, Contact from, List<Contact> recipients) {
        // Sets only routing, text and id; password, security and group fields stay null or false,
        // so a message built this way carries no password.
        this.roomId = roomId;
        this.message = message;
        this.stanzaId = stanzaId;
        this.from = from;
        this.recipients = recipients;
    }

    public Message(String roomId, String message, String stanzaId, String password, boolean secured,
                   boolean roomSecured, String roomPassword, Contact from, List<Contact> recipients,
                   String groupName) {
        // Chains to the routing constructor so roomId, text, stanzaId, sender and recipients are
        // set in one place, then adds the security and group fields.
        this(roomId, message, stanzaId, from, recipients);
        this.password = password;
        this.secured = secured;
        this.roomSecured = roomSecured;
        this.roomPassword = roomPassword;
        this.groupName = groupName;
    }

    /**
     * Room deletion carries only the room id, the flag and the recipients who must drop the room;
     * message and stanzaId stay null.
     */
    public Message(String roomId, boolean roomDeleted, List<Contact> recipients) {
        this.roomId = roomId;
        this.roomDeleted = roomDeleted;
        this.recipients = recipients;
    }

    /**
     * Message deletion carries only the stanzaId of the deleted message and its recipients; roomId
     * stays null.
     */
    public Message(boolean messageDeleted, String stanzaId, List<Contact> recipients) {
        this.messageDeleted = messageDeleted;
        this.stanzaId = stanzaId;
        this.recipients = recipients;
    }

    /**
     * The user's online state, for every contact.
     */
    public Message(boolean userState, Contact from) {
        // An empty, mutable recipient list rather than null, so the JSON holds [] and code that
        // loops over the recipients of this message needs no null check.
        this.userState = userState;
        this.from = from;
        this.recipients = new ArrayList<>();
    }

    /**
     * The user's online state, for one contact.
     */
    public Message(boolean userState, Contact from, Contact to) {
        this.userState = userState;
        this.from = from;
        // singletonList is immutable, so it is copied into an ArrayList to give a mutable
        // one-element list.
        this.recipients = new ArrayList<>(Collections.singletonList(to));
    }

    /**
     * Gson returns null for a null or empty string and throws JsonSyntaxException on malformed
     * JSON, so callers parsing bodies must handle both.
     */
    public static Message fromJson(String json) {
        return GSON.fromJson(json, Message.class);
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMessage() {
        return message;
    }

    public String getStanzaId() {
        return stanzaId;
    }

    public String getPassword() {
        return password;
    }

    public boolean isSecured() {
        return secured;
    }

    public boolean isRoomSecured() {
        return roomSecured;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public String getGroupName() {
        return groupName;
    }

    public Contact getFrom() {
        return from;
    }

    public List<Contact> getRecipients() {
        return recipients;
    }

    public long getMilliseconds() {
        return milliseconds;
    }

    public void setMilliseconds(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public boolean isPostpone() {
        return postpone;
    }

    public void setPostpone(boolean postpone) {
        this.postpone = postpone;
    }

    public boolean isSelfDestruct() {
        return selfDestruct;
    }

    public void setSelfDestruct(boolean selfDestruct) {
        this.selfDestruct = selfDestruct;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * The test for an attachment; getFile returns null when this is false.
     */
    public boolean hasFile() {
        return file != null;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public boolean isMessageDeleted() {
        return messageDeleted;
    }

    public boolean isRoomDeleted() {
        return roomDeleted;
    }

    public boolean isUserState() {
        return userState;
    }

    public void setInvitation(boolean invitation) {
        this.invitation = invitation;
    }

    public boolean isInvitation() {
        return invitation;
    }

    /**
     * A call signalling message: one that has a video message type.
     */
    public boolean isVideo() {
        // Only the type decides, so a message with videoMessage text but no type counts as an
        // ordinary message.
        return videoMessageType != null;
    }

    public String getVideoMessage() {
        return videoMessage;
    }

    public void setVideoMessage(String videoMessage) {
        this.videoMessage = videoMessage;
    }

    public String getVideoMessageType() {
        return videoMessageType;
    }

    public void setVideoMessageType(String videoMessageType) {
        this.videoMessageType = videoMessageType;
    }
}
