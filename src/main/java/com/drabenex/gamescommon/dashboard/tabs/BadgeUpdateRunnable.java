/*
 * Refreshes a BadgeView on its UI thread from the count the shared manager holds for its key. A
 * positive count is shown as text, and zero or less hides the badge.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import android.view.View;

class BadgeUpdateRunnable implements Runnable {

    final BadgeView view;

    BadgeUpdateRunnable(BadgeView badgeView) {
        view = badgeView;
    }

    @Override
    public void run() {
        int notifications = view.badgeManager.getNotifications(view.notificationKey);

        if(notifications > 0) {
            view.setVisibility(View.VISIBLE);
            view.update(notifications);
        } else {
            view.setVisibility(View.GONE);
        }

        view.invalidate();
    }
}
