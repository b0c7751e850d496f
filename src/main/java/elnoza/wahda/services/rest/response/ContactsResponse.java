package elnoza.wahda.services.rest.response;

import java.util.List;

import elnoza.wahda.services.rest.json.Contact;

/**
 * The registered users found for the numbers sent.
 */
public class ContactsResponse extends BaseResponse {

    private List<Contact> data;

    public List<Contact> getData() {
        return data;
    }
}
