/*
 * Moves a RecyclerView row sideways with the finger once the move passes the touch slop. On lift,
 * the row either goes fully off to the side as the one pending row or slides back. At most one row
 * is pending: the list commits it through commitPendingDismiss, which calls onDismiss, or undoes
 * it. A new swipe past half width commits the old pending row first. Rows refused by canDismiss,
 * rows with no adapter position and the pending row itself never move.
 */
package com.drabenex.kingdoms.views.swipe;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a RecyclerView be swiped sideways. A row swiped past half its width stays out
 * and waits (pending) until the list commits it, which hands it to onDismiss, or undoes it, which
 * puts it back; a new swipe commits the one waiting first. Rows the callbacks refuse don't move.
 */
public class SwipeDismissTouchListener<C extends SwipeCallbacks> implements View.OnTouchListener {

    private final RecyclerView recyclerView;
    private final C callbacks;
    private final int touchSlop;

    private boolean enabled = true;
    private boolean commitEnabled = true;

    /**
     * Row of the current gesture, or null when the gesture can't swipe anything; the move and up
     * steps do nothing then.
     */
    private View downView;
    private int downPosition = RecyclerView.NO_POSITION;
    private float downX;
    private boolean swiping;

    /**
     * The row waiting off to the side and its adapter position; the two are always set and cleared
     * together.
     */
    private View pendingView;
    private int pendingPosition = RecyclerView.NO_POSITION;

    public SwipeDismissTouchListener(RecyclerView recyclerView, C callbacks) {
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * While off, commitPendingDismiss keeps the swiped row waiting, and another row swiped
     * meanwhile springs back.
     */
    public void setCommitEnabled(boolean commitEnabled) {
        this.commitEnabled = commitEnabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downView = recyclerView.findChildViewUnder(event.getX(), event.getY());
                downPosition = downView == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(downView);
                // Refuses a row with no adapter position, the row already waiting, and any row
                // canDismiss turns down.
                if (downPosition == RecyclerView.NO_POSITION || downView == pendingView || !callbacks.canDismiss(downPosition)) {
                    downView = null;
                }
                downX = event.getX();
                swiping = false;
                // False on the down leaves the event with the list, so a gesture that never
                // becomes a swipe still scrolls or taps.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (downView == null) {
                    return false;
                }
                float deltaX = event.getX() - downX;
                if (!swiping && Math.abs(deltaX) > touchSlop) {
                    swiping = true;
                    // From here on the parents may not take the gesture, so the row keeps
                    // following the finger.
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    downView.setTranslationX(deltaX);
                }
                // True once swiping, so the list's own onTouchEvent doesn't also get the move.
                return swiping;
            case MotionEvent.ACTION_UP:
                if (downView != null && swiping) {
                    float delta = event.getX() - downX;
                    // Past half the width the row goes pending: with width 400, a delta of -250
                    // sends it to -400, while a delta of 150 brings it back to 0.
                    if (Math.abs(delta) > downView.getWidth() / 2f) {
                        startPendingDismiss(downView, downPosition, delta > 0);
                    } else {
                        downView.setTranslationX(0);
                    }
                }
                // Consumes the lift only after a swipe, so a plain tap still reaches the list.
                boolean consumed = swiping;
                downView = null;
                swiping = false;
                return consumed;
            case MotionEvent.ACTION_CANCEL:
                if (downView != null) {
                    downView.setTranslationX(0);
                }
                downView = null;
                swiping = false;
                return false;
            default:
                return false;
        }
    }

    private void startPendingDismiss(View view, int position, boolean toRight) {
        if (pendingView != null) {
            commitPendingDismiss();
            if (pendingView != null) {
                // Commits were off, so the old row stays waiting and the new row springs back.
                view.setTranslationX(0);
                return;
            }
        }
        view.setTranslationX(toRight ? view.getWidth() : -view.getWidth());
        pendingView = view;
        pendingPosition = position;
        callbacks.onPendingDismissStarted();
    }

    /**
     * Hands the waiting row to onDismiss; nothing happens with none waiting or commits off.
     */
    public void commitPendingDismiss() {
        if (pendingView == null || !commitEnabled) {
            return;
        }
        View view = pendingView;
        int position = pendingPosition;
        // State is cleared before onDismiss runs, so a call back into this listener from onDismiss
        // sees no row waiting. The translation is reset because the list may reuse the view.
        pendingView = null;
        pendingPosition = RecyclerView.NO_POSITION;
        view.setTranslationX(0);
        callbacks.onDismiss(view, position);
    }

    /**
     * Puts the waiting row back in place.
     */
    public void undoPendingDismiss() {
        if (pendingView == null) {
            return;
        }
        pendingView.setTranslationX(0);
        pendingView = null;
        pendingPosition = RecyclerView.NO_POSITION;
        callbacks.onPendingDismissCancelled();
    }
}
