/*
 * Tracks which way the user is dragging between pages by comparing ViewPager's scroll callbacks
 * with the page that was current when the drag began. The direction is set on the first positive
 * offset and flipped if the drag crosses back over the starting page. It is reset to IDLE once the
 * offset settles near zero, after the base class has handled the callback.
 */
package com.drabenex.gamescommon.scrollingtabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PageStripViewPager extends ViewPager {

    private int currentPage;

    public enum State {
        IDLE, GOING_LEFT, GOING_RIGHT
    }

    /**
     * Starts null, so getState returns null until a scroll callback with an offset near zero sets
     * IDLE.
     */
    private State state;

    public PageStripViewPager(Context context) {
        super(context);
    }

    public PageStripViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isNearZero(float positionOffset) {
        return Math.abs(positionOffset) < 0.0001;
    }

    public State getState() {
        return state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (state == State.IDLE && positionOffset > 0) {
            currentPage = getCurrentItem();
            // ViewPager reports the left one of the two visible pages, so a position equal to the
            // starting page means the next page is entering from the right; e.g. current 2 with
            // position 1 means going left.
            state = position == currentPage ? State.GOING_RIGHT : State.GOING_LEFT;
        }
        boolean isPositionCurrent = position == currentPage;

        if (state == State.GOING_RIGHT && !isPositionCurrent) {
            state = State.GOING_LEFT;
        } else if (state == State.GOING_LEFT && isPositionCurrent) {
            state = State.GOING_RIGHT;
        }

        // Snaps tiny float offsets to zero so a drag that settles just off the page boundary still
        // counts as finished.
        float roundedOffset = isNearZero(positionOffset) ? 0 : positionOffset;

        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        if (roundedOffset == 0) {
            state = State.IDLE;
        }
    }
}
