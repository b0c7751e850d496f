package elnoza.wahda.services.rest.request;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;

import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.utils.WahdaEncryptor;
import okhttp3.RequestBody;

import elnoza.wahda.services.rest.AbstractRequest;
import elnoza.wahda.services.rest.response.AuthorizationResponse;

/**
 * Signs a phone number in; the answer is the Authorization that Database.registration().register stores.
 */
public class RegistrationRequest extends AbstractRequest<AuthorizationResponse> {

    private final JsonObject mBody = new JsonObject();

    /**
     * @param pPhoneNumber the international number
     */
    public RegistrationRequest(Context pContext, String pPhoneNumber) {
        super(pContext, "POST", "register", AuthorizationResponse.class);
        mBody.addProperty("phoneNumber", WahdaEncryptor.encryptPhoneNumber(pPhoneNumber));
        // before registration every call gives a new token, so it is read once
        mBody.addProperty("imei", DeviceInfo.getImei(pContext));
        mBody.addProperty("userName", DeviceInfo.getUserName(pContext));
        mBody.addProperty("device", Build.MODEL);
        mBody.addProperty("ip", DeviceInfo.getIpAddress());
        mBody.addProperty("localization", DeviceInfo.getLocation(pContext));
    }

    @Override
    protected RequestBody getBody() {
        return RequestBody.create(JSON, mBody.toString());
    }
}
