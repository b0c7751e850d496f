// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

/** Chooses the video decoders of a factory. */
public interface VideoDecoderFactory {
}
