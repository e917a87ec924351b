/*
 * Game-side user record that adds this turn's crown count and an optional previous-turn count to
 * KingdomsUserDto.
 */
package com.drabenex.kingdoms.dto;

import java.io.Serializable;

public class GameUserDto extends KingdomsUserDto implements Serializable {
    private static final long serialVersionUID = 1L;

    protected Integer previous_turn_crowns;
    protected int current_turn_crowns;
    
    public int getCrowns() {
        return current_turn_crowns;
    }
    
    public Integer getPreviousTurnCrowns() {
        return previous_turn_crowns;
    }
}
