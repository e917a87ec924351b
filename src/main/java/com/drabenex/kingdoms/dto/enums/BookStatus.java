/*
 * Five states a book can be in, from locked through opened.
 */
package com.drabenex.kingdoms.dto.enums;

public enum BookStatus {
    LOCKED, UNLOCKING, READY_TO_OPEN, EMPTY, OPENED
}
