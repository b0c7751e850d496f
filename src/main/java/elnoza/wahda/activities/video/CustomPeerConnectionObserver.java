package elnoza.wahda.activities.video;

import android.util.Log;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * Logs the events of a peer connection under its tag. The call screen overrides the two it acts on.
 */
public class CustomPeerConnectionObserver implements PeerConnection.Observer {
    private String mLogTag;

    public CustomPeerConnectionObserver(String logTag) {
        mLogTag = logTag;
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Log.d(mLogTag, "onIceCandidate: " + iceCandidate.sdpMid);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d(mLogTag, "onAddStream: " + mediaStream.audioTracks.size() + " audio, " + mediaStream.videoTracks.size() + " video");
    }
}
