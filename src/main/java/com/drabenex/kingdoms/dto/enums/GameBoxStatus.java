/*
 * Whether a game box has been played or not.
 */
package com.drabenex.kingdoms.dto.enums;

public enum GameBoxStatus {
    PLAYED,
    NOT_PLAYED
}
