/*
 * Implements BaseQuestionListFragment.Callbacks with empty bodies, so a selected question or the
 * no-more-questions signal has no effect; the stored fragment is never read here.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.dto.QuestionDTO;

class DummyBaseQuestionListCallbacks implements BaseQuestionListFragment.Callbacks {
    final BaseQuestionListFragment fragment;

    DummyBaseQuestionListCallbacks(BaseQuestionListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onQuestionSelected(QuestionDTO questionDto, int position) {

    }

    @Override
    public void onNoMoreQuestions() {

    }
}
