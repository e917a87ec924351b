/*
 * Lists the notification categories a user can switch on or off, and maps incoming notification
 * type strings onto them. Each constant carries a string equal to its own name. The model uses
 * that string as the SharedPreferences key, and the check box finds its constant by passing the
 * same name to valueOf. NONE is the fallback for any type that is not mapped.
 */
package com.drabenex.kingdoms.ui.settings.notifications;

public enum NotificationSetting {

    NONE("NONE"),
    MATCH_STARTED("MATCH_STARTED"),
    NEW_TURN("NEW_TURN"),
    OPPONENT_RESIGNED("OPPONENT_RESIGNED"),
    OPPONENT_REJECTED("OPPONENT_REJECTED"),
    MATCH_WON("MATCH_WON"),
    MATCH_LOST("MATCH_LOST"),
    MATCH_ABOUT_TO_EXPIRE("MATCH_ABOUT_TO_EXPIRE"),
    MATCH_EXPIRED("MATCH_EXPIRED"),
    NEW_MESSAGE("NEW_MESSAGE"),
    NEW_CONTENT("NEW_CONTENT"),
    NEW_CROWNS("NEW_CROWNS"),
    QUESTIONS_STATE("QUESTIONS_STATE"),
    NEW_COMMUNITY_ROLE("NEW_COMMUNITY_ROLE");

    /**
     * In every constant this equals the name, so getValue() and name() agree. Changing a value
     * changes its preference key, and any value stored under the old key would no longer be read.
     */
    private String value;

    NotificationSetting(String value) {
        this.value = value;
    }

    public String getValue(){
        return value;
    }

    /**
     * Several notification types share one setting. For example, "GAME_NEARLY_TO_EXPIRE" gives
     * MATCH_ABOUT_TO_EXPIRE, and all three level types give NEW_CROWNS. Matching is exact and
     * case-sensitive. An unknown type returns NONE, and a null argument throws
     * NullPointerException from the String switch.
     */
    public static NotificationSetting getByNotificationType(String notificationType){
        switch (notificationType){
            case  "USER_TURN_LOST":
                return NotificationSetting.NEW_TURN;
            case "USER_RESIGN":
                return NotificationSetting.OPPONENT_RESIGNED;
            case "USER_REJECT":
                return NotificationSetting.OPPONENT_REJECTED;
            case "NEW_GAME_CHANNEL":
            case "NEW_GAME_MULTI":
                return NotificationSetting.MATCH_STARTED;
            case "YOU_WIN":
                return NotificationSetting.MATCH_WON;
            case "YOU_LOST":
                return NotificationSetting.MATCH_LOST;
            case "GAME_NEARLY_TO_EXPIRE":
                return NotificationSetting.MATCH_ABOUT_TO_EXPIRE;
            case "GAME_EXPIRED":
                return NotificationSetting.MATCH_EXPIRED;
            case "NEW_MESSAGE":
            case "NEW_APP":
            case "CUSTOM":
                return NotificationSetting.NEW_MESSAGE;
            case "FOLLOWED_CHANNEL":
            case "FOLLOWED_CHANNELS":
            case "FOLLOWED_CHANNEL_PLURAL":
            case "SUGGESTED_QUESTION_CHAN":
            case "SUGGESTED_QUESTION":
            case "SUGGESTED_QUESTION_PLURAL":
                return NotificationSetting.NEW_CONTENT;
            case "REGION_NEW_LEVEL":
            case "GLOBAL_NEW_LEVEL":
            case "CHAN_NEW_LEVEL":
                return NotificationSetting.NEW_CROWNS;
            case "CHAN_PUBLISH_QUESTION":
            case "CHANS_PUBLISH_QUESTIONS":
            case "CHAN_PUBLISH_QUESTION_PLURAL":
            case "CHAN_REJECT_QUESTION":
            case "CHANS_REJECT_QUESTIONS":
            case "CHAN_REJECT_QUESTION_PLURAL":
            case "CHAN_REVISION_QUESTION":
            case "CHANS_REVISION_QUESTIONS":
            case "CHAN_REVISION_QUESTION_PLURAL":
                return NotificationSetting.QUESTIONS_STATE;
            case "NEW_ROLE":
                return NotificationSetting.NEW_COMMUNITY_ROLE;
            default:
                return NotificationSetting.NONE;
        }
    }


}
