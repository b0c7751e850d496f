package elnoza.wahda.services.rest;

import android.content.Context;

import java.io.IOException;

import elnoza.wahda.R;
import elnoza.wahda.services.rest.response.BaseResponse;
import elnoza.wahda.utils.Alerts;
import elnoza.wahda.utils.DeviceInfo;

/**
 * Receives a request's answer on the main thread. Only a parsed answer goes to onSuccess (which
 * checks isSuccess itself); an HTTP error or an unreachable server shows the app's message.
 */
public abstract class AbstractCallback<T extends BaseResponse> {

    protected final AbstractRequest<?> mRequest;
    protected final Context mContext;

    public AbstractCallback(AbstractRequest<?> pRequest, Context pContext) {
        mRequest = pRequest;
        mContext = pContext;
    }

    public abstract void onSuccess(T pResponse);

    /**
     * The server answered with an HTTP error or a body that is not the expected JSON.
     */
    public void onError(int pCode) {
        Alerts.error(R.string.toast_server_error);
    }

    /**
     * The server could not be reached.
     */
    public void onFailure(IOException pException) {
        Alerts.error(DeviceInfo.hasInternetConnection(mContext) ? R.string.toast_server_error : R.string.toast_no_internet_connection);
    }
}
