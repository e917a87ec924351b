/*
 * Two states a channel can be in: available or disabled.
 */
package com.drabenex.kingdoms.dto.enums;

public enum ChannelStatusType {
	AVAILABLE, DISABLED;

}
