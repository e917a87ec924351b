package com.drabenex.kingdoms.ui.factorychannel.suggested;

import com.drabenex.kingdoms.dto.QuestionDTO;

/**
 * What the suggested-questions list tells its activity: the question the user picked.
 */
public interface SuggestListCallbacks {

    void onQuestionSelected(QuestionDTO question);
}
