/*
 * Section title row: the HeaderType it holds supplies the string resource that the base adapter's
 * header holder sets as the title.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import androidx.annotation.StringRes;

import com.drabenex.kingdoms.R;

public class ChannelProfileTabHeaderItem extends ChannelProfileTabItem {

    private final HeaderType type;

    public ChannelProfileTabHeaderItem(HeaderType type) {
        this.type = type;
    }

    public HeaderType getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return R.id.channel_profile_header_item_type;
    }

    /**
     * Each constant binds a title string resource; WeeklyRankingTask puts WEEKLY_RANKING before
     * its ranking rows.
     */
    public enum HeaderType {
        WEEKLY_RANKING(R.string.weekly_ranking),
        RANKING(R.string.player_ranking),
        OWNERS(R.string.owner_info);

        private final int titleResId;

        HeaderType(@StringRes int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }
}
