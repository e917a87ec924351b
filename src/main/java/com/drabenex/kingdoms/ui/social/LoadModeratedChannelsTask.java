/*
 * Runs the moderated-channels request on a background thread and, on success, hands the result to
 * the tab, which merges it into its item list.
 */
package com.drabenex.kingdoms.ui.social;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.ModeratedChannelsDTO;
import com.drabenex.tools.taskv2.ManagedAsyncTask;

/**
 * Loads the first page of the channels the user moderates and adds them to the channels tab.
 */
class LoadModeratedChannelsTask extends ManagedAsyncTask<FragmentActivity, ModeratedChannelsDTO> {
    final UserProfileChannelsTab tab;

    LoadModeratedChannelsTask(UserProfileChannelsTab tab) {
        this.tab = tab;
    }

    @Override
    public Object doInBackground() throws Exception {
        // Page 0 asks for the first page, for the id of the profile the tab shows.
        return tab.channelsDataSource.getModeratedChannels(tab.profile.getId(), 0);
    }

    @Override
    protected void onSuccess(FragmentActivity activity, ModeratedChannelsDTO moderatedChannels) {
        super.onSuccess(activity, moderatedChannels);
        // The request can outlive the tab, so the result is dropped when the tab is no longer
        // added to an activity.
        if (tab.isAdded()) {
            tab.addModeratedChannels(tab.items, moderatedChannels);
        }
    }
}
