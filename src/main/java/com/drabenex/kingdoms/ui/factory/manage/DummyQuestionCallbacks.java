/*
 * Implements all five Callbacks methods, both onEdit overloads included, with empty bodies, so any
 * callback can be invoked with no effect; the constructor only stores the given fragment.
 */
package com.drabenex.kingdoms.ui.factory.manage;

import com.drabenex.kingdoms.dto.QuestionDTO;

/**
 * Callbacks used while the fragment is detached: every call is ignored.
 */
class DummyQuestionCallbacks implements BaseManageQuestionFragment.Callbacks {
    final BaseManageQuestionFragment fragment;

    DummyQuestionCallbacks(BaseManageQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReport(QuestionDTO question) {
    }

    @Override
    public void onEdit(QuestionDTO q) {
    }

    @Override
    public void onEdit(int idx) {
    }

    @Override
    public void onNoMoreQuestions() {
    }

    @Override
    public void onNextQuestion() {
    }
}
