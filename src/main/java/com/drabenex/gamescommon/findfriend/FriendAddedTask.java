package com.drabenex.gamescommon.findfriend;

/**
 * Runs the list's own handling of an added friend on the UI thread.
 */
class FriendAddedTask implements Runnable {

    final FriendsListFragment_ fragment;
    final Long id;

    FriendAddedTask(FriendsListFragment_ fragment, Long id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void run() {
        FriendsListFragment_.callSuperOnFriendAdded(fragment, id);
    }
}
