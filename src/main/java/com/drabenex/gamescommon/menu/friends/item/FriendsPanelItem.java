package com.drabenex.gamescommon.menu.friends.item;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;

/**
 * One row of a friends list: its kind, the section it belongs to, and the view that shows it.
 */
public abstract class FriendsPanelItem {

    private final FriendsPanelItemType type;
    private final FriendsPanelSection section;

    public FriendsPanelItem(FriendsPanelItemType type, FriendsPanelSection section) {
        this.type = type;
        this.section = section;
    }

    public FriendsPanelItemType getType() {
        return type;
    }

    public FriendsPanelSection getSection() {
        return section;
    }

    /**
     * The row's view: convertView filled again when the adapter hands one over, else a new one.
     */
    public abstract View getView(Context context, View convertView, BaseAdapter adapter);
}
