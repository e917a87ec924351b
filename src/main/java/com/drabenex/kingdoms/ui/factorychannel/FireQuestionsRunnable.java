/*
 * Starts a question search for the given query text, using the fragment's sorting as read when the
 * runnable runs, not when it was built.
 */
package com.drabenex.kingdoms.ui.factorychannel;

class FireQuestionsRunnable implements Runnable {
    final BaseQuestionListFragment fragment;
    final CharSequence query;

    FireQuestionsRunnable(BaseQuestionListFragment fragment, CharSequence query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void run() {
        fragment.fireQuestionsTask(fragment.sorting, query.toString());
    }
}
