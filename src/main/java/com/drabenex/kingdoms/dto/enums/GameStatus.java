/*
 * Lifecycle states of a game: pending approval, active, or one of several closed states.
 */
package com.drabenex.kingdoms.dto.enums;

public enum GameStatus {
    PENDING_APPROVAL,
    ENDED,
    ACTIVE,
    EXPIRED,
    REJECTED,
    RESIGNED
}
