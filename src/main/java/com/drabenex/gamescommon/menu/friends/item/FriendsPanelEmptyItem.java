/*
 * Builds a message view saying the list is empty, or refills a recycled one, for the type and
 * section it was given.
 */
package com.drabenex.gamescommon.menu.friends.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.view.FriendsPanelMessageView;
import com.drabenex.gamescommon.menu.friends.view.FriendsPanelMessageView_;

/**
 * The row a list shows when it has no users.
 */
public class FriendsPanelEmptyItem extends FriendsPanelItem {

    public FriendsPanelEmptyItem(FriendsPanelItemType type, FriendsPanelSection section) {
        super(type, section);
    }

    @Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        FriendsPanelMessageView view;
        if (convertView == null) {
            view = FriendsPanelMessageView_.build(context);
        } else {
            // The cast has no check, so any convertView handed over must be a
            // FriendsPanelMessageView.
            view = (FriendsPanelMessageView) convertView;
        }
        // Set on every call, since a recycled view may carry text from an earlier use.
        view.setMessage(R.string.friends_list_empty);
        return view;
    }
}
