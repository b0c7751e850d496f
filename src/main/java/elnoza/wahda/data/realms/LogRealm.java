/*
 * Realm-persisted log record keyed by a numeric primary key. It pairs a phone number with an error
 * text and a timestamp through plain accessors that hold no logic.
 */
package elnoza.wahda.data.realms;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LogRealm extends RealmObject {

    @PrimaryKey
    private long id;
    private String phoneNumber;
    private String error;
    /**
     * Boxed, so a record can hold no timestamp at all, unlike the primitive id.
     */
    private Long timestamp;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
