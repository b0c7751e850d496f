// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

/** Shared renderer types. */
public class RendererCommon {

    /** Frame events of a renderer; none are raised here. */
    public interface RendererEvents {
    }
}
