package elnoza.wahda.services.xmpp.message;

import elnoza.wahda.services.xmpp.XmppManager;

/**
 * Abstract class for xmpp messages to be handled in thread
 */
public abstract class AbstractXmppMessage {

    public static final String PARCEL_KEY = "xmpp_message";

    // Message data
    protected String mMessage;
    protected String mJid;

    /**
     * The parcel readers use this constructor and then set each field themselves.
     */
    public AbstractXmppMessage() {}

    public AbstractXmppMessage(String jid, String message) {
        mJid = jid;
        mMessage = message;
    }

    /**
     * Each subclass casts the manager to the type it needs, so passing another kind of manager
     * throws ClassCastException.
     */
    public abstract void send(XmppManager xmppManager);
}
