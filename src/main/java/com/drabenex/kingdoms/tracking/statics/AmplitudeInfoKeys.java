/*
 * Supplies a fixed list of user-info keys, mixing game keys from KingdomsUserInfoKeys with shared
 * ones from CommonUserInfoKeys. Blank lines group them by prefix: identity and balances, join
 * dates, GDPR, conversion funnel, gameplay, monetization, channels, social sharing, navigation and
 * crashes.
 */
package com.drabenex.kingdoms.tracking.statics;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.useranalytics.UserInfoKey;

/**
 * Has no fields; its one static method supplies everything.
 */
public class AmplitudeInfoKeys {

    /**
     * Builds a new array on every call, so a caller may reorder or overwrite entries without
     * affecting later callers; entries come back in the listed order.
     */
    public static UserInfoKey[] getInfoKeys() {

        // Among the three key lists here, only this one pairs USER_ID with USER_ID_MODULE_1000 and
        // carries the GDPR, social-sharing and TEC_CRASH keys. The conversion group puts three
        // tutorial keys from KingdomsUserInfoKeys after four shared CommonUserInfoKeys steps. Java
        // accepts the trailing comma, so a key can be added as one more line.
        return new UserInfoKey[]{
                KingdomsUserInfoKeys.USER_ID,
                KingdomsUserInfoKeys.USER_ID_MODULE_1000,
                KingdomsUserInfoKeys.USERNAME,
                KingdomsUserInfoKeys.FACEBOOK_NAME,
                KingdomsUserInfoKeys.GAMES_OPEN,
                KingdomsUserInfoKeys.LIVES_LIMIT,

                KingdomsUserInfoKeys.COINS_BALANCE,
                KingdomsUserInfoKeys.CRYSTALS_BALANCE,
                KingdomsUserInfoKeys.FRIENDS_COUNT,
                KingdomsUserInfoKeys.QUESTIONS_ANSWERED,
                KingdomsUserInfoKeys.AB_TESTING_GROUP,

                KingdomsUserInfoKeys.DAYS_SINCE_JOIN,
                KingdomsUserInfoKeys.JOIN_DATE,

                CommonUserInfoKeys.GDPR_SHOW_POPUP,
                CommonUserInfoKeys.GDPR_CLICK_TERMS,
                CommonUserInfoKeys.GDPR_ACCEPT_TERMS,

                CommonUserInfoKeys.CONVERSION_SHOW_LANDING,
                CommonUserInfoKeys.CONVERSION_CLICK_BUTTON,
                CommonUserInfoKeys.CONVERSION_REGISTER_OK,
                CommonUserInfoKeys.CONVERSION_COUNTRY_CONFIRM,
                KingdomsUserInfoKeys.CONVERSION_CREATE_GAME_TUTORIAL,
                KingdomsUserInfoKeys.CONVERSION_FOLLOW_CHANNEL_TUTORIAL,
                KingdomsUserInfoKeys.CONVERSION_CLOSE_TUTORIAL,

                KingdomsUserInfoKeys.GAMEPLAY_USE_GAME_PU,
                KingdomsUserInfoKeys.GAMEPLAY_USE_BOARD_PU,
                KingdomsUserInfoKeys.GAMEPLAY_OUT_OF_COINS,
                KingdomsUserInfoKeys.GAMEPLAY_TURN_PLAYED,
                KingdomsUserInfoKeys.GAMEPLAY_CROWN_WON,
                KingdomsUserInfoKeys.GAMEPLAY_ACHIEVEMENT,
                KingdomsUserInfoKeys.GAMEPLAY_CREATE_SINGLE_CHANNEL,
                KingdomsUserInfoKeys.GAMEPLAY_CREATE_MULTI_CHANNEL,
                KingdomsUserInfoKeys.GAMEPLAY_OUT_OF_LIVES,
                KingdomsUserInfoKeys.GAMEPLAY_GAME_FINISH,
                KingdomsUserInfoKeys.GAMEPLAY_ZERO_LIVES_REACHED,

                KingdomsUserInfoKeys.MONETIZATION_BUY_PRODUCT,


                KingdomsUserInfoKeys.CHANNELS_FOLLOW_CHANNEL,
                KingdomsUserInfoKeys.CHANNELS_UNFOLLOW_CHANNEL,

                KingdomsUserInfoKeys.SOCIAL_SHARE_QUESTION,
                KingdomsUserInfoKeys.SOCIAL_SHARE_OWN_PROFILE,
                KingdomsUserInfoKeys.SOCIAL_SHARE_RESULT,
                KingdomsUserInfoKeys.SOCIAL_SHARE_CHANNEL_PROFILE,
                KingdomsUserInfoKeys.SOCIAL_SHARE_ACHIEVEMENT,

                KingdomsUserInfoKeys.NAVIGATION_VIEW_NEWGAME,


                KingdomsUserInfoKeys.TEC_CRASH,


        };
    }

}
