/*
 * Shows a floating action button while the list is actively scrolling with its first visible item
 * at or past a threshold, and hides it otherwise. Every scroll event cancels the pending runnable
 * and shows or hides the button. When scrolling goes idle, the runnable is posted for two seconds
 * later, so any new scroll within that window cancels it again.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.widget.floatingactionbutton.FloatingActionButton;

public class BackToTopScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Minimum first-visible position that shows the button. With a value of 2, items 0 and 1 can
     * be at the top without the button appearing.
     */
    private int scrollThreshold = 2;

    /**
     * Left package-visible so the posted runnable, which is given this listener, can reach the
     * button.
     */
    FloatingActionButton fab;
    private Handler handler = new Handler();
    private Runnable showFabRunnable = new BackToTopHideRunnable(this);

    public BackToTopScrollListener(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            handler.postDelayed(showFabRunnable, 2000);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisiblePosition = findFirstVisiblePosition(recyclerView);
        handler.removeCallbacks(showFabRunnable);

        // Also requires a non-idle scroll state, so an onScrolled call that arrives while idle,
        // such as after a layout change, hides the button.
        if (firstVisiblePosition >= scrollThreshold && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    protected int findFirstVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof GridLayoutManager) {
            return  ((GridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }

        // Any other layout manager reports position 0, which is below the threshold and keeps the
        // button hidden.
        return 0;
    }

}
