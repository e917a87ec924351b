/*
 * Attributes for using a power-up, which is named by its constant.
 */
package com.drabenex.kingdoms.tracking.attribute;

import com.drabenex.kingdoms.dto.enums.PowerUp;

public class GamePlayUseGamePUAttributes extends BaseAttributes {

    public GamePlayUseGamePUAttributes(PowerUp powerUp) {
        attributes.add("power_up", powerUp.name());
    }

    public GamePlayUseGamePUAttributes(PowerUp powerUp, int unplayedTiles) {
        // Adds power_up through the one-argument constructor, then the count of unplayed tiles.
        this(powerUp);
        attributes.add("unplayed_tiles", unplayedTiles);
    }
}
