/*
 * Chooses one of three friend requests from the fragment's ids, then on success replaces the
 * fragment's users, rebuilds the followed section and redraws the list. The fragment's loading
 * state is cleared on both success and exception.
 */
package com.drabenex.kingdoms.ui.social;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.user.list.UserListItemSection;
import com.drabenex.kingdoms.R;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Loads the friend list the fragment shows: the friends following its channel, the friends it
 * shares with the other user, or else the player's own friends.
 */
class LoadUsersTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, UserListDTO> {

    final UserFriendListFragment fragment;

    LoadUsersTask(UserFriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground() throws Exception {
        // Zero means unset for both ids, and a nonzero channel id takes precedence: with channelId
        // 5 and otherUserId 9, the channel's following friends are loaded.
        if (fragment.channelId != 0) {
            return fragment.socialDatasource.getFriendsFollowing(fragment.channelId);
        } else if (fragment.otherUserId != 0) {
            return fragment.socialDatasource.getMutualFriends(fragment.otherUserId);
        } else {
            return fragment.commonDataSource.getFavorites();
        }
    }

    @Override
    protected void onSuccess(FragmentActivity activity, UserListDTO result) {
        super.onSuccess(activity, result);
        // The list is cleared first, so a null result or null list leaves it empty rather than
        // keeping the previous load.
        fragment.users.clear();
        if (result != null && result.getList() != null) {
            fragment.users.addAll(result.getList());
        }
        fragment.populateSection(fragment.users, fragment.followedItems, UserListItemSection.Section.FOLLOWED);
        fragment.setLoading(false);
        // The fragment's view must exist here, since findViewById is called on it directly.
        RecyclerView list = fragment.getView().findViewById(R.id.friend_list);
        list.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onException(FragmentActivity activity, Exception exception) {
        super.onException(activity, exception);
        // On failure the users from the previous load stay in place; only the loading state is
        // reset.
        fragment.setLoading(false);
    }
}
