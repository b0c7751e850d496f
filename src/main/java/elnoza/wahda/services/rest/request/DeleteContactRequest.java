/*
 * Sends POST contacts/delete with a body {"phoneNumber": ...}. The answer is a BaseResponse whose
 * success flag onSuccess has to check.
 */
package elnoza.wahda.services.rest.request;

import android.content.Context;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import elnoza.wahda.services.rest.AbstractRequest;
import elnoza.wahda.services.rest.response.BaseResponse;

/**
 * Removes the contact with this international number from the caller's contacts.
 */
public class DeleteContactRequest extends AbstractRequest<BaseResponse> {

    private final String mPhoneNumber;

    public DeleteContactRequest(Context pContext, String pPhoneNumber) {
        super(pContext, "POST", "contacts/delete", BaseResponse.class);
        mPhoneNumber = pPhoneNumber;
    }

    @Override
    protected RequestBody getBody() {
        JsonObject body = new JsonObject();
        // A null number is written as JSON null rather than left out of the body.
        body.addProperty("phoneNumber", mPhoneNumber);
        return RequestBody.create(JSON, body.toString());
    }
}
