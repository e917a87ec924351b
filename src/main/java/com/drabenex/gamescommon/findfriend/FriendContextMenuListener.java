package com.drabenex.gamescommon.findfriend;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.profile.friends.FriendsListItem;

/**
 * The long-press menu of a user row: add as friend, or unfriend. The header rows have no menu.
 */
class FriendContextMenuListener implements View.OnCreateContextMenuListener {

    final FriendsListFragment fragment;

    FriendContextMenuListener(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // Positions are two ahead of the adapter's, as in the fragment's item clicks.
        int position = info.position - 2;
        if (position < 0 || position >= fragment.adapter.getCount()) {
            return;
        }
        Object item = fragment.adapter.getItem(position);
        if (!(item instanceof FriendsListItem)) {
            return;
        }
        FriendsListItem friendItem = (FriendsListItem) item;
        menu.setHeaderTitle(friendItem.getFriend().getName());
        menu.add(0, R.id.add_friend, 0, R.string.add_friend).setOnMenuItemClickListener(fragment);
        menu.add(0, R.id.remove_friend, 1, R.string.remove_friend).setOnMenuItemClickListener(fragment);
    }
}
