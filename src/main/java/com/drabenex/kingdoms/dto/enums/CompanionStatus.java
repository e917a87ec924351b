/*
 * Whether a companion is unlocked or still locked.
 */
package com.drabenex.kingdoms.dto.enums;

public enum CompanionStatus {
    UNLOCKED,
    LOCKED
}
