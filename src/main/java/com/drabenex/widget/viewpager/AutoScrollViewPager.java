package com.drabenex.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager that moves to the next page every interval, going back to the first after the last.
 * A touch by the user sets isManualSlide, so listeners can tell the user's slides from the
 * automatic ones.
 */
public class AutoScrollViewPager extends ViewPager {

    public boolean isManualSlide = false;

    private long interval = 3000;
    private boolean autoScrolling = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (autoScrolling) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        stopAutoScroll();
        autoScrolling = true;
        handler.postDelayed(scrollRunnable, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(scrollRunnable);
    }

    private void scrollOnce() {
        if (getAdapter() == null || getAdapter().getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        isManualSlide = false;
        setCurrentItem(next >= getAdapter().getCount() ? 0 : next, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            isManualSlide = true;
            // The user's slide restarts the wait for the next automatic one.
            if (autoScrolling) {
                handler.removeCallbacks(scrollRunnable);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (autoScrolling) {
                handler.postDelayed(scrollRunnable, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
