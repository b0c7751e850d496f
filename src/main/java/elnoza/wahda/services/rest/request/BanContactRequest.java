/*
 * Sends POST contacts/ban with {"phoneNumber": ...}. Because the server toggles the ban, sending
 * the same number twice leaves the contact as it was before.
 */
package elnoza.wahda.services.rest.request;

import android.content.Context;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import elnoza.wahda.services.rest.AbstractRequest;
import elnoza.wahda.services.rest.response.BaseResponse;

/**
 * Bans the contact with this international number, or lifts the ban: the server toggles it.
 */
public class BanContactRequest extends AbstractRequest<BaseResponse> {

    private final String mPhoneNumber;

    public BanContactRequest(Context pContext, String pPhoneNumber) {
        super(pContext, "POST", "contacts/ban", BaseResponse.class);
        mPhoneNumber = pPhoneNumber;
    }

    @Override
    protected RequestBody getBody() {
        JsonObject body = new JsonObject();
        // The number is sent exactly as given; no encryption or formatting is applied here.
        body.addProperty("phoneNumber", mPhoneNumber);
        return RequestBody.create(JSON, body.toString());
    }
}
