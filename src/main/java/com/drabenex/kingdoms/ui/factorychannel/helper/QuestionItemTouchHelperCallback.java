/*
 * A swipe-only ItemTouchHelper callback for question rows that slides just the row's question info
 * container instead of the whole item view. Drag is disabled, and the swipe directions come from
 * the constructor. Holders that are not QuestionGenericViewHolder get no swipe directions and are
 * ignored by every drawing hook. On each draw pass the row is told which action to show, based on
 * the sign of dX. Subclasses still have to implement onMove and onSwiped, because SimpleCallback
 * leaves them abstract.
 */
package com.drabenex.kingdoms.ui.factorychannel.helper;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.ui.factorychannel.QuestionGenericListAdapter;
import com.drabenex.kingdoms.ui.factorychannel.QuestionGenericListItemView;

public abstract class QuestionItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {

    public QuestionItemTouchHelperCallback(int swipeDirs) {
        // Passing 0 as the drag directions means rows can never be dragged to reorder; only the
        // swipe directions given here apply.
        super(0, swipeDirs);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null && viewHolder instanceof QuestionGenericListAdapter.QuestionGenericViewHolder) {
            // The cast assumes that every QuestionGenericViewHolder's itemView is a
            // QuestionGenericListItemView; any other view type would throw ClassCastException here
            // and in the other hooks.
            final View swipingView = ((QuestionGenericListItemView) viewHolder.itemView).getQuestionInfoContainer();
            getDefaultUIUtil().onSelected(swipingView);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder != null && viewHolder instanceof QuestionGenericListAdapter.QuestionGenericViewHolder) {
            QuestionGenericListItemView itemView = (QuestionGenericListItemView) viewHolder.itemView;
            // The action is updated before drawing, so the revealed side matches the current
            // direction even when the user reverses the swipe mid-gesture.
            updateSwipeAction(itemView, dX);
            getDefaultUIUtil().onDraw(c, recyclerView, itemView.getQuestionInfoContainer(), dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder != null && viewHolder instanceof QuestionGenericListAdapter.QuestionGenericViewHolder) {
            QuestionGenericListItemView itemView = (QuestionGenericListItemView) viewHolder.itemView;
            updateSwipeAction(itemView, dX);
            getDefaultUIUtil().onDrawOver(c, recyclerView, itemView.getQuestionInfoContainer(), dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != null && viewHolder instanceof QuestionGenericListAdapter.QuestionGenericViewHolder) {
            final View swipingView = ((QuestionGenericListItemView) viewHolder.itemView).getQuestionInfoContainer();
            getDefaultUIUtil().clearView(swipingView);
        }
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof QuestionGenericListAdapter.QuestionGenericViewHolder) {
            return super.getSwipeDirs(recyclerView, viewHolder);
        } else {
            // Returning 0 makes every other holder type in the list unswipeable, whatever
            // directions the constructor allowed.
            return 0;
        }
    }

    private void updateSwipeAction(QuestionGenericListItemView itemView, float dX) {
        // A positive dX is a rightward swipe. For example, dX = 35.0 selects the left-to-right
        // action, while dX = 0 or dX = -12.0 both select the right-to-left action.
        if (dX > 0) {
            itemView.setLeftToRightAction();
        } else {
            itemView.setRightToLeftAction();
        }
    }
}
