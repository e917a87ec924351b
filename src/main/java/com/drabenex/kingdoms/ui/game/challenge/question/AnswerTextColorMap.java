package com.drabenex.kingdoms.ui.game.challenge.question;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.enums.QuestionProgressStatus;

import java.util.HashMap;

/**
 * The colour (a colour resource) of the result text for each way a question can end (green when
 * right, yellow when the time is up, salmon otherwise), as on the normal question screen.
 */
public class AnswerTextColorMap extends HashMap<QuestionProgressStatus, Integer> {

    public AnswerTextColorMap() {
        put(QuestionProgressStatus.CORRECT, R.color.green);
        put(QuestionProgressStatus.INCORRECT, R.color.salmonDark);
        put(QuestionProgressStatus.TIMES_UP, R.color.yellow);
        put(QuestionProgressStatus.TRY_AGAIN, R.color.salmonDark);
    }
}
