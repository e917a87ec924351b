/*
 * Records whether the starter pack is enabled, as a boolean under "starter_pack".
 */
package com.drabenex.kingdoms.tracking.attribute;

public class StarterPackAttributes extends BaseAttributes {
    public StarterPackAttributes(boolean starterPackEnabled) {
        attributes.add("starter_pack", starterPackEnabled);
    }
}
