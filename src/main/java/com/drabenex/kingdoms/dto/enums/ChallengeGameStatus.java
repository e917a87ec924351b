/*
 * Four outcomes a challenge game can have: won, lost, in progress or try again.
 */
package com.drabenex.kingdoms.dto.enums;

public enum ChallengeGameStatus {
	WON, LOST, IN_PROGRESS, TRY_AGAIN
}
