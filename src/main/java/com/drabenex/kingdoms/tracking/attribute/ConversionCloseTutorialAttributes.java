/*
 * Attributes naming a screen, sent as its constant's name, such as DASHBOARD.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class ConversionCloseTutorialAttributes extends BaseAttributes {

    public enum Screen {
        GAME,
        NEW_GAME,
        DASHBOARD
    }

    public ConversionCloseTutorialAttributes(Screen screen) {
        attributes.add("screen", screen.name());
    }
}
