package elnoza.wahda.enums;

/**
 * One notification switch: alert, vibrate or popup for basic, group and secret chats.
 */
public enum NotificationsSettingTypeEnum {
    BASIC_ALERT,
    BASIC_VIBRATE,
    BASIC_POPUP,
    GROUP_ALERT,
    GROUP_VIBRATE,
    GROUP_POPUP,
    SECRET_ALERT,
    SECRET_VIBRATE,
    SECRET_POPUP
}
