/*
 * Sends the follow request in doInBackground, which returns no result; after it succeeds, only the
 * channel's row in the search fragment's adapter is refreshed, found by its position.
 */
package com.drabenex.kingdoms.ui.newgame;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemChannel;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Follows the channel, so it becomes one of the user's favourites; its row is redrawn.
 */
class FavouriteChannelTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

    final NewGameChannelSearchFragment fragment;
    final ChannelListItemChannel channel;
    /**
     * The row index in fragment.adapter; a negative value means there is no row to refresh.
     */
    final int position;

    FavouriteChannelTask(NewGameChannelSearchFragment fragment, ChannelListItemChannel channel, int position) {
        super();
        this.fragment = fragment;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public Object doInBackground() throws Exception {
        // Only the channel's id is sent; the channel object itself is not changed here.
        fragment.canalesDataSource.addFollower(channel.getChannelDto().getId());
        return null;
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, Void result) {
        super.onPostExecute(activity, result);
        // With a negative position the follow is still sent, but nothing is redrawn.
        if (position >= 0) {
            fragment.adapter.notifyItemChanged(position);
        }
    }
}
