package elnoza.wahda.services.rest.json;

/**
 * The server's answer to a registration: the encrypted phone number and device code, and the user
 * name (null when the device's user name is to be used).
 */
public class Authorization {

    private String phoneNumberHash;
    private String imeiHash;
    private String userName;

    public String getPhoneNumberHash() {
        return phoneNumberHash;
    }

    public String getImeiHash() {
        return imeiHash;
    }

    public String getUserName() {
        return userName;
    }
}
