/*
 * Supplies the shortest of these key lists: eight keys for the user id, turns played, channel
 * creation, second-chance use, channel following, registration and purchases.
 */
package com.drabenex.kingdoms.tracking.statics;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.useranalytics.UserInfoKey;

public class AppsFlyerInfoKeys {


    /**
     * Only this list includes GAMEPLAY_USE_SECOND_CHANCE; a fresh array is built on each call.
     */
    public static UserInfoKey[] getInfoKeys() {

        return new UserInfoKey[]{

                KingdomsUserInfoKeys.USER_ID,

                KingdomsUserInfoKeys.GAMEPLAY_TURN_PLAYED,
                KingdomsUserInfoKeys.GAMEPLAY_CREATE_SINGLE_CHANNEL,
                KingdomsUserInfoKeys.GAMEPLAY_CREATE_MULTI_CHANNEL,
                KingdomsUserInfoKeys.GAMEPLAY_USE_SECOND_CHANCE,
                KingdomsUserInfoKeys.CHANNELS_FOLLOW_CHANNEL,

                CommonUserInfoKeys.CONVERSION_REGISTER_OK,

                KingdomsUserInfoKeys.MONETIZATION_BUY_PRODUCT,
        };
    }

}
