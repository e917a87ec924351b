/*
 * Relays a question tap to the fragment's callbacks field, read at the time of each tap, so it
 * follows any later change to that field.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.dto.QuestionDTO;

class QuestionsListCallbackForwarder implements IQuestionsListCallback {

    final BaseQuestionListFragment fragment;

    QuestionsListCallbackForwarder(BaseQuestionListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onQuestionSelected(QuestionDTO question, int position) {
        fragment.callbacks.onQuestionSelected(question, position);
    }
}
