/*
 * Reads the user's progress in the tab's channel in doInBackground, using the tab's data source
 * and the channel's id, then hands the result to the listener or, when it is null or the read
 * throws, has the tab drop its loading row; the tab's data source and channel must be set before
 * execute is called.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.ChannelUserProgressDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Reads the user's progress in the tab's channel and hands it to the listener; on failure the
 * loading row goes.
 */
class UserProgressLoadTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, ChannelUserProgressDto> {

    /**
     * The tab supplies the data read in the background and the hideLoading called when nothing can
     * be shown.
     */
    final ChannelProfileUserProgressTab tab;
    final ChannelProfileUserProgressTab.UserProgressListener listener;

    UserProgressLoadTask(ChannelProfileUserProgressTab tab, ChannelProfileUserProgressTab.UserProgressListener listener) {
        this.tab = tab;
        this.listener = listener;
    }

    @Override
    public ChannelUserProgressDto doInBackground() {
        return tab.mDataSource.getChannelUserProgress(tab.mChannel.getId());
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, ChannelUserProgressDto result) {
        super.onPostExecute(activity, result);
        // A null result has nothing to show, so only the loading row is removed instead of being
        // left in place of the progress.
        if (result != null) {
            listener.showUserProgress(result);
        } else {
            tab.hideLoading();
        }
    }

    @Override
    protected void onException(FragmentActivity activity, Exception exception) {
        // The parent handles the error first; removing the row afterwards leaves the list without
        // its placeholder.
        super.onException(activity, exception);
        tab.hideLoading();
    }
}
