/*
 * Sends POST profile with a body {"username": ...} taken from the Profile. The answer is a plain
 * BaseResponse, so the callback learns only whether the server reported success.
 */
package elnoza.wahda.services.rest.request;

import android.content.Context;

import com.google.gson.JsonObject;

import elnoza.wahda.services.rest.json.Profile;
import okhttp3.RequestBody;

import elnoza.wahda.services.rest.AbstractRequest;
import elnoza.wahda.services.rest.response.BaseResponse;

/**
 * Sets the caller's display name.
 */
public class AddProfileDataRequest extends AbstractRequest<BaseResponse> {

    private final Profile mProfile;

    public AddProfileDataRequest(Context pContext, Profile pProfile) {
        super(pContext, "POST", "profile", BaseResponse.class);
        mProfile = pProfile;
    }

    @Override
    protected RequestBody getBody() {
        // Built again on each getBody call; a null username is written as JSON null.
        JsonObject body = new JsonObject();
        body.addProperty("username", mProfile.getUsername());
        return RequestBody.create(JSON, body.toString());
    }
}
