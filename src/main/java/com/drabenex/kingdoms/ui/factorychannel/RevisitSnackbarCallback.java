/*
 * Connects the revisit snackbar to the list fragment. Showing it marks an undo as pending.
 * Dismissal passes the question, its swipe-time position, the event and the REVISIT direction to
 * onSnackbarDismissed.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.dto.QuestionDTO;
import com.google.android.material.snackbar.Snackbar;

class RevisitSnackbarCallback extends Snackbar.Callback {
    final QuestionSwipeCallback parent;
    final QuestionDTO question;
    final int position;

    RevisitSnackbarCallback(QuestionSwipeCallback parent, QuestionDTO question, int position) {
        this.parent = parent;
        this.question = question;
        this.position = position;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        super.onDismissed(snackbar, event);
        parent.fragment.onSnackbarDismissed(snackbar, question, event, position, BaseQuestionListFragment.SwipeDirection.REVISIT);
    }

    @Override
    public void onShown(Snackbar snackbar) {
        // Nothing in this class resets the flag.
        parent.fragment.undoPending = true;
        super.onShown(snackbar);
    }
}
