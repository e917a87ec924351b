/*
 * The generated subclass injects mDataSource, binds the list and then calls init, which wires the
 * adapter to the shared mItems list and starts the first refreshData. Each refresh replaces the
 * rows with a single loading item and hands the loading to a RankingLoadTask. Row taps reach the
 * host through mCallbacks.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileRankingAdapter;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabLoadingItem;
import com.drabenex.kingdoms.views.ChannelRankingItemView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel's weekly ranking in the language and country shown: a header, the time left for
 * this week's ranking and one row per ranked player; a tap on a player opens their profile.
 */
@EFragment(R.layout.channel_profile_ranking_fragment)
public class ChannelProfileRankingTab extends ChannelProfileBaseTab<ChannelProfileRankingTab.Callbacks>
        implements ChannelRankingItemView.Listener {

    @Bean
    protected CanalesDataSource mDataSource;

    @ViewById(R.id.list)
    protected RecyclerView mRecyclerView;

    /**
     * Owned by the fragment and handed to the adapter in init, so it is changed in place, and the
     * adapter must be notified after any change.
     */
    protected final List<ChannelProfileTabItem> mItems = new ArrayList<>();
    protected ChannelProfileRankingAdapter mAdapter;

    public static ChannelProfileRankingTab newFragment(ChannelDto channel, Language language, Country country) {
        return ChannelProfileRankingTab_.builder().mChannel(channel).mLanguage(language).mCountry(country).build();
    }

    @AfterViews
    protected void init() {
        // The counter rows count down the time left until this week's ranking expires.
        mAdapter = new ChannelProfileRankingAdapter(mDataSource.getAppConfig().getWeeklyRankingExpiration());
        mAdapter.setChannelRankingItemViewListener(this);
        mAdapter.setItems(mItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        refreshData();
    }

    @Override
    protected void refreshData() {
        // Clearing first and then adding one loading item means a refresh always starts from
        // exactly one row, whatever was shown before. notifyDataSetChanged is needed because the
        // adapter holds this same list.
        clearItems();
        mItems.add(new ChannelProfileTabLoadingItem());
        mAdapter.notifyDataSetChanged();
        loadRanking();
    }

    protected void loadRanking() {
        new RankingLoadTask(this).execute(getActivity());
    }

    /**
     * Empties the shared list without notifying the adapter; callers notify after adding their
     * rows, as refreshData does.
     */
    void clearItems() {
        mItems.clear();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new RankingTabCallbacks(this);
    }

    @Override
    public void onUserClicked(UserDTO user) {
        mCallbacks.onRankedUserProfileOpenRanking(user);
    }

    @Override
    public void onPlay(UserDTO user) {
        // Ranking rows of this tab have no menu to play from.
    }

    @Override
    public void onGoToUnlockBook() {
        mCallbacks.onGoToUnlockBook();
    }

    /**
     * Implemented by the host: a tapped ranked user opens their profile, and the unlock-book
     * request goes to the host unchanged.
     */
    public interface Callbacks {
        void onRankedUserProfileOpenRanking(UserDTO user);

        void onGoToUnlockBook();
    }
}
