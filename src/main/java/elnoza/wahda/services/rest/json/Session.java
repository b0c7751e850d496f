package elnoza.wahda.services.rest.json;

/**
 * An active session of the account as the server lists it; beginTimestamp in milliseconds.
 */
public class Session {

    private String device;
    private String ip;
    private String localization;
    private Long beginTimestamp;

    public String getDevice() {
        return device;
    }

    public String getIp() {
        return ip;
    }

    public String getLocalization() {
        return localization;
    }

    public Long getBeginTimestamp() {
        return beginTimestamp;
    }
}
