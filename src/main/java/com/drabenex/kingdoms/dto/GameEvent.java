/*
 * Names game lifecycle events; only the end of a game is defined.
 */
package com.drabenex.kingdoms.dto;

public enum GameEvent {
	GAME_ENDED
}
