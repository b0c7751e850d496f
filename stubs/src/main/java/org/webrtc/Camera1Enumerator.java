// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

/** Reports one fake front camera, whose capturer only keeps whether it is capturing. */
public class Camera1Enumerator implements CameraEnumerator {
    static final String FAKE_CAMERA = "fake-front";

    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[] {FAKE_CAMERA};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return FAKE_CAMERA.equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return FAKE_CAMERA.equals(deviceName) ? new FakeCapturer() : null;
    }

    static class FakeCapturer implements CameraVideoCapturer {
        boolean mCapturing;

        @Override
        public void startCapture(int width, int height, int framerate) {
            mCapturing = true;
        }

        @Override
        public void dispose() {
            mCapturing = false;
        }
    }
}
