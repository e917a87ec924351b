/*
 * A positive or negative vote.
 */
package com.drabenex.kingdoms.dto.enums;

public enum Vote {

    POSITIVE,
    NEGATIVE

}
