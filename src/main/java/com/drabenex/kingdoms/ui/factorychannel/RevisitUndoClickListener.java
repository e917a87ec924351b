/*
 * Handles the UNDO action on the revisit snackbar by passing the swiped question, its typed and
 * base list items and its swipe-time position to the fragment's undoSwipe with the REVISIT
 * direction.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;

import com.drabenex.kingdoms.dto.QuestionDTO;

class RevisitUndoClickListener implements View.OnClickListener {
    final QuestionSwipeCallback parent;
    final QuestionDTO question;
    final QuestionGenericListItem listItem;
    final int position;
    final BaseQuestionListItem baseListItem;

    RevisitUndoClickListener(QuestionSwipeCallback parent, QuestionDTO question, QuestionGenericListItem listItem, int position, BaseQuestionListItem baseListItem) {
        this.parent = parent;
        this.question = question;
        this.listItem = listItem;
        this.position = position;
        this.baseListItem = baseListItem;
    }

    @Override
    public void onClick(View v) {
        // The position is the one captured at swipe time.
        parent.fragment.undoSwipe(question, listItem, position, baseListItem, BaseQuestionListFragment.SwipeDirection.REVISIT);
    }
}
