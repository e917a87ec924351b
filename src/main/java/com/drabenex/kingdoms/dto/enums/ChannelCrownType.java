/*
 * Crown levels a channel can hold: bronze, silver, gold, or none (uncrowned).
 */
package com.drabenex.kingdoms.dto.enums;

public enum ChannelCrownType {
	BRONZE, SILVER, GOLD, UNCROWNED
}
