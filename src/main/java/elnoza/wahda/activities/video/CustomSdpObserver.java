package elnoza.wahda.activities.video;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Logs every outcome of creating or setting a session description under its tag. The call screen
 * overrides onCreateSuccess where it must act.
 */
public class CustomSdpObserver implements SdpObserver {
    private String mLogTag;

    public CustomSdpObserver(String logTag) {
        mLogTag = logTag;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Log.d(mLogTag, "onCreateSuccess: " + sessionDescription.type);
    }

    @Override
    public void onSetSuccess() {
        Log.d(mLogTag, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.d(mLogTag, "onCreateFailure: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.d(mLogTag, "onSetFailure: " + error);
    }
}
