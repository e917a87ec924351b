/*
 * Carries one page number from the fragment's requestChannels to loadChannels on a background
 * thread. On success it passes the total count and the page's channels to the fragment; on error
 * it passes null channels. In both cases it lowers the loading flag, so the next page can be
 * requested.
 */
package com.drabenex.kingdoms.ui.social;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Loads one page of a channel list for the fragment.
 */
class UserChannelsLoadTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, ChannelsListDto> {

    final UserChannelsListFragment fragment;
    final int page;

    UserChannelsLoadTask(UserChannelsListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public ChannelsListDto doInBackground() throws Exception {
        return fragment.loadChannels(page);
    }

    @Override
    protected void onSuccess(FragmentActivity activity, ChannelsListDto channelsListDto) {
        super.onSuccess(activity, channelsListDto);
        // The total is set before the channels, so the fragment has it when the new page arrives.
        fragment.setTotalEntries(channelsListDto.getTotalEntries());
        fragment.setChannels(channelsListDto.getList());
        fragment.updateLoadingState(false);
    }

    @Override
    protected void onError(FragmentActivity activity, Exception e) {
        super.onError(activity, e);
        // The failed page is not retried; it will only be requested again once the fragment asks
        // for it.
        fragment.updateLoadingState(false);
        fragment.setChannels(null);
    }
}
