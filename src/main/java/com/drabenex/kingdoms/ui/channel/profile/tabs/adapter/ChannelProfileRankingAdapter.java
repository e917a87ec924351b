/*
 * Serves the tabs that show rankings, adding holders for ranking rows, user progress rows (normal
 * and max level), a loading row, an empty-ranking message and a counter row to the base tab
 * adapter. It tracks whether a loading holder has been created so that callers can remove the
 * loading row once more data arrives. Each counter view receives the counter start given to the
 * constructor when it binds. Ranking views and user progress views share the ranking listener.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.ChannelProfileRankingCounterItemView;
import com.drabenex.kingdoms.views.ChannelProfileRankingCounterItemView_;
import com.drabenex.kingdoms.views.ChannelProfileUserProgressItemMaxLevelView_;
import com.drabenex.kingdoms.views.ChannelProfileUserProgressItemView;
import com.drabenex.kingdoms.views.ChannelProfileUserProgressItemView_;
import com.drabenex.kingdoms.views.ChannelRankingItemView;
import com.drabenex.kingdoms.views.ChannelRankingItemView_;

public class ChannelProfileRankingAdapter extends ChannelProfileTabAdapter {

    /**
     * Set when a loading holder is created and cleared when removeLoadingItem removes a loading
     * row; it reflects holder creation, not only whether a loading item is in the list.
     */
    private boolean loadingShown;
    /**
     * Value given to every counter view on bind; the community adapter passes 0.
     */
    long counterStart = 0l;

    protected ChannelRankingItemView.Listener rankingListener;

    public ChannelProfileRankingAdapter(long counterStart) {
        this.counterStart = counterStart;
    }

    public boolean hasLoadingItem() {
        return loadingShown;
    }

    public void removeLoadingItem() {
        // The loop condition checks loadingShown, so the loop stops after the first loading row it
        // removes. For example, items [rank, rank, loading] lose index 2 and the loop ends. If no
        // loading holder was ever created, nothing is removed even when a loading item sits in the
        // list.
        for (int i = 0; i < items.size() && loadingShown; i++) {
            if(isLoadingType(getItemViewType(i))) {
                items.remove(i);
                // A per-row removal notice lets RecyclerView update just that position instead of
                // the whole list.
                notifyItemRemoved(i);
                loadingShown = false;
            }
        }
    }

    public void setChannelRankingItemViewListener(ChannelRankingItemView.Listener rankingListener) {
        this.rankingListener = rankingListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.id.channel_profile_ranking_item_type:
                return new RankingViewHolder(ChannelRankingItemView_.build(parent.getContext()));
            case R.id.channel_profile_user_progress_item_type:
                return new UserProgressViewHolder(ChannelProfileUserProgressItemView_.build(parent.getContext()));
            case R.id.channel_profile_user_progress_max_level_item_type:
                return new UserProgressViewHolder(ChannelProfileUserProgressItemMaxLevelView_.build(parent.getContext()));
            case R.id.channel_profile_loading_type:
                // The base adapter also handles the loading type, but this case catches it first
                // so that the flag gets set once RecyclerView actually creates a loading holder.
                loadingShown = true;
                return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
            case R.id.channel_profile_empty_ranking_type:
                return new EmptyRankingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_ranking_item, parent, false));
            case R.id.channel_profile_ranking_counter_item_type:
                return new RankingCounterViewHolder(ChannelProfileRankingCounterItemView_.build(parent.getContext()));
        }
        // Header and separator types fall through to the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    private boolean isLoadingType(int type){
        return (type == R.id.channel_profile_loading_type);
    }

    protected class RankingViewHolder extends BaseViewHolder<ChannelProfileTabRankingItem> {

        final ChannelRankingItemView rankingView;

        public RankingViewHolder(ChannelRankingItemView rankingView) {
            super(rankingView);
            this.rankingView = rankingView;
        }

        @Override
        public void update(ChannelProfileTabRankingItem item) {
            rankingView.setListener(rankingListener);
            rankingView.setRankingItem(item.getRankingItem());
            // A null header type is treated like NONE and hides the header.
            if (item.getHeaderType() == null || item.getHeaderType() == ChannelProfileTabRankingItem.HeaderType.NONE) {
                rankingView.hideHeader(true);
            } else {
                rankingView.hideHeader(false);
                rankingView.setHeaderText(item.getHeaderType().getTitleResId());
            }
            // Menu and role show only when the item asks for them; WeeklyRankingTask adds its rows
            // with both turned off.
            rankingView.hideMenu(!item.hasMenu());
            rankingView.hideRole(!item.hasRole());
        }
    }

    protected class EmptyRankingViewHolder extends BaseViewHolder<ChannelProfileTabEmptyRankingItem> {

        final TextView emptyText;

        public EmptyRankingViewHolder(View itemView) {
            super(itemView);
            emptyText = (TextView) itemView.findViewById(R.id.empty_text);
        }

        @Override
        public void update(ChannelProfileTabEmptyRankingItem emptyRankingItem) {
            emptyText.setText(emptyRankingItem.getType().getTextResId());
        }
    }

    protected class RankingCounterViewHolder extends BaseViewHolder<ChannelProfileRankingCounterItem> {

        final ChannelProfileRankingCounterItemView counterView;

        public RankingCounterViewHolder(View view) {
            super(view);
            // The cast relies on the view coming from ChannelProfileRankingCounterItemView_.build,
            // as in onCreateViewHolder.
            counterView = (ChannelProfileRankingCounterItemView) view;
        }

        @Override
        public void update(ChannelProfileRankingCounterItem channelProfileRankingCounterItem) {
            counterView.startCounter(counterStart);
        }
    }

    protected class UserProgressViewHolder extends BaseViewHolder<ChannelProfileUserProgressItem> {

        final ChannelProfileUserProgressItemView progressView;

        public UserProgressViewHolder(View view) {
            super(view);
            // Both progress view types are cast to ChannelProfileUserProgressItemView, so the
            // max-level view built in onCreateViewHolder must be an instance of it, or the cast
            // throws.
            this.progressView = (ChannelProfileUserProgressItemView) view;
        }

        @Override
        public void update(ChannelProfileUserProgressItem item) {
            // Progress rows reuse the ranking listener rather than having one of their own.
            progressView.setListener(rankingListener);
            progressView.completeFields(item.getUserProgress());
        }
    }
}
