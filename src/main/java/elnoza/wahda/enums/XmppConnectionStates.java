package elnoza.wahda.enums;

/**
 * State of the XMPP connection.
 */
public enum XmppConnectionStates {
    CONNECTED,
    DISCONNECTED
}
