// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

/** An audio or video track: an id and an enabled flag. */
public class MediaStreamTrack {
    final String mId;
    private boolean mEnabled = true;
    private boolean mDisposed;

    MediaStreamTrack(String id) {
        mId = id;
    }

    public boolean enabled() {
        return mEnabled;
    }

    public boolean setEnabled(boolean enable) {
        mEnabled = enable;
        return !mDisposed;
    }

    public void dispose() {
        mDisposed = true;
    }
}
