package com.drabenex.kingdoms.ui.dashboard;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.dashboard.newui.DashboardItem;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.ui.dashboard.items.DashboardGameItem;

/**
 * Swiping a finished game asks to delete the finished games (as the finished section's trash
 * button does); other rows do not swipe.
 */
class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    final DashboardFragment fragment;

    SwipeToDeleteCallback(DashboardFragment fragment, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.fragment = fragment;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return isEndedGame(viewHolder.getAdapterPosition()) ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The row comes back; the games go only once the dialog is accepted.
        fragment.adapter.notifyItemChanged(viewHolder.getAdapterPosition());
        fragment.onTrashButtonClicked();
    }

    private boolean isEndedGame(int position) {
        if (position < 0 || position >= fragment.adapter.getItemCount()) {
            return false;
        }
        DashboardItem<?> item = fragment.adapter.getItems().get(position);
        return item instanceof DashboardGameItem && ((GameDto) item.getObject()).isEnded();
    }
}
