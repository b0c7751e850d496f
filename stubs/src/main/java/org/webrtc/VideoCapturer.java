// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

/** Delivers camera frames to a video source. */
public interface VideoCapturer {

    void startCapture(int width, int height, int framerate);

    void dispose();
}
