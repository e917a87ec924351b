/*
 * Progress states of a question: correct, incorrect, timed out, retry, in progress or waiting for
 * a vote.
 */
package com.drabenex.kingdoms.dto.enums;

public enum QuestionProgressStatus {
    CORRECT,
    INCORRECT,
    TIMES_UP,
    TRY_AGAIN,
    IN_PROGRESS,
    WAITING_VOTE
}
