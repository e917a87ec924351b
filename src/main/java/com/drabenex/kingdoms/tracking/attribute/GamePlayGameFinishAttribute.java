/*
 * Attributes for a finished game: the round, result, crowns, game type and whether the opponent
 * was random.
 */
package com.drabenex.kingdoms.tracking.attribute;

import com.drabenex.kingdoms.dto.enums.GameType;

public class GamePlayGameFinishAttribute extends BaseAttributes {

    public enum MatchResult {
        WON,
        RESIGN
    }

    public GamePlayGameFinishAttribute(int round, MatchResult result, int crowns, GameType gameType, boolean randomOpponent) {
        attributes.add("round", round);
        // result is sent by name, WON or RESIGN, and must not be null.
        attributes.add("result", result.name());
        attributes.add("crowns", crowns);
        // A null game type is left out.
        if (gameType != null) {
            attributes.add("game_type", gameType.name());
        }
        attributes.add("random_opponent", randomOpponent);
    }
}
