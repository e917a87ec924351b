package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.dto.QuestionDTO;

/**
 * What the question list adapter reports: the question of a tapped row and the row's position.
 */
public interface IQuestionsListCallback {

    void onQuestionSelected(QuestionDTO question, int position);
}
