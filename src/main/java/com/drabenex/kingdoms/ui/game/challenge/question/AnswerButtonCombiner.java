/*
 * Links two answer buttons through ChallengeQuestionFragment.linkAnswerButtons and returns the
 * second, so reducing a sequence of buttons with the shared INSTANCE links each consecutive pair
 * in order.
 */
package com.drabenex.kingdoms.ui.game.challenge.question;

import com.drabenex.kingdoms.views.AnswerButton;

import com.annimon.stream.function.BiFunction;

public final class AnswerButtonCombiner implements BiFunction {
    public static final AnswerButtonCombiner INSTANCE = new AnswerButtonCombiner();

    private AnswerButtonCombiner() {
    }

    @Override
    public final Object apply(Object first, Object second) {
        AnswerButton previousButton = (AnswerButton) first;
        AnswerButton nextButton = (AnswerButton) second;
        ChallengeQuestionFragment.linkAnswerButtons(previousButton, nextButton);
        return nextButton;
    }

}
