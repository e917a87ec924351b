/*
 * Fetches the featured channel list for the presenter and pushes the outcome into its view. On
 * success, the view gets the new list with both indicators cleared, and the presenter remembers
 * that list. On failure, the view gets an empty list with the error indicator set.
 */
package com.drabenex.kingdoms.mvp.featured_channels;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class LoadFeaturedChannelsTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, ChannelsListDto> {
    final FeaturedChannelsPresenter presenter;

    LoadFeaturedChannelsTask(FeaturedChannelsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ChannelsListDto doInBackground() throws Exception {
        return presenter.channelsDataSource.getFeaturedChannels();
    }

    @Override
    protected void onPostExecute(FragmentActivity fragmentActivity, ChannelsListDto channelsListDto) {
        super.onPostExecute(fragmentActivity, channelsListDto);
        // This is a reference comparison: the view is updated only when a different list object
        // arrives, so a repeat delivery of the same instance changes nothing.
        if (presenter.featuredChannels != channelsListDto) {
            presenter.view.setFeaturedChannels(channelsListDto);
            presenter.view.setFeaturedErrorIndicator(false);
            presenter.view.setFeaturedProgressIndicator(false);
            presenter.view.notifyChangesToFeaturedChannelsView();
            presenter.featuredChannels = channelsListDto;
        }
    }

    @Override
    protected void onException(FragmentActivity fragmentActivity, Exception e) {
        // Turns off the base task's own error display before delegating; the section shows the
        // failure through its error indicator instead.
        super.setShowError(false);
        super.onException(fragmentActivity, e);
        // An empty list replaces what was shown, while presenter.featuredChannels keeps its last
        // value.
        presenter.view.setFeaturedChannels(new ChannelsListDto());
        presenter.view.setFeaturedErrorIndicator(true);
        presenter.view.setFeaturedProgressIndicator(false);
        presenter.view.notifyChangesToFeaturedChannelsView();
    }
}
