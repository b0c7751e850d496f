// Stand-in for the Android WebRTC SDK (org.webrtc), which is not served here: no native code, GL,
// camera or sockets; only the members the app calls.
package org.webrtc;

import java.util.Locale;

/** An offer or an answer: its type and its SDP text. */
public class SessionDescription {
    public final Type type;
    public final String description;

    public enum Type {
        OFFER, PRANSWER, ANSWER;

        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        public static Type fromCanonicalForm(String canonical) {
            return Type.valueOf(canonical.toUpperCase(Locale.US));
        }
    }

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
