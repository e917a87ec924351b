/*
 * Builds the menu for the row the RecyclerView reports in its menu info. Both menu items use the
 * fragment as their click listener, and the fragment tells them apart by item id.
 */
package com.drabenex.gamescommon.user.list;

import android.view.ContextMenu;
import android.view.View;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.view.EmptyRecyclerView;

/**
 * The long-press menu of a user row: follow, or unfollow. Section rows have no menu.
 */
class ContextMenuCreator implements View.OnCreateContextMenuListener {

    final BaseUserListFragment fragment;

    ContextMenuCreator(BaseUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        EmptyRecyclerView.RecyclerContextMenuInfo info = (EmptyRecyclerView.RecyclerContextMenuInfo) menuInfo;
        // Returns without adding anything when there is no info, the position is outside the
        // adapter, or the item at that position is not a user row; a section row is one such case.
        if (info == null || info.position < 0 || info.position >= fragment.adapter.getItemCount()
                || !(fragment.adapter.getItem(info.position) instanceof UserListItemUser)) {
            return;
        }
        UserListItemUser item = (UserListItemUser) fragment.adapter.getItem(info.position);
        menu.setHeaderTitle(item.getUserDto().getName());
        // Order values 0 and 1 keep add above remove.
        menu.add(0, R.id.add_friend, 0, R.string.add_friend).setOnMenuItemClickListener(fragment);
        menu.add(0, R.id.remove_friend, 1, R.string.remove_friend).setOnMenuItemClickListener(fragment);
    }
}
