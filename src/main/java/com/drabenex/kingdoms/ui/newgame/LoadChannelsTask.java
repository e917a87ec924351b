package com.drabenex.kingdoms.ui.newgame;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.tools.taskv2.ManagedAsyncTask;

import java.util.List;

/**
 * Loads the followed and recommended channels of the selected language off the main thread and
 * hands them to the callback.
 */
class LoadChannelsTask extends ManagedAsyncTask<FragmentActivity, List<ChannelDto>> {

    final NewGameModel model;
    final ChannelsCallback callback;

    LoadChannelsTask(NewGameModel model, ChannelsCallback callback) {
        super();
        this.model = model;
        this.callback = callback;
    }

    @Override
    public Object doInBackground() throws Exception {
        return model.getFollowedAndRecommendedChannels();
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, List<ChannelDto> channels) {
        callback.onChannelsRankingRetrieved(channels);
    }
}
