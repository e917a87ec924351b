/*
 * Handles a tap on a question row. It reads the holder's current adapter position, finds the
 * adapter through the RecyclerView the row sits in, and passes that row's question and position to
 * the adapter's callback.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tap on a question row: the adapter's callback gets the row's question and its position.
 */
class QuestionItemClickListener implements View.OnClickListener {

    final QuestionGenericListAdapter.QuestionGenericViewHolder holder;

    QuestionItemClickListener(QuestionGenericListAdapter.QuestionGenericViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read on tap, not at bind time, so the position stays correct after rows above have
        // moved.
        int position = holder.getAdapterPosition();
        // NO_POSITION means the row is being removed or not yet laid out; the tap is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Assumes the row sits in a RecyclerView whose adapter is a QuestionGenericListAdapter and
        // the item at position is a QuestionGenericListItem; anything else throws a
        // ClassCastException.
        QuestionGenericListAdapter adapter = (QuestionGenericListAdapter) ((RecyclerView) holder.itemView.getParent()).getAdapter();
        QuestionGenericListItem item = (QuestionGenericListItem) adapter.getItem(position);
        adapter.callback.onQuestionSelected(item.getQuestionDto(), position);
    }
}
