package elnoza.wahda.enums;

/**
 * Which notification or ring sound a setting is about.
 */
public enum SoundTypeEnum {
    BASIC,
    GROUP,
    SECRET,
    CALL,
    VIDEO_CALL
}
