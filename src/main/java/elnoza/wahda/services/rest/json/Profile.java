package elnoza.wahda.services.rest.json;

/**
 * Profile data sent to the server.
 */
public class Profile {

    private String username;

    public Profile(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
