package com.drabenex.kingdoms.ui.factorychannel.suggested;

import com.drabenex.kingdoms.dto.QuestionDTO;

/**
 * No-op callbacks while the fragment is detached; a picked question is dropped.
 */
class DummySuggestListCallbacks implements SuggestListCallbacks {

    @Override
    public void onQuestionSelected(QuestionDTO question) {

    }
}
