/*
 * Declares a command with no arguments that records an answer for the current question.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface AnswerQuestionInteractor {

    void execute();

}
