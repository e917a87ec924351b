/*
 * Review states of a question: approved, rejected or in revision.
 */
package com.drabenex.kingdoms.dto.enums;

public enum QuestionStatus {
    APPROVED,
    REJECTED,
    IN_REVISION
}
