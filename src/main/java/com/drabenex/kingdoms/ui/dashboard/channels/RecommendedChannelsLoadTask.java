/*
 * Fetches the page of recommended channels fixed at construction through the fragment's data
 * source. On success it records the total entries, may schedule the first tutorial, hands the list
 * to the fragment and ends loading. On error it ends loading and passes null to setChannels.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class RecommendedChannelsLoadTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, ChannelsListDto> {

    final ChannelsListRecommendedFragment fragment;
    final int page;

    RecommendedChannelsLoadTask(ChannelsListRecommendedFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public ChannelsListDto doInBackground() throws Exception {
        return fragment.dataSource.getRecommendedChannels(page);
    }

    @Override
    protected void onSuccess(FragmentActivity fragmentActivity, ChannelsListDto channelsListDto) {
        super.onSuccess(fragmentActivity, channelsListDto);

        fragment.setTotalEntries(channelsListDto.getTotalEntries());
        // The tutorial is scheduled only from page 1, and before setChannels runs, so loading
        // later pages never schedules it again.
        if (page == 1 && fragment.tutorialManager.shouldShowFirstTutorial(2)) {
            fragment.scheduleFirstTutorial();
        }

        fragment.setChannels(channelsListDto.getList());
        fragment.updateLoadingState(false);
    }

    @Override
    protected void onError(FragmentActivity fragmentActivity, Exception e) {
        super.onError(fragmentActivity, e);

        fragment.updateLoadingState(false);
        fragment.setChannels(null);
    }
}
