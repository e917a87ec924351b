/*
 * Fetches the chosen channel by its id in the background. It then passes the result to the host
 * activity's onChannelSelected with true, and falls back to the list item's own channel when the
 * fetch returns null.
 */
package com.drabenex.kingdoms.ui.newgame;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemChannel;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Reads the chosen channel in full and hands it to the new-game screen as its channel.
 */
class SelectChannelTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, ChannelDto> {

    final NewGameChannelSearchFragment fragment;
    final ChannelListItemChannel channel;
    final int position;

    SelectChannelTask(NewGameChannelSearchFragment fragment, ChannelListItemChannel channel, int position) {
        super();
        this.fragment = fragment;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public Object doInBackground() throws Exception {
        // Only the id is read from the list item; the full channel comes from the data source.
        return fragment.canalesDataSource.getChannel(channel.getChannelDto().getId());
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, ChannelDto selected) {
        super.onPostExecute(activity, selected);
        // The host is checked before the cast, so an activity that does not implement
        // NewGameFragment.Callbacks gets nothing and no ClassCastException is thrown.
        if (activity instanceof NewGameFragment.Callbacks) {
            ((NewGameFragment.Callbacks) activity).onChannelSelected(selected != null ? selected : channel.getChannelDto(), true);
        }
    }
}
