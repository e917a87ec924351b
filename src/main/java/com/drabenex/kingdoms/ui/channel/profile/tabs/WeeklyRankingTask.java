/*
 * Loads a channel's weekly ranking and rebuilds the progress tab's item list from it.
 * doInBackground reads the channel id, language and country from the shared
 * ChannelProfileUserProgressTab and asks that tab's data source for the ranking. onPostExecute or
 * onException then clears the tab's items, re-adds the user progress rows, appends either the
 * ranking rows or an empty-ranking message, and notifies the tab's adapter. The task changes the
 * tab's mItems and mAdapter directly, so the tab must have both set before the task runs.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.RankingItemDto;
import com.drabenex.kingdoms.dto.RankingListDto;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileRankingCounterItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabEmptyRankingItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabHeaderItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabRankingItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabSeparatorItem;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Holds the tab it fills, and every read and write goes through that tab's fields rather than
 * through copies of them.
 */
class WeeklyRankingTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, RankingListDto> {

    final ChannelProfileUserProgressTab progressTab;

    WeeklyRankingTask(ChannelProfileUserProgressTab progressTab) {
        this.progressTab = progressTab;
    }

    @Override
    public RankingListDto doInBackground() {
        // Channel id, language and country are read when this method runs, so the query uses
        // whatever the tab holds at that moment.
        return progressTab.mDataSource.getChannelWeeklyRanking(progressTab.mChannel.getId(),
                progressTab.mLanguage, progressTab.mCountry);
    }

    // Called with the loaded ranking once the task succeeds
    @Override
    protected void onPostExecute(FragmentActivity activity, RankingListDto result) {
        super.onPostExecute(activity, result);
        // Clearing before re-adding keeps repeated runs from stacking duplicate progress and
        // ranking rows, and the user progress rows always come first.
        progressTab.clearItems();
        progressTab.addUserProgressItems();
        // A null result, a null list and an empty list all take the same path: a separator plus
        // the CHANNEL empty message.
        if (result == null || result.getResult() == null || result.getResult().isEmpty()) {
            progressTab.mItems.add(new ChannelProfileTabSeparatorItem());
            progressTab.mItems.add(new ChannelProfileTabEmptyRankingItem(ChannelProfileTabEmptyRankingItem.Type.CHANNEL));
        } else {
            progressTab.mItems.add(new ChannelProfileTabSeparatorItem());
            progressTab.mItems.add(new ChannelProfileTabHeaderItem(ChannelProfileTabHeaderItem.HeaderType.WEEKLY_RANKING));
            progressTab.mItems.add(new ChannelProfileRankingCounterItem());
            // Records where the first ranking row will land. For example, if addUserProgressItems
            // added two rows, this is 5 (2 plus separator, header and counter), so only the entry
            // added at index 5 gets the column header.
            int firstRankingIndex = progressTab.mItems.size();
            for (RankingItemDto item : result.getResult()) {
                // The first ranking entry gets the CORRECT_ANSWERS header; every other entry
                // gets NONE.
                progressTab.mItems.add(new ChannelProfileTabRankingItem(item,
                        progressTab.mItems.size() == firstRankingIndex ? ChannelProfileTabRankingItem.HeaderType.CORRECT_ANSWERS
                                : ChannelProfileTabRankingItem.HeaderType.NONE,
                        false,
                        false));
            }
        }

        // One full refresh after all the adds, because the whole list was rebuilt rather than
        // edited row by row.
        progressTab.mAdapter.notifyDataSetChanged();
    }

    // Called when loading the ranking fails
    @Override
    protected void onException(FragmentActivity activity, Exception exception) {
        super.onException(activity, exception);
        // On failure the user progress rows are re-added, followed by the separator and the empty
        // message.
        progressTab.clearItems();
        progressTab.addUserProgressItems();
        progressTab.mItems.add(new ChannelProfileTabSeparatorItem());
        progressTab.mItems.add(new ChannelProfileTabEmptyRankingItem(ChannelProfileTabEmptyRankingItem.Type.CHANNEL));
        progressTab.mAdapter.notifyDataSetChanged();
    }
}
