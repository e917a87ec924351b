/*
 * Loads the user's favorites from the manager's common data source in the background and stores
 * them in the FriendsManager as its friend list. On success the result goes through
 * FriendsManager.callMarkAsFavorites, the cache is marked updated, and the list is persisted under
 * "friend_list" and handed to the listener. Success and failure both then start the Facebook
 * friends fetch with refresh true and clear fetchingFacebook, in that order.
 */
package com.drabenex.gamescommon.findfriend;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Logger;

class DrabenexFriendsLoadTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, UserListDTO> {

    final FriendsManager manager;
    final FriendsManager.IFriendListListener listener;

    DrabenexFriendsLoadTask(FriendsManager manager, FriendsManager.IFriendListListener listener) {

        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public Object doInBackground() {
        return manager.commonDataSource.getFavorites();
    }

    @Override
    protected void onSuccess(FragmentActivity activity, UserListDTO result) {
        Logger.d("FriendsManager", "Getting Drabenex Friends");
        manager.friendList = FriendsManager.callMarkAsFavorites(manager, result);
        manager.markCacheUpdated();
        manager.dtoPersistenceManager.persistDto("friend_list", manager.friendList);
        listener.onFriendListReceived(manager.friendList);


        manager.fireGetFacebookFriends(activity, listener, true);
        manager.fetchingFacebook = false;
    }

    @Override
    protected void onException(FragmentActivity activity, Exception exception) {
        super.onException(activity, exception);
        Logger.e("FriendsManager", "Exception Getting Drabenex Friends");
        // On failure the list is built from null instead, so the manager still gets a value. That
        // list is not persisted or sent to the listener here, and the cache is not marked updated.
        manager.friendList = FriendsManager.callMarkAsFavorites(manager, null);

        manager.fireGetFacebookFriends(activity, listener, true);
        manager.fetchingFacebook = false;
    }
}
