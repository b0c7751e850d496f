/*
 * An error log entry holding the record id, the user's phone number, the error text and a
 * timestamp that may be null, set only through the constructor.
 */
package elnoza.wahda.services.rest.json;

/**
 * An error log entry of the user.
 */
public class Log {

    private long id;
    private String phoneNumber;
    private String error;
    private Long timestamp;

    public Log(long id, String phoneNumber, String error, Long timestamp) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.error = error;
        this.timestamp = timestamp;
    }
}
