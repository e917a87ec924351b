/*
 * Serializable rejection reason whose implementations report whether they are the other case.
 */
package com.drabenex.kingdoms.dto.enums;

import java.io.Serializable;

public interface DisapprovalReason extends Serializable {

    boolean isOther();
}
