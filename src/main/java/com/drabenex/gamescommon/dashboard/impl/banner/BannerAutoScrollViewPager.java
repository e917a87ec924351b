/*
 * A view pager that copies each intercepted touch event to an optional listener before its
 * superclass handles it.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drabenex.widget.viewpager.AutoScrollViewPager;

public class BannerAutoScrollViewPager extends AutoScrollViewPager {
    private OnInterceptTouchEventListener touchListener;

    public BannerAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAutoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(touchListener != null){
            // The listener only observes the event, so its result cannot change whether the pager
            // intercepts the gesture.
            touchListener.onInterceptTouchEvent(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Passing null stops the forwarding, since onInterceptTouchEvent checks for a listener first.
     */
    public void setOnInterceptTouchListener(OnInterceptTouchEventListener listener) {
        touchListener = listener;
    }

    public interface OnInterceptTouchEventListener {
        public void onInterceptTouchEvent(MotionEvent ev);
    }
}
