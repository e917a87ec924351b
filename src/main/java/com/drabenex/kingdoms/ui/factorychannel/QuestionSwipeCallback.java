/*
 * Turns a swipe on a question row into a pending approve, reject or revisit action with an undo
 * snackbar. It finds the item at the holder's adapter position and skips non-question items and
 * items already marked swiped. It then maps the swipe to a direction and checks the fragment's
 * permission rule for that direction. When allowed, it raises the matching pending counter, shows
 * a short snackbar whose UNDO action and callbacks carry the question and position, and tells the
 * fragment the item was swiped. Otherwise it restores the row and shows a dialog.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.factorychannel.helper.QuestionItemTouchHelperCallback;
import com.google.android.material.snackbar.Snackbar;

class QuestionSwipeCallback extends QuestionItemTouchHelperCallback {
    final BaseQuestionListFragment fragment;

    QuestionSwipeCallback(BaseQuestionListFragment fragment, int dragDirs) {
        super(dragDirs);
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every drag move, so rows are never reordered by dragging.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        // Swipes on any other holder type do nothing.
        if (viewHolder instanceof QuestionGenericListAdapter.QuestionGenericViewHolder) {
            int position = viewHolder.getAdapterPosition();
            BaseQuestionListItem baseListItem = fragment.adapter.getItem(position);
            // Any other BaseQuestionListItem type is left untouched, and the row is not restored.
            if (!(baseListItem instanceof QuestionGenericListItem))
                return;
            QuestionGenericListItem listItem = (QuestionGenericListItem) baseListItem;
            // An item already marked swiped is ignored, so a second swipe starts no second action
            // for the same question.
            if (listItem.isSwiped())
                return;
            QuestionDTO question = listItem.getQuestionDto();
            QuestionGenericListAdapter.QuestionGenericViewHolder holder = (QuestionGenericListAdapter.QuestionGenericViewHolder) viewHolder;
            // ownQuestion matters only for the approve permission check and the refusal dialog.
            boolean ownQuestion = question.getAuthorId() == fragment.credentialsManager.getUserId();

            // Always consume undoClicked on next swipe
            fragment.setQuestionIdUndoClicked(0l);

            BaseQuestionListFragment.SwipeDirection swipeDirection = fragment.getSwipeDirection(swipeDir);
            Snackbar snackbar = null;
            // Approval depends on role and ownership, while reject and revisit depend on role
            // alone. Each branch raises its counter here. The matching task lowers it when its
            // request ends.
            if (swipeDirection == BaseQuestionListFragment.SwipeDirection.APPROVE && fragment.canEditQuestions(fragment.communityRole, ownQuestion)) {
                ++fragment.approveCount;
                snackbar = Snackbar.make(fragment.container,
                    fragment.styleSequence(fragment.getText(R.string.published_status)), Snackbar.LENGTH_SHORT);
                // The UNDO label is the undo string upper-cased with the default locale.
                snackbar.setAction(fragment.styleSequence(fragment.getText(R.string.undo).toString().toUpperCase()),
                    new ApproveUndoClickListener(this, question, listItem, position, baseListItem));
                snackbar.setCallback(new ApproveSnackbarCallback(this, question, position));
            } else if (swipeDirection == BaseQuestionListFragment.SwipeDirection.REJECT && fragment.canApproveQuestions(fragment.communityRole)) {
                ++fragment.rejectCount;
                snackbar = Snackbar.make(fragment.container,
                    fragment.styleSequence(fragment.getText(R.string.disabled_status)), Snackbar.LENGTH_SHORT);
                snackbar.setAction(fragment.styleSequence(fragment.getText(R.string.undo).toString().toUpperCase()),
                    new RejectUndoClickListener(this, question, listItem, position, baseListItem));
                snackbar.setCallback(new RejectSnackbarCallback(this, question, position));
            } else if (swipeDirection == BaseQuestionListFragment.SwipeDirection.REVISIT && fragment.canRevisitQuestions(fragment.communityRole)) {
                ++fragment.revisitCount;
                snackbar = Snackbar.make(fragment.container,
                    fragment.styleSequence(fragment.getText(R.string.put_in_revision)), Snackbar.LENGTH_SHORT);
                snackbar.setAction(fragment.styleSequence(fragment.getText(R.string.undo).toString().toUpperCase()),
                    new RevisitUndoClickListener(this, question, listItem, position, baseListItem));
                snackbar.setCallback(new RevisitSnackbarCallback(this, question, position));
            } else {
                // Refused or unmatched directions restore the item at its position and explain in
                // a dialog. No counter changes and no snackbar is made.
                fragment.restoreItem(position, baseListItem);
                fragment.showSwipeDialog(ownQuestion, swipeDirection);
            }
            if (snackbar != null) {
                // The fragment is told about the swipe and the snackbar is stored in
                // fragment.snackbars before it is shown.
                fragment.onItemSwiped(position, question, holder, listItem);
                fragment.snackbars.add(snackbar);
                snackbar.show();
            }
        }
    }
}
