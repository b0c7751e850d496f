// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** A labelled set of audio and video tracks. */
public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    final String mLabel;

    MediaStream(String label) {
        mLabel = label;
    }

    public boolean addTrack(AudioTrack track) {
        return audioTracks.add(track);
    }

    public boolean addTrack(VideoTrack track) {
        return videoTracks.add(track);
    }
}
