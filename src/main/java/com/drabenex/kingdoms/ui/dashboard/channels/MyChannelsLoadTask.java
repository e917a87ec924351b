/*
 * Loads the page of the user's own channels given by the fragment's page field. On success it
 * stores the total entry count, hands the list to the fragment and clears its loading flag; on
 * error it clears the flag after the base handling.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class MyChannelsLoadTask extends AuthDialogErrorManagedAsyncTask<MyChannelsListFragment, ChannelsListDto> {

    final MyChannelsListFragment fragment;

    MyChannelsLoadTask(MyChannelsListFragment fragment, String color) {
        super(color);
        this.fragment = fragment;
    }

    @Override
    public ChannelsListDto doInBackground() throws Exception {
        return fragment.dataSource.getMyChannels(fragment.page);
    }

    @Override
    protected void onSuccess(MyChannelsListFragment myChannelsListFragment, ChannelsListDto channelsListDto) {
        super.onSuccess(myChannelsListFragment, channelsListDto);

        fragment.totalCount = channelsListDto.getTotalEntries();

        myChannelsListFragment.setChannels(channelsListDto.getList());
        // loading is cleared only after setChannels has run, so it stays true while the new list
        // is applied.
        fragment.loading = false;
    }

    @Override
    protected void onError(MyChannelsListFragment fragment, Exception e) {
        super.onError(fragment, e);
        this.fragment.loading = false;
    }
}
