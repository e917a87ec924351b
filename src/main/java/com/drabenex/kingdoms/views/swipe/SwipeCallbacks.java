package com.drabenex.kingdoms.views.swipe;

import android.view.View;

/**
 * What a SwipeDismissTouchListener asks and tells its list: whether a row may be swiped away, when
 * a swiped row starts waiting for its undo window and when that wait is undone, and the dismissal
 * once it is committed.
 */
public interface SwipeCallbacks {

    boolean canDismiss(int position);

    void onPendingDismissStarted();

    void onPendingDismissCancelled();

    void onDismiss(View view, int position);
}
