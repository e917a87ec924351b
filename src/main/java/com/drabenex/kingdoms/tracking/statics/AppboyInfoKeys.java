/*
 * Supplies another fixed list of user-info keys, mostly from KingdomsUserInfoKeys, with
 * CONVERSION_REGISTER_OK from CommonUserInfoKeys. Beside profile and balance keys, it carries
 * recent-activity keys (last play, chat and move), notification and newsletter preferences, and
 * companion, shop and progress events.
 */
package com.drabenex.kingdoms.tracking.statics;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.useranalytics.UserInfoKey;

/**
 * Has no fields; getInfoKeys is its only method.
 */
public class AppboyInfoKeys {

    /**
     * Returns a newly built array on every call, in listed order. Unlike the other two lists it
     * has no USER_ID entry, and it alone holds the LAST_ and PREFS_ keys.
     */
    public static UserInfoKey[] getInfoKeys() {

        // Both unprefixed keys, such as OUT_OF_COINS and BUY_PRODUCT, and their GAMEPLAY_ or
        // MONETIZATION_ counterparts appear here as separate constants.
        return new UserInfoKey[]{
                KingdomsUserInfoKeys.USERNAME,
                KingdomsUserInfoKeys.FACEBOOK_NAME,
                KingdomsUserInfoKeys.LIVES_LIMIT,
                KingdomsUserInfoKeys.LAST_USER_PLAY,
                KingdomsUserInfoKeys.LAST_USER_PLAY_ID,
                KingdomsUserInfoKeys.LAST_USER_CHAT,
                KingdomsUserInfoKeys.LAST_USER_CHAT_ID,
                KingdomsUserInfoKeys.LAST_MOVE_DATE,

                KingdomsUserInfoKeys.FRIENDS_COUNT,
                KingdomsUserInfoKeys.GAMES_OPEN,

                KingdomsUserInfoKeys.COINS_BALANCE,
                KingdomsUserInfoKeys.CRYSTALS_BALANCE,

                KingdomsUserInfoKeys.QUESTIONS_ANSWERED,

                KingdomsUserInfoKeys.PREFS_NOTIFICATIONS_ENABLED,
                KingdomsUserInfoKeys.PREFS_NEWSLETTER_ENABLED,

                KingdomsUserInfoKeys.AB_TESTING_GROUP,

                KingdomsUserInfoKeys.REGISTER_COMPLETE,

                KingdomsUserInfoKeys.GAME_WON,
                KingdomsUserInfoKeys.OUT_OF_LIVES,
                KingdomsUserInfoKeys.OUT_OF_COINS,

                KingdomsUserInfoKeys.BUY_PRODUCT,


                KingdomsUserInfoKeys.CHANNELS_CHANNEL_CREATED,
                KingdomsUserInfoKeys.CONTENT_SEND_QUESTION,
                KingdomsUserInfoKeys.PROGRESS_USER_LEVEL_UP,
                KingdomsUserInfoKeys.COMPANION_UNLOCK_COMPANION,

                KingdomsUserInfoKeys.CHANNELS_CHANNEL_CREATED,
                KingdomsUserInfoKeys.MONETIZATION_BUY_PRODUCT,
                KingdomsUserInfoKeys.COMPANION_BUY_SKIN,
                KingdomsUserInfoKeys.COMPANION_UNLOCK_COMPANION,
                KingdomsUserInfoKeys.COMPANION_VIEW_BUY_SKIN,

                KingdomsUserInfoKeys.NAVIGATION_VIEW_SHOP,
                KingdomsUserInfoKeys.COMPANION_VIEW_BUY_SKIN,
                KingdomsUserInfoKeys.COMPANION_VIEW_BUY_SKIN,


                CommonUserInfoKeys.CONVERSION_REGISTER_OK,
                KingdomsUserInfoKeys.GAMEPLAY_OUT_OF_COINS,
                KingdomsUserInfoKeys.GAMEPLAY_OUT_OF_LIVES,
                KingdomsUserInfoKeys.GAMEPLAY_ZERO_LIVES_REACHED,

        };
    }

}
