/*
 * Two-valued game outcome: a win or a loss.
 */
package com.drabenex.kingdoms.dto.enums;

public enum GameResult {
    WIN,
    LOST
}
