// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A peer connection with no network: it writes its offer and answer from its streams and the
 * remote offer, raises one loopback candidate per media section once its local description is set,
 * and the remote stream once the remote one is. Every callback is posted to the main looper, after
 * the call that caused it returns, and none runs once the connection is closed.
 */
public class PeerConnection {
    private static int sNextPort = 50000;

    private final Observer mObserver;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<MediaStream> mLocalStreams = new ArrayList<>();
    private final List<IceCandidate> mRemoteCandidates = new ArrayList<>();
    private SessionDescription mLocalDescription;
    private SessionDescription mRemoteDescription;
    private boolean mClosed;

    public enum TlsCertPolicy { TLS_CERT_POLICY_SECURE }
    public enum TcpCandidatePolicy { DISABLED }
    public enum BundlePolicy { MAXBUNDLE }
    public enum RtcpMuxPolicy { REQUIRE }
    public enum ContinualGatheringPolicy { GATHER_CONTINUALLY }
    public enum KeyType { ECDSA }

    /** Told of local candidates and of the remote stream. */
    public interface Observer {

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);
    }

    public static class IceServer {
        final String mUri;
        final TlsCertPolicy mTlsCertPolicy;

        IceServer(String uri, TlsCertPolicy tlsCertPolicy) {
            mUri = uri;
            mTlsCertPolicy = tlsCertPolicy;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String mUri;
            private TlsCertPolicy mTlsCertPolicy;

            Builder(String uri) {
                mUri = uri;
            }

            public Builder setTlsCertPolicy(TlsCertPolicy tlsCertPolicy) {
                mTlsCertPolicy = tlsCertPolicy;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(mUri, mTlsCertPolicy);
            }
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy;
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public KeyType keyType;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    PeerConnection(Observer observer) {
        mObserver = observer;
    }

    public boolean addStream(MediaStream stream) {
        return mLocalStreams.add(stream);
    }

    /** Offers audio, and video when a local stream has a video track or OfferToReceiveVideo is true. */
    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        boolean video = constraints.isTrue("OfferToReceiveVideo");
        for (MediaStream stream : mLocalStreams) video |= !stream.videoTracks.isEmpty();
        StringBuilder sdp = header();
        section(sdp, "audio");
        if (video) section(sdp, "video");
        SessionDescription offer = new SessionDescription(SessionDescription.Type.OFFER, sdp.toString());
        post(() -> observer.onCreateSuccess(offer));
    }

    /** Answers the remote offer section by section, or fails when there is none. */
    public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
        if (mRemoteDescription == null || mRemoteDescription.type != SessionDescription.Type.OFFER) {
            post(() -> observer.onCreateFailure("no remote offer"));
            return;
        }
        StringBuilder sdp = header();
        for (String kind : kinds(mRemoteDescription)) section(sdp, kind);
        SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, sdp.toString());
        post(() -> observer.onCreateSuccess(answer));
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription sdp) {
        mLocalDescription = sdp;
        post(observer::onSetSuccess);
        List<String> kinds = kinds(sdp);
        for (int i = 0; i < kinds.size(); i++) {
            IceCandidate candidate = new IceCandidate(kinds.get(i), i,
                    "candidate:1 1 udp 2122260223 127.0.0.1 " + (sNextPort++) + " typ host");
            post(() -> mObserver.onIceCandidate(candidate));
        }
    }

    /**
     * Keeps the description at once; then reports success and the remote stream: a track for each
     * audio and video section, with the sender's track id when it names one.
     */
    public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
        mRemoteDescription = sdp;
        MediaStream remote = new MediaStream("remote");
        String kind = null;
        String trackId = null;
        for (String line : (sdp.description + "\nm=end ").split("\n")) {
            if (line.startsWith("m=")) {
                if ("audio".equals(kind)) remote.addTrack(new AudioTrack(trackId));
                if ("video".equals(kind)) remote.addTrack(new VideoTrack(trackId));
                kind = line.substring(2, line.indexOf(' '));
                trackId = kind;
            } else if (line.startsWith("a=msid:")) {
                trackId = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        post(observer::onSetSuccess);
        post(() -> mObserver.onAddStream(remote));
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return !mClosed && mRemoteCandidates.add(candidate);
    }

    public SessionDescription getLocalDescription() {
        return mLocalDescription;
    }

    public SessionDescription getRemoteDescription() {
        return mRemoteDescription;
    }

    public List<IceCandidate> getRemoteCandidates() {
        return mRemoteCandidates;
    }

    public void close() {
        mClosed = true;
    }

    public boolean isClosed() {
        return mClosed;
    }

    private void post(Runnable callback) {
        mHandler.post(() -> {
            if (!mClosed) callback.run();
        });
    }

    private static StringBuilder header() {
        return new StringBuilder("v=0\no=- ").append(System.nanoTime())
                .append(" 2 IN IP4 127.0.0.1\ns=-\nt=0 0\n");
    }

    /** One media section: its kind as mid, and the local track of that kind as msid. */
    private void section(StringBuilder sdp, String kind) {
        sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(kind.equals("audio") ? 111 : 96)
                .append("\na=mid:").append(kind).append('\n');
        for (MediaStream stream : mLocalStreams) {
            List<? extends MediaStreamTrack> tracks = kind.equals("audio") ? stream.audioTracks : stream.videoTracks;
            for (MediaStreamTrack track : tracks) {
                sdp.append("a=msid:").append(stream.mLabel).append(' ').append(track.mId).append('\n');
            }
        }
    }

    private static List<String> kinds(SessionDescription sdp) {
        List<String> kinds = new ArrayList<>();
        for (String line : sdp.description.split("\n")) {
            if (line.startsWith("m=")) kinds.add(line.substring(2, line.indexOf(' ')));
        }
        return kinds;
    }
}
