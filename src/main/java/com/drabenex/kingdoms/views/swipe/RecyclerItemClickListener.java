/*
 * Reports single taps on a RecyclerView's rows without taking any touch from the list. Each event
 * is seen in onInterceptTouchEvent, fed to a GestureDetector that answers true only on the lift of
 * a tap, and then passed on. On a tap, the row under the finger and its innermost visible child at
 * that point go to the listener along with the row's adapter position.
 */
package com.drabenex.kingdoms.views.swipe;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns single taps on a RecyclerView's rows into OnItemClickListener calls, naming the row and the
 * innermost visible view of it that was tapped.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Only a tap's lift makes the detector's onTouchEvent return true; downs, scrolls
                // and flings return false here, so they are never taken for clicks.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Events that fall over no row are not fed to the detector.
        if (row != null && gestureDetector.onTouchEvent(e)) {
            // Turns the point into the row's own coordinates: for a row at top 200 with no
            // translation, y 230 becomes 30.
            View tapped = findViewAt(row, e.getX() - row.getLeft() - row.getTranslationX(), e.getY() - row.getTop() - row.getTranslationY());
            listener.onItemClick(row, tapped, recyclerView.getChildAdapterPosition(row));
        }
        // Returning false leaves the gesture with the list, so the list still scrolls and the rows
        // still get their own touches.
        return false;
    }

    /**
     * The innermost visible view under (x, y), the point given in view's own coordinates.
     */
    private static View findViewAt(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Goes from the last child down, because later children are drawn over earlier ones
            // and the topmost match should win. A group with no visible child at the point is
            // itself the answer.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x - child.getLeft() - child.getTranslationX();
                float childY = y - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == View.VISIBLE && childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()) {
                    return findViewAt(child, childX, childY);
                }
            }
        }
        return view;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
