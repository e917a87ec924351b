package com.drabenex.kingdoms.ui.game.challenge.question;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.enums.QuestionProgressStatus;

import java.util.HashMap;

/**
 * The result text (a string resource) shown for each way a question can end, as on the normal
 * question screen.
 */
public class AnswerTextMap extends HashMap<QuestionProgressStatus, Integer> {

    public AnswerTextMap() {
        put(QuestionProgressStatus.CORRECT, R.string.correct);
        put(QuestionProgressStatus.INCORRECT, R.string.incorrect);
        put(QuestionProgressStatus.TIMES_UP, R.string.time_up);
        put(QuestionProgressStatus.TRY_AGAIN, R.string.try_again);
    }
}
