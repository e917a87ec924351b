/*
 * Background task that loads a channel's weekly ranking, filtered by the tab's language and
 * country, and rebuilds the ranking tab's item list from it. doInBackground runs the data source
 * query. onPostExecute resets the list and fills it with a header, a counter row and one row per
 * entry, or else with a single empty placeholder. onException falls back to that placeholder. Both
 * paths end with a full adapter refresh.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.RankingItemDto;
import com.drabenex.kingdoms.dto.RankingListDto;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileRankingCounterItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabEmptyRankingItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabHeaderItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabRankingItem;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class RankingLoadTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, RankingListDto> {
    final ChannelProfileRankingTab tab;

    RankingLoadTask(ChannelProfileRankingTab tab) {
        this.tab = tab;
    }

    @Override
    public RankingListDto doInBackground() {
        return tab.mDataSource.getChannelWeeklyRanking(tab.mChannel.getId(), tab.mLanguage,
                tab.mCountry);
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, RankingListDto result) {
        super.onPostExecute(activity, result);
        tab.clearItems();
        // A null result, a null list and an empty list all fall through to the channel
        // placeholder.
        if (result != null && result.getResult() != null && !result.getResult().isEmpty()) {
            tab.mItems.add(new ChannelProfileTabHeaderItem(
                    ChannelProfileTabHeaderItem.HeaderType.WEEKLY_RANKING));
            tab.mItems.add(new ChannelProfileRankingCounterItem());
            for (RankingItemDto rankingItem : result.getResult()) {
                // The size check marks the first ranking row: after the header and counter the
                // list holds two items, so the first entry gets CORRECT_ANSWERS, and later
                // entries, at sizes 3, 4 and on, get NONE.
                tab.mItems.add(new ChannelProfileTabRankingItem(
                        rankingItem,
                        tab.mItems.size() == 2 ? ChannelProfileTabRankingItem.HeaderType.CORRECT_ANSWERS
                                : ChannelProfileTabRankingItem.HeaderType.NONE,
                        false,
                        false));
            }
        } else {
            tab.mItems.add(new ChannelProfileTabEmptyRankingItem(ChannelProfileTabEmptyRankingItem.Type.CHANNEL));
        }
        tab.mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onException(FragmentActivity activity, Exception exception) {
        super.onException(activity, exception);
        tab.mItems.clear();
        tab.mItems.add(new ChannelProfileTabEmptyRankingItem(ChannelProfileTabEmptyRankingItem.Type.CHANNEL));
        tab.mAdapter.notifyDataSetChanged();
    }
}
