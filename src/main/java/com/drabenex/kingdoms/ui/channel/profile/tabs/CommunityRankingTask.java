/*
 * Background task that loads a channel's community ranking and splices it into the community tab's
 * adapter as the community section, placed after the tab's main items. doInBackground queries by
 * channel id. onPostExecute removes the previous community rows, rebuilds them and reports the
 * inserted range. onException swaps them for a single empty placeholder and refreshes the whole
 * adapter.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.RankingItemDto;
import com.drabenex.kingdoms.dto.RankingListDto;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabEmptyRankingItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabRankingItem;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class CommunityRankingTask
        extends AuthDialogErrorManagedAsyncTask<FragmentActivity, RankingListDto> {
    final ChannelProfileCommunityTab tab;

    CommunityRankingTask(ChannelProfileCommunityTab tab) {
        this.tab = tab;
    }

    @Override
    public RankingListDto doInBackground() {
        return tab.mDataSource.getCommunityChannelRanking(tab.mChannel.getId());
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, RankingListDto result) {
        super.onPostExecute(activity, result);
        // The old size is captured before clearing so the removed range can be reported; both
        // ranges start at mItems.size(), where the community rows follow the main items.
        final int itemsDeleted = tab.mCommunityItems.size();
        tab.mCommunityItems.clear();
        tab.mAdapter.notifyItemRangeRemoved(tab.mItems.size(), itemsDeleted);

        if (result != null && result.getResult() != null && !result.getResult().isEmpty()) {
            for (RankingItemDto rankingItem : result.getResult()) {
                // Only the first ranking row carries the COMMUNITY header; three results give
                // COMMUNITY, NONE, NONE.
                ChannelProfileTabRankingItem.HeaderType headerType = ChannelProfileTabRankingItem.HeaderType.NONE;
                if (tab.mCommunityItems.isEmpty()) {
                    headerType = ChannelProfileTabRankingItem.HeaderType.COMMUNITY;
                }
                tab.mCommunityItems.add(new ChannelProfileTabRankingItem(rankingItem, headerType, true, true));
            }
        } else {
            // A null result, a null list or an empty list each yield one placeholder row, so the
            // section always ends with at least one item.
            tab.mCommunityItems.add(new ChannelProfileTabEmptyRankingItem(ChannelProfileTabEmptyRankingItem.Type.COMMUNITY));
        }

        tab.mAdapter.notifyItemRangeInserted(tab.mItems.size(), tab.mCommunityItems.size());
    }

    @Override
    protected void onException(FragmentActivity activity, Exception exception) {
        super.onException(activity, exception);
        tab.mCommunityItems.clear();
        tab.mCommunityItems.add(new ChannelProfileTabEmptyRankingItem(ChannelProfileTabEmptyRankingItem.Type.COMMUNITY));
        tab.mAdapter.notifyDataSetChanged();
    }
}
