// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

/** A capturer backed by a camera. */
public interface CameraVideoCapturer extends VideoCapturer {

    /** Camera events; none are raised here. */
    interface CameraEventsHandler {
    }
}
