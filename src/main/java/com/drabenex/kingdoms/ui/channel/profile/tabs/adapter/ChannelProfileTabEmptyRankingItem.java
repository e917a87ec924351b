/*
 * Row shown when there is no ranking to list; the empty-ranking holder looks up its message
 * through the Type the row carries.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import androidx.annotation.StringRes;

import com.drabenex.kingdoms.R;

public class ChannelProfileTabEmptyRankingItem extends ChannelProfileTabItem {

    private final Type type;

    public ChannelProfileTabEmptyRankingItem(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return R.id.channel_profile_empty_ranking_type;
    }

    /**
     * Each constant maps to the string resource that the empty-ranking holder displays;
     * WeeklyRankingTask uses CHANNEL.
     */
    public enum Type {
        COMMUNITY(R.string.no_users_ranking),
        CHANNEL(R.string.ranking_no_users);

        private final int textResId;

        Type(@StringRes int textResId) {
            this.textResId = textResId;
        }

        public int getTextResId() {
            return textResId;
        }
    }
}
