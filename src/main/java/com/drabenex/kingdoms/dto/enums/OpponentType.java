package com.drabenex.kingdoms.dto.enums;

/**
 * Opponent chosen by the player (SPECIFIC) or matched at random (RANDOM).
 */
public enum OpponentType {
    SPECIFIC,
    RANDOM
}
