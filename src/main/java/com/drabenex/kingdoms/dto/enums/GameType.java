/*
 * Distinguishes single games from multi-channel games.
 */
package com.drabenex.kingdoms.dto.enums;

public enum GameType {
    SINGLE,
    MULTI_CHANNEL
}
