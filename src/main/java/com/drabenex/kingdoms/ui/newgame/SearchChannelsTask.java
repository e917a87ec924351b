/*
 * Runs one channel search for the query through the fragment's data source, asking for page 1 in
 * the fragment's language. It then replaces the fragment's other items with the results under a
 * search-results header and hands the combined list to the adapter.
 */
package com.drabenex.kingdoms.ui.newgame;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemSearchSection;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Searches the channels whose name matches the query in the screen's language; they are listed
 * after the favourites.
 */
class SearchChannelsTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, ChannelsListDto> {

    final NewGameChannelSearchFragment fragment;
    final String query;

    SearchChannelsTask(NewGameChannelSearchFragment fragment, String query) {
        super();
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public Object doInBackground() throws Exception {
        return fragment.canalesDataSource.getFilteredChannelsByLanguage(query, fragment.language, 1);
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, ChannelsListDto found) {
        super.onPostExecute(activity, found);
        // otherItems is cleared even when the search returns nothing, so results of an earlier
        // query do not linger.
        fragment.otherItems.clear();
        if (found != null && found.getList() != null) {
            // filterByLanguage adds no header for an empty list, so an empty result shows no
            // section.
            fragment.otherItems.addAll(fragment.filterByLanguage(found.getList(), ChannelListItemSearchSection.Section.SEARCH_RESULTS));
        }
        fragment.adapter.setChannels(fragment.combinedItems);
        fragment.setLoading(false);
    }
}
