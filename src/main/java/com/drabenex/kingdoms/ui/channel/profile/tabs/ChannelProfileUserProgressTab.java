package com.drabenex.kingdoms.ui.channel.profile.tabs;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelUserProgressDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabLoadingItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileUserProgressItem;

import org.androidannotations.annotations.EFragment;

/**
 * The ranking tab with the user's own progress in the channel on top: the next book to reach (or
 * the max level) above the weekly ranking.
 */
@EFragment(R.layout.channel_profile_ranking_fragment)
public class ChannelProfileUserProgressTab extends ChannelProfileRankingTab {

    public static ChannelProfileUserProgressTab newFragment(ChannelDto channel, Language language, Country country) {
        return ChannelProfileUserProgressTab_.builder().mChannel(channel).mLanguage(language).mCountry(country).build();
    }

    @Override
    protected void loadRanking() {
        new WeeklyRankingTask(this).execute(getActivity());
    }

    /**
     * A loading row stands where the progress goes until it has been read.
     */
    void addUserProgressItems() {
        mItems.add(new ChannelProfileTabLoadingItem());
        new UserProgressLoadTask(this, new UserProgressCallbacks(this)).execute(getActivity());
    }

    void hideLoading() {
        if (mAdapter.hasLoadingItem()) {
            mAdapter.removeLoadingItem();
        }
    }

    void removeProgressItem() {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (mItems.get(i) instanceof ChannelProfileUserProgressItem) {
                mItems.remove(i);
                mAdapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * Told the user's progress in the channel once it has been read.
     */
    interface UserProgressListener {
        void showUserProgress(@NonNull ChannelUserProgressDto userProgressDto);
    }
}
