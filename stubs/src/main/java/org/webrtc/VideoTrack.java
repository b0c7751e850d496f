// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** A video track; it keeps the sinks it renders into. */
public class VideoTrack extends MediaStreamTrack {
    final List<VideoSink> mSinks = new ArrayList<>();

    VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        mSinks.add(sink);
    }
}
