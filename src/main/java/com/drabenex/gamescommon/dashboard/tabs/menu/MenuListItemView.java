/*
 * Row view for one menu entry, built from the menu_fragment_item layout and filled from a
 * MenuListItem by loadItem. When an item carries a notification key, its counter is registered
 * with the badge manager, and onDestroy unregisters it. Nothing here sets the manager fields, so
 * they must be injected before loadItem or onDestroy meets a key.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.tabs.BadgeView;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;

public class MenuListItemView extends RelativeLayout {

    protected ImageView icon;
    protected TextView text;
    protected BadgeView counter;
    protected TextView newLabel;
    protected CredentialsManager credentialsManager;
    protected NotificationBadgeManager notificationBadgeManager;

    private String notificationKey = null;


    public MenuListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MenuListItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Both constructors inflate the layout into this view and look up the four child views, so
     * those views exist before any loadItem call.
     */
    private void initViews() {
        inflate(getContext(), R.layout.menu_fragment_item, this);

        icon = (ImageView) findViewById(R.id.icon_item);
        text = (TextView) findViewById(R.id.text_item);
        counter = (BadgeView) findViewById(R.id.counter_item);
        newLabel = (TextView) findViewById(R.id.new_item);
    }

    public void loadItem(MenuListItem item) {
        text.setText(item.getText());

        // A count of zero or less hides the badge; a count of 3 shows it with the text "3".
        if (item.getItemCount() <= 0) {
            counter.setVisibility(GONE);
        } else {
            counter.setVisibility(VISIBLE);
            counter.setText(String.valueOf(item.getItemCount()));
        }

        // The key is saved so that onDestroy can remove the same observer; the field keeps the
        // last non-empty key loaded.
        if (!TextUtils.isEmpty(item.getNotificationKey())) {
            notificationKey = item.getNotificationKey();
            counter.setNotificationKey(item.getNotificationKey());
            notificationBadgeManager.addObserver(item.getNotificationKey(), counter);
        }

        if (item.isNew()) {
            newLabel.setVisibility(VISIBLE);
        } else {
            newLabel.setVisibility(GONE);
        }

        icon.setImageResource(item.getImageResource());
    }

    public void onDestroy() {
        if (!TextUtils.isEmpty(notificationKey)) {
            notificationBadgeManager.deleteObserver(notificationKey, counter);
        }
    }
}
