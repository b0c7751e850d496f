package elnoza.wahda.services.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.services.rest.response.BaseResponse;
import elnoza.wahda.utils.DeviceInfo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One call to the app's REST server at http://SERVER_HOST:2376/. The subclass gives the method,
 * path and body; every call names its caller from the stored account (headers Wahda-Jid and
 * Wahda-Token), and the answer is parsed with Gson and handed to the callback on the main thread.
 */
public abstract class AbstractRequest<R extends BaseResponse> {

    public static final String BASE_URL = "http://" + DeviceInfo.SERVER_HOST + ":2376/";
    protected static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    protected static final Gson GSON = new Gson();
    private static final OkHttpClient sClient = new OkHttpClient();

    protected final Context mContext;
    private final String mMethod;
    private final String mPath;
    private final Class<R> mResponseClass;
    private boolean mRunBackground;

    protected AbstractRequest(Context pContext, String pMethod, String pPath, Class<R> pResponseClass) {
        mContext = pContext;
        mMethod = pMethod;
        mPath = pPath;
        mResponseClass = pResponseClass;
    }

    /**
     * The request body, or null for none.
     */
    protected RequestBody getBody() {
        return null;
    }

    /**
     * With true, send returns at once and the answer arrives on the main thread; with false, send
     * waits and answers on the calling thread.
     */
    public void setRunBackground(boolean pRunBackground) {
        mRunBackground = pRunBackground;
    }

    public void send(final AbstractCallback<R> pCallback) {
        Request.Builder builder = new Request.Builder().url(BASE_URL + mPath).method(mMethod, getBody());
        AccountRealm account = Database.registration().getAccount();
        if (account != null) {
            builder.header("Wahda-Jid", account.getJid()).header("Wahda-Token", account.getNotificationToken());
        }
        Call call = sClient.newCall(builder.build());

        if (!mRunBackground) {
            try {
                answer(call.execute(), pCallback).run();
            } catch (IOException e) {
                pCallback.onFailure(e);
            }
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call pCall, IOException pException) {
                main.post(() -> pCallback.onFailure(pException));
            }

            @Override
            public void onResponse(Call pCall, Response pResponse) {
                main.post(answer(pResponse, pCallback));
            }
        });
    }

    /**
     * Reads the answer (off the main thread) into the step that reports it.
     */
    private Runnable answer(Response pResponse, final AbstractCallback<R> pCallback) {
        final int code = pResponse.code();
        try {
            if (pResponse.isSuccessful()) {
                final R data = GSON.fromJson(pResponse.body().string(), mResponseClass);
                if (data != null) return () -> pCallback.onSuccess(data);
            }
        } catch (IOException | JsonParseException ignored) {
        } finally {
            pResponse.close();
        }
        return () -> pCallback.onError(code);
    }
}
