// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

/** The source of a video track, fed by a capturer. */
public class VideoSource {
    final VideoCapturer mCapturer;

    VideoSource(VideoCapturer capturer) {
        mCapturer = capturer;
    }

    public void dispose() {
    }
}
