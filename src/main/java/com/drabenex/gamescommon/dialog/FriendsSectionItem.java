/*
 * Turns a friends panel section into a list row of type SECTION and reuses the adapter's recycled
 * view when one is given.
 */
package com.drabenex.gamescommon.dialog;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.findfriend.UserSectionView;
import com.drabenex.gamescommon.findfriend.UserSectionView_;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemType;

/**
 * The header row of a section of a friends list.
 */
public class FriendsSectionItem extends FriendsPanelItem {

    public FriendsSectionItem(FriendsPanelSection section) {
        super(FriendsPanelItemType.SECTION, section);
    }

    @Override
    public View getView(Context context, View convertView, BaseAdapter adapter) {
        UserSectionView view;
        // A recycled convertView is cast straight to UserSectionView, so the adapter must hand
        // back only views that this item created, or the cast fails. In both branches the row is
        // filled from the section again.
        if (convertView == null) {
            view = UserSectionView_.build(context);
        } else {
            view = (UserSectionView) convertView;
        }
        view.loadData(getSection());
        return view;
    }
}
