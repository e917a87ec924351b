/*
 * Panel entry of type SEARCH that holds the typed query. getView builds a
 * FriendsListSearchMoreView through its build factory when nothing is recycled, otherwise reuses
 * convertView, and writes the query into the view on each call.
 */
package com.drabenex.gamescommon.profile.friends;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

public class FriendsListSearchMoreItem extends FriendsPanelItem {

    private String searchText;

    public FriendsListSearchMoreItem(FriendsPanelSection section, String searchText) {
        super(FriendsPanelItemType.SEARCH, section);
        this.searchText = searchText;
    }

    @Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {

        FriendsListSearchMoreView view;
        // A recycled view is cast without a check, so the adapter must hand back only views that
        // were made for SEARCH items.
        if (convertView == null)
            view = FriendsListSearchMoreView_.build(context);
        else
            view = (FriendsListSearchMoreView) convertView;

        view.populateView(searchText);

        return view;
    }
}
