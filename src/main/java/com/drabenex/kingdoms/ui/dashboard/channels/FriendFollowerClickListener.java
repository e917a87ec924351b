/*
 * Forwards a click on a follower row to the adapter's callback, passing the user bound at
 * construction. The callback is read from the holder's adapter when the click happens, and the
 * click is ignored when that callback is null.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.view.View;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

class FriendFollowerClickListener implements View.OnClickListener {

    final FriendsFollowingListAdapter.FollowerViewHolder holder;
    final UserDTO dto;

    FriendFollowerClickListener(FriendsFollowingListAdapter.FollowerViewHolder holder, UserDTO dto) {
        this.holder = holder;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        FriendsFollowingListAdapter.IFriendsFollowingListCallback callback = holder.adapter.callback;
        if (null != callback) {
            callback.onItemClick(dto);
        }
    }
}
