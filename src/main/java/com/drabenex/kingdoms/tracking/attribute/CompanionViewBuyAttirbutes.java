/*
 * Companion attributes plus can_unlock, telling whether the skin can be unlocked.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class CompanionViewBuyAttirbutes extends CompanionAttributes {

    public CompanionViewBuyAttirbutes(int skinId, int companionId, int backgroundId, boolean canUnlockSkin) {
        super(skinId, companionId, backgroundId);
        attributes.add("can_unlock", canUnlockSkin);
    }
}
