/*
 * Fills in the base search screen's hooks for a search across all languages. onAttach gets the
 * data source and managers, and onViewCreated binds the views and calls afterViews; that first
 * load only shows recent searches. Each query starts a SearchTask for page 1, whose result
 * replaces the list only if the text is unchanged. The action button starts a FollowTask, which
 * flips following on the server and then on the item.
 */
package com.drabenex.kingdoms.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.kingdoms.ui.dashboard.channels.BaseChannelListItem;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemChannel;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemSearchSection;
import com.drabenex.kingdoms.ui.dashboard.channels.ChannelListItemSection;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.List;

/**
 * The channel search of the channels tab and of the challenge: the channels searched before, then
 * the channels whose name matches what is typed, in every language. A tap hands the channel to the
 * host activity (Callbacks); the action button follows or unfollows it.
 */
public class ChannelSearchFragment extends BaseChannelSearchFragment {

    public interface Callbacks {
        void onSearchedChannelSelected(ChannelDto channel);
    }

    public static ChannelSearchFragment newFragment() {
        return new ChannelSearchFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These must be set before onViewCreated, because afterViews reads recentlySearchedManager
        // to list recent searches.
        canalesDataSource = CanalesDataSource_.getInstance_(context);
        recentlySearchedManager = CanalesRecentlySearchedChannelsManager_.getInstance_(context);
        analyticsLogger = AnalyticsLogger_.getInstance_(context);
        soundManager = SoundManager_.getInstance_(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingViewSwitcher = view.findViewById(R.id.loading_view_switcher);
        channelsList = view.findViewById(R.id.channels_list);
        emptyViewStub = view.findViewById(R.id.empty_view_stub);
        // The views are bound first because afterViews uses them at once.
        afterViews();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.new_game_channel_select_fragment;
    }

    @Override
    protected boolean allowsRecentSearches() {
        return true;
    }

    @Override
    protected boolean allowsLanguageSearch() {
        return false;
    }

    /**
     * Nothing is searched yet: the recent searches show.
     */
    @Override
    public void requestChannels(int page) {
        // No request is made; the first load only shows recent searches and ends loading.
        setDisplayRecentSearches(true);
        setLoading(false);
    }

    @Override
    protected void search(String query) {
        setLoading(true);
        // Each query gets its own task, and onPostExecute drops the results of earlier ones once
        // the text has moved on.
        new SearchTask(this, query).execute(getActivity());
    }

    @Override
    protected void onQueryChanged(String query) {
        // Recent searches show only while the field is empty.
        setDisplayRecentSearches(query.isEmpty());
    }

    @Override
    protected void onSectionSelected(ChannelListItemSection section) {
    }

    /**
     * The host activity must implement Callbacks, or the cast throws ClassCastException; position
     * is not read.
     */
    @Override
    protected void selectChannel(ChannelListItemChannel channel, int position) {
        ((Callbacks) getActivity()).onSearchedChannelSelected(channel.getChannelDto());
    }

    @Override
    protected void favouriteChannel(ChannelListItemChannel channel, int position) {
        // The list position goes along so that only that row is redrawn once the follow state
        // flips.
        new FollowTask(this, channel.getChannelDto(), position).execute(getActivity());
    }

    @Override
    protected List<BaseChannelListItem> toFavouriteItems(List<ChannelDto> favourites) {
        // Favourites get a header of their own section; an empty list gives no items.
        return filterByLanguage(favourites, ChannelListItemSearchSection.Section.FAVOURITES);
    }

    private static class SearchTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, ChannelsListDto> {

        private final ChannelSearchFragment fragment;
        private final String query;

        SearchTask(ChannelSearchFragment fragment, String query) {
            this.fragment = fragment;
            this.query = query;
        }

        @Override
        public Object doInBackground() throws Exception {
            // Asks for page 1 only, with no language filter.
            return fragment.canalesDataSource.getFilteredChannels(query, 1);
        }

        @Override
        protected void onPostExecute(FragmentActivity activity, ChannelsListDto found) {
            super.onPostExecute(activity, found);
            // Example: a search for ca that returns after the text has become cat is ignored,
            // because ca no longer equals searchText; a null result also leaves the list
            // unchanged.
            if (query.equals(fragment.searchText) && found != null) {
                fragment.adapter.setChannels(fragment.filterByLanguage(found.getList(), ChannelListItemSearchSection.Section.SEARCH_RESULTS));
            }
            // Loading ends in every case, including a stale result.
            fragment.setLoading(false);
        }
    }

    private static class FollowTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

        private final ChannelSearchFragment fragment;
        private final ChannelDto channel;
        private final int position;

        FollowTask(ChannelSearchFragment fragment, ChannelDto channel, int position) {
            this.fragment = fragment;
            this.channel = channel;
            this.position = position;
        }

        @Override
        public Object doInBackground() throws Exception {
            // The local follow state picks the call: a followed channel is unfollowed, otherwise
            // it is followed.
            if (channel.isFollowing()) {
                fragment.canalesDataSource.removeFollower(channel.getId());
            } else {
                fragment.canalesDataSource.addFollower(channel.getId());
            }
            return null;
        }

        @Override
        protected void onPostExecute(FragmentActivity activity, Void result) {
            super.onPostExecute(activity, result);
            // The flag is flipped here, not read from a server reply: after removeFollower, true
            // becomes false.
            channel.setFollowing(!channel.isFollowing());
            // A negative position skips the redraw, but the flag still changes.
            if (position >= 0) {
                fragment.adapter.notifyItemChanged(position);
            }
        }
    }
}
