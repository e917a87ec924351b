/*
 * Attributes naming a companion, optionally with its skin and background.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class CompanionAttributes extends BaseAttributes {

    public CompanionAttributes(int companionId) {
        attributes.add("companion_id", companionId);
    }

    /**
     * Adds companion_id first through the one-argument constructor, then the skin and background
     * ids.
     */
    public CompanionAttributes(int skinId, int companionId, int backgroundId) {
        this(companionId);
        attributes.add("skin_id", skinId);
        attributes.add("background_id", backgroundId);
    }
}
