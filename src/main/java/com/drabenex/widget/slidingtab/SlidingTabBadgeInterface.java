package com.drabenex.widget.slidingtab;

import android.view.View;

/**
 * A tab view that can carry a notification badge.
 */
public interface SlidingTabBadgeInterface {

    void addBadge(View badge);

    void shouldAnimate(boolean shouldAnimate);
}
