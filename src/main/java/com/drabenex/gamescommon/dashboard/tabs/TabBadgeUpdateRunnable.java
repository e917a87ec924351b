/*
 * Applies the shared manager's count for a TabBadgeView's key to that tab on the UI thread. A
 * positive count bounces the tab if animation is on, shows the badge text and hides the tab icon.
 * A count of zero or less stops the animation, brings the icon back and hides the badge. When the
 * badge's showAll is set, the icon is left as it is in both cases.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import android.view.View;

import com.drabenex.widget.slidingtab.TabStripAnimation;

class TabBadgeUpdateRunnable implements Runnable {

    final TabBadgeView view;

    TabBadgeUpdateRunnable(TabBadgeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int notifications = view.badgeManager.getNotifications(view.notificationKey);

        if(notifications > 0) {
            if(view.shouldAnimate) {
                view.startAnimation(TabStripAnimation.getChatBubbleBounceAnimation(700));
            }
            if(view.badgeView != null) {
                view.badgeView.update(notifications);
            }
            view.badgeView.setVisibility(View.VISIBLE);
            if(! view.badgeView.isShowAll()) {
                view.iconView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Stops a bounce left running from an earlier positive count.
            view.clearAnimation();

            if(! view.badgeView.isShowAll()) {
                view.iconView.setVisibility(View.VISIBLE);
            }
            view.badgeView.setVisibility(View.GONE);
        }
    }
}
