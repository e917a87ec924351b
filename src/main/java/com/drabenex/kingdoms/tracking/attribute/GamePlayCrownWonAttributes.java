/*
 * Attributes for a crown won: the crown count and the boxes that remain.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class GamePlayCrownWonAttributes extends BaseAttributes {

    public GamePlayCrownWonAttributes(int crowns, int remainingBoxes) {
        attributes.add("crowns", crowns);
        attributes.add("remaining_boxes", remainingBoxes);
    }
}
