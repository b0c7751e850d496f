/*
 * Sends POST contacts/visibility with a JSON array holding one {phoneNumber, hidden} object per
 * contact, taken from each Contact's current hidden flag; no other Contact field is sent.
 */
package elnoza.wahda.services.rest.request;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import elnoza.wahda.services.rest.json.Contact;
import okhttp3.RequestBody;

import elnoza.wahda.services.rest.AbstractRequest;
import elnoza.wahda.services.rest.response.BaseResponse;

/**
 * Stores, per contact, whether the caller is hidden from them (appears offline).
 */
public class ChangeOnlineStateRequest extends AbstractRequest<BaseResponse> {

    private final List<Contact> mContacts;

    public ChangeOnlineStateRequest(List<Contact> pContacts, Context pContext) {
        super(pContext, "POST", "contacts/visibility", BaseResponse.class);
        mContacts = pContacts;
    }

    @Override
    protected RequestBody getBody() {
        JsonArray body = new JsonArray();
        // The list is read only when the body is built, so changes made to it before send are
        // included; an empty list sends [] and the list order is kept.
        for (Contact contact : mContacts) {
            JsonObject item = new JsonObject();
            item.addProperty("phoneNumber", contact.getPhoneNumber());
            item.addProperty("hidden", contact.isHidden());
            body.add(item);
        }
        return RequestBody.create(JSON, body.toString());
    }
}
