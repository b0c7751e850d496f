/*
 * Realm-persisted message record keyed by a numeric primary key, holding the message text,
 * addressing strings, state and type strings, several boolean flags, a millisecond count, a
 * password and file fields. Every method only stores or returns one field, so nothing here checks
 * that the flags agree with the fields beside them; keeping them consistent is up to the callers.
 */
package elnoza.wahda.data.realms;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageRealm extends RealmObject {
    /**
     * Realm treats this as the object's unique key; nothing here assigns it, so callers must
     * choose a distinct value for each message.
     */
    @PrimaryKey
    private long id;
    private boolean isPrivate;
    private String message;
    /**
     * Boxed, so it may be null, unlike the primitive milliseconds field.
     */
    private Long datetime;
    private String state;
    private boolean isPostpone;
    private boolean isSelfDestruct;
    private long milliseconds;
    private String password;
    private String jid;
    private String stanzaId;
    private String type;
    /**
     * Plain flag; no method here ties it to fileName, filePath or fileType, which can be set
     * whatever its value.
     */
    private boolean isFile;
    private String fileName;
    private String filePath;
    private String fileType;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getDatetime() {
        return datetime;
    }

    public void setDatetime(Long datetime) {
        this.datetime = datetime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isPostpone() {
        return isPostpone;
    }

    public void setPostpone(boolean postpone) {
        isPostpone = postpone;
    }

    public boolean isSelfDestruct() {
        return isSelfDestruct;
    }

    public void setSelfDestruct(boolean selfDestruct) {
        isSelfDestruct = selfDestruct;
    }

    public long getMilliseconds() {
        return milliseconds;
    }

    /**
     * Takes a boxed Long but stores into a primitive field, so callers must pass a non-null value,
     * because unboxing null throws a NullPointerException.
     */
    public void setMilliseconds(Long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getStanzaId() {
        return stanzaId;
    }

    public void setStanzaId(String stanzaId) {
        this.stanzaId = stanzaId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFile() {
        return isFile;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
