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

    /**
     * The server's answer can come after the list has gone (a friend picked meanwhile): then there
     * is no list to refresh.
     */
    @Override
    public void run() {
        if (fragment.isAdded()) {
            FriendsListFragment_.callSuperOnFriendRemoved(fragment, id);
        }
    }
}
