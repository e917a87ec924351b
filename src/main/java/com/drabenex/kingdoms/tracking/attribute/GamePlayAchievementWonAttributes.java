/*
 * Attributes for an achievement: its id, plus the coins passed in, sent as coins_balance.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class GamePlayAchievementWonAttributes extends BaseAttributes {

    public GamePlayAchievementWonAttributes(long achievementId, int coins) {
        attributes.add("achievement_id", achievementId);
        attributes.add("coins_balance", coins);
    }
}
