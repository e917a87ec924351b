package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import androidx.annotation.StringRes;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.RankingItemDto;

/**
 * One ranked player; the header type puts a title above the row, the flags show the row's menu
 * (profile, play) and the player's community role.
 */
public class ChannelProfileTabRankingItem extends ChannelProfileTabItem {

    private final RankingItemDto rankingItem;
    private final HeaderType headerType;
    private final boolean hasMenu;
    private final boolean hasRole;

    public ChannelProfileTabRankingItem(RankingItemDto rankingItem, HeaderType headerType, boolean hasMenu, boolean hasRole) {
        this.rankingItem = rankingItem;
        this.headerType = headerType;
        this.hasMenu = hasMenu;
        this.hasRole = hasRole;
    }

    public RankingItemDto getRankingItem() {
        return rankingItem;
    }

    public HeaderType getHeaderType() {
        return headerType;
    }

    public boolean hasMenu() {
        return hasMenu;
    }

    public boolean hasRole() {
        return hasRole;
    }

    @Override
    public int getItemType() {
        return R.id.channel_profile_ranking_item_type;
    }

    /**
     * NONE shows no header; the others carry the header's title.
     */
    public enum HeaderType {
        NONE(0),
        CORRECT_ANSWERS(R.string.profile_tab_correct_answers),
        COMMUNITY(R.string.profile_tab_community_ranking);

        private final int titleResId;

        HeaderType(@StringRes int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }
}
