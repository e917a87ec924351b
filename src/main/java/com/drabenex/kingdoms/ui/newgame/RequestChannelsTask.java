/*
 * Fetches the followed channels off the main thread through the fragment's data source. It then
 * rebuilds the fragment's favourite items and hands the fragment's combined list to its adapter.
 */
package com.drabenex.kingdoms.ui.newgame;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Loads the channels the user follows in the screen's language; they are listed first, as
 * favourites.
 */
class RequestChannelsTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, ChannelsListDto> {

    final NewGameChannelSearchFragment fragment;

    RequestChannelsTask(NewGameChannelSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.canalesDataSource.getFollowedChannels(fragment.language);
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, ChannelsListDto followed) {
        super.onPostExecute(activity, followed);
        // Favourites are cleared first, so a null or list-less result leaves no old favourites on
        // screen.
        fragment.favouriteItems.clear();
        if (followed != null && followed.getList() != null) {
            fragment.favouriteItems.addAll(fragment.toFavouriteItems(followed.getList()));
        }
        fragment.adapter.setChannels(fragment.combinedItems);
        // Loading ends whatever the result, even an empty one.
        fragment.setLoading(false);
    }
}
