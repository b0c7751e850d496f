package elnoza.wahda.enums;

/**
 * Who a chat message belongs to; stored by name in MessageRealm.type.
 */
public enum ChatMessageTypeEnum {
    OWNER,
    RECIPIENT,
    GROUP
}
