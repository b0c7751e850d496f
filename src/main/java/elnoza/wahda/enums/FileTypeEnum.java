package elnoza.wahda.enums;

/**
 * Kind of file attached to a message (MESSAGE is a voice message); stored and sent by name.
 */
public enum FileTypeEnum {
    NONE,
    PHOTO,
    VIDEO,
    AUDIO,
    MESSAGE
}
