// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

/** The EGL context that renderers and codecs share; here a plain object with no GL behind it. */
public class EglBase {

    /** Opaque handle of the shared context. */
    public interface Context {
    }

    private final Context mContext = new Context() {};

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return mContext;
    }

    public void detachCurrent() {
    }

    public void releaseSurface() {
    }

    public void release() {
    }
}
