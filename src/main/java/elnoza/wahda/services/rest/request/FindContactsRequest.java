package elnoza.wahda.services.rest.request;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.RequestBody;

import elnoza.wahda.services.rest.AbstractRequest;
import elnoza.wahda.services.rest.response.ContactsResponse;

/**
 * Looks numbers up among the registered users (adding a contact by number, contact sync); the server adds the users found to the caller's contacts.
 */
public class FindContactsRequest extends AbstractRequest<ContactsResponse> {

    private final List<String> mPhoneNumbers;

    /**
     * @param pPhoneNumbers international numbers encrypted with WahdaEncryptor.encryptPhoneNumber
     */
    public FindContactsRequest(Context pContext, List<String> pPhoneNumbers) {
        super(pContext, "POST", "contacts/find", ContactsResponse.class);
        mPhoneNumbers = pPhoneNumbers;
    }

    @Override
    protected RequestBody getBody() {
        JsonObject body = new JsonObject();
        body.add("phoneNumbers", GSON.toJsonTree(mPhoneNumbers));
        return RequestBody.create(JSON, body.toString());
    }
}
