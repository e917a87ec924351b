/*
 * Lets a ViewPager over an InfinitePagerAdapter take page numbers counted from the first real page
 * in the middle of the repeated range, so callers pass 0 for the first page and the user can still
 * turn either way. setCurrentItem adds that middle offset unless absoluteItem is set. The key,
 * arrow and accessibility paths set absoluteItem for the length of their call, because the page
 * numbers they pass are already absolute. Touch events reach the listener as a finger going down
 * and the gesture ending.
 */
package com.drabenex.kingdoms.views.infiniteviewpager;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager over an InfinitePagerAdapter: page numbers given to it count from the first real page
 * in the middle of the repeated ones, so it can turn both ways. It tells its listener when a finger
 * goes down on it and when it is lifted.
 */
public class InfiniteViewPager extends ViewPager {

    public interface InfiniteViewPagerTouchListener {
        void onActionDown();

        void onActionUp();
    }

    private InfiniteViewPagerTouchListener listener;

    /**
     * True only during a super call whose page numbers are already absolute; setCurrentItem then
     * passes them on unchanged.
     */
    private boolean absoluteItem;

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(InfiniteViewPagerTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Puts a new adapter on its first real page in the middle; with three real pages that is
        // absolute page 1500.
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Example: three real pages give a middle of 1500, so item 2 becomes 1502, which shows
        // real page 1502 % 3 = 2.
        super.setCurrentItem(absoluteItem ? item : getMiddle() + item, smoothScroll);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // The super call steps from the current absolute page, and the flag keeps that step from
        // being shifted by the middle a second time. The finally block restores the earlier value
        // even if the call throws.
        boolean previous = absoluteItem;
        absoluteItem = true;
        try {
            return super.executeKeyEvent(event);
        } finally {
            absoluteItem = previous;
        }
    }

    @Override
    public boolean arrowScroll(int direction) {
        boolean previous = absoluteItem;
        absoluteItem = true;
        try {
            return super.arrowScroll(direction);
        } finally {
            absoluteItem = previous;
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        boolean previous = absoluteItem;
        absoluteItem = true;
        try {
            return super.performAccessibilityAction(action, arguments);
        } finally {
            absoluteItem = previous;
        }
    }

    /**
     * Turns to the following page.
     */
    public void showNext() {
        // Goes through super so that the absolute next page isn't shifted by the middle.
        super.setCurrentItem(super.getCurrentItem() + 1, true);
    }

    private int getMiddle() {
        PagerAdapter adapter = getAdapter();
        // Without the repeating adapter there is no middle, and page numbers are used as given.
        if (!(adapter instanceof InfinitePagerAdapter)) {
            return 0;
        }
        InfinitePagerAdapter infiniteAdapter = (InfinitePagerAdapter) adapter;
        int realCount = infiniteAdapter.getRealCount();
        // One page or none doesn't repeat, so the middle is 0; otherwise it is the start of lap
        // 500, e.g. four real pages give 2000.
        return realCount > 1 ? realCount * (InfinitePagerAdapter.LAPS / 2) : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        notifyTouch(event);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down reaches onInterceptTouchEvent before this, so reporting it here as well would
        // call onActionDown twice.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            notifyTouch(event);
        }
        return super.onTouchEvent(event);
    }

    private void notifyTouch(MotionEvent event) {
        if (listener == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onActionDown();
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture counts as lifted, so the listener also hears the end of a
            // gesture that a parent takes away.
            case MotionEvent.ACTION_CANCEL:
                listener.onActionUp();
                break;
            default:
                break;
        }
    }
}
