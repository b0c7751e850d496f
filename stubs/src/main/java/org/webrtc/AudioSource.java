// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

/** The microphone source of an audio track. */
public class AudioSource {
    public void dispose() {
    }
}
