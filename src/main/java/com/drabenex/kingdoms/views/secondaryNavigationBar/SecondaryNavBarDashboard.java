/*
 * Dashboard form of the secondary navigation bar. It adds a news-feed unread badge and an inbox
 * action to the shared bar, and passes inbox taps to the inherited navigator.
 */
package com.drabenex.kingdoms.views.secondaryNavigationBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.dashboard.tabs.BadgeView;
import com.drabenex.kingdoms.R;

public class SecondaryNavBarDashboard extends SecondaryNavBar<SecondaryNavBarDashboardListener> {

    private BadgeView badgeView;

    public SecondaryNavBarDashboard(Context context) {
        super(context);
    }

    public SecondaryNavBarDashboard(Context context, AttributeSet attrs) {
        super(context , attrs);
    }

    /**
     * Call this only after the layout is inflated, because it looks up the badge view. Calling
     * setNewsFeedUnreadBadgeQty before this dereferences a null badgeView.
     */
    public void initNewsFeedBadge() {
        badgeView = (BadgeView) findViewById(R.id.badge);
        badgeView.setNotificationKey("NEWS_FEED");
    }

    /**
     * A count of zero or less hides the badge with GONE, but the count is still passed to update.
     */
    public void setNewsFeedUnreadBadgeQty(final int qty) {
        if (qty > 0) {
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        badgeView.update(qty);
    }

    public void openInbox() {
        navigator.onInboxClicked();

    }

}
