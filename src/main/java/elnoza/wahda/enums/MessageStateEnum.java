package elnoza.wahda.enums;

/**
 * Delivery state of a message; stored by name in MessageRealm.state and sent by name in broadcasts.
 */
public enum MessageStateEnum {
    SENDING,
    DELIVERED,
    SEEN,
    SEEN_LOCAL,
    TYPING,
    CANCEL
}
