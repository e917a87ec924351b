package com.drabenex.gamescommon.findfriend;

/**
 * Runs the list's own handling of a removed friend on the UI thread.
 */
class FriendRemovedTask implements Runnable {

    final FriendsListFragment_ fragment;
    final Long id;

    FriendRemovedTask(FriendsListFragment_ fragment, Long id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void run() {
        FriendsListFragment_.callSuperOnFriendRemoved(fragment, id);
    }
}
