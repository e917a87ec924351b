/*
 * Attributes for a played turn: the motive, sent by name, and the game mode.
 */
package com.drabenex.kingdoms.tracking.attribute;

import com.drabenex.kingdoms.dto.enums.GameModeType;

public class GamePlayTurnPlayedAttributes extends BaseAttributes {

    public enum Motive {
        THREE_CROWNS_LIMIT,
        NON_THREE_CROWNS_LIMIT
    }

    public GamePlayTurnPlayedAttributes(Motive motive, GameModeType gameModeType) {
        attributes.add("motive", motive.name());
        if (gameModeType != null) {
            // The game mode is sent under box_type, and only when it is not null.
            attributes.add("box_type", gameModeType.name());
        }
    }
}
