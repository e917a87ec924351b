/*
 * Acts only when the last answer button's slide animation ends; it may then slide the question in
 * and, in NINJA mode, call bombTwoWrongAnswers.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import android.view.animation.Animation;

import com.drabenex.kingdoms.dto.enums.GameModeType;

class LastSlideListener extends QuestionFragment.EmptyAnimationListener {

    final QuestionFragment fragment;
    final int index;
    final boolean shouldFinish;

    LastSlideListener(QuestionFragment fragment, int index, boolean shouldFinish) {
        fragment.super();
        this.fragment = fragment;
        this.index = index;
        this.shouldFinish = shouldFinish;
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // Each answer button gets its own listener; comparing index with the array length makes
        // the follow-up run once, for the last button.
        if (index == fragment.answerButtons.length - 1) {
            if (shouldFinish) {
                fragment.slideInQuestion();
            }
            // Independent of shouldFinish, so both steps can run on one animation end.
            if (fragment.gameStatusManager.getGameModeType() == GameModeType.NINJA) {
                fragment.bombTwoWrongAnswers();
            }
        }
    }
}
