/*
 * Attributes for a companion reward: the companion, background and skin ids, and the coins,
 * crystals and lives given.
 */
package com.drabenex.kingdoms.tracking.attribute;

import com.drabenex.kingdoms.dto.CompanionSkinRewardsDto;

public class CompanionRewardAttributes extends BaseAttributes {

    public CompanionRewardAttributes(int companionId, int backgroundId, int skinId, CompanionSkinRewardsDto rewards) {
        attributes.add("companion_id", companionId);
        attributes.add("background_id", backgroundId);
        attributes.add("skin_id", skinId);
        // rewards must not be null, because its three amounts are read directly.
        attributes.add("coins", rewards.getCoins());
        attributes.add("crystals", rewards.getCrystals());
        attributes.add("lives", rewards.getLives());
    }
}
