/*
 * Shows a community channel's tab as one list. A fixed info row about the community comes first,
 * followed by ranking rows that start as a single loading row and are filled by
 * CommunityRankingTask. Two lists back the adapter through a combined view, so the ranking part
 * can be reset without touching the info row. Row taps and info-view links are forwarded to the
 * host's Callbacks, which after detach are the ones from getDummyCallbacks.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.CommunityRoleType;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.tracking.attribute.CommunityChannelsAttributes;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileCommunityTabAdapter;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabCommunityInfoItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabLoadingItem;
import com.drabenex.kingdoms.views.ChannelRankingItemView;
import com.drabenex.kingdoms.views.CommunityTabInfoView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The channel's community: the user's role in it, then the community ranking, whose rows open the
 * player's profile or a game against them.
 */
@EFragment(R.layout.channel_profile_ranking_fragment)
public class ChannelProfileCommunityTab extends ChannelProfileBaseTab<ChannelProfileCommunityTab.Callbacks>
        implements ChannelRankingItemView.Listener, CommunityTabInfoView.Listener {

    @Bean
    protected CanalesDataSource mDataSource;

    @ViewById(R.id.list)
    protected RecyclerView mRecyclerView;

    /**
     * The adapter shows mItems followed by mCommunityItems (the ranking rows).
     */
    protected final List<ChannelProfileTabItem> mItems = new ArrayList<>();
    /**
     * Ranking rows; refreshData resets this list to one loading item before each new load.
     */
    protected final List<ChannelProfileTabItem> mCommunityItems = new ArrayList<>();
    protected ChannelProfileCommunityTabAdapter mAdapter;

    /**
     * A live read-and-remove view over both lists, without copying. An index below mItems.size()
     * hits mItems; any other index hits mCommunityItems at that index minus mItems.size().
     * Example: with 1 info item and 3 ranking items, size is 4 and index 2 is ranking item 1. add
     * is not overridden, so adding through this view throws UnsupportedOperationException.
     */
    private final List<ChannelProfileTabItem> mAllItems = new AbstractList<ChannelProfileTabItem>() {
        @Override
        public ChannelProfileTabItem get(int index) {
            return index < mItems.size() ? mItems.get(index) : mCommunityItems.get(index - mItems.size());
        }

        @Override
        public ChannelProfileTabItem remove(int index) {
            return index < mItems.size() ? mItems.remove(index) : mCommunityItems.remove(index - mItems.size());
        }

        @Override
        public int size() {
            return mItems.size() + mCommunityItems.size();
        }
    };

    /**
     * The values go into the fragment's arguments through the generated builder, so they come back
     * when the fragment is recreated.
     */
    public static ChannelProfileCommunityTab newFragment(ChannelDto channel, Language language, Country country) {
        return ChannelProfileCommunityTab_.builder().mChannel(channel).mLanguage(language).mCountry(country).build();
    }

    @AfterViews
    protected void init() {
        mAdapter = new ChannelProfileCommunityTabAdapter();
        mAdapter.setChannelRankingItemViewListener(this);
        mAdapter.setCommunityInfoViewListener(this);
        mAdapter.setItems(mAllItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The first load starts here because refreshData needs mAdapter, which exists only from
        // this point.
        refreshData();
    }

    @Override
    protected void refreshData() {
        mItems.clear();
        mItems.add(new ChannelProfileTabCommunityInfoItem(mChannel, mLanguage));
        mCommunityItems.clear();
        mCommunityItems.add(new ChannelProfileTabLoadingItem());
        // The list is redrawn with the loading row before the ranking request is made.
        mAdapter.notifyDataSetChanged();
        // A new ranking task starts on every refresh, run with the host activity.
        new CommunityRankingTask(this).execute(getActivity());
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new CommunityTabCallbacks(this);
    }

    @Override
    public void onUserClicked(UserDTO user) {
        mCallbacks.onViewUserProfile(user);
    }

    @Override
    public void onPlay(UserDTO user) {
        // The tab adds its current language and channel, so the game uses the language shown in
        // the tab.
        mCallbacks.onPlay(user, mLanguage, mChannel);
    }

    @Override
    public void onGoToUnlockBook() {
        // Community rows show no progress.
    }

    @Override
    public void onGoToRoleList() {
        // Role, privilege and score links pass only the channel's domain, so mChannel must be
        // non-null when they fire.
        mCallbacks.onGoToRoleList(mChannel.getDomain());
    }

    @Override
    public void onGoToRolePrivileges(CommunityRoleType role) {
        mCallbacks.onGoToRolePermissions(mChannel.getDomain(), role, CommunityChannelsAttributes.Referal.COMMUNITY_TAB);
    }

    @Override
    public void onGoToScoreList() {
        mCallbacks.onGoToScoreList(mChannel.getDomain());
    }

    public interface Callbacks {
        void onViewUserProfile(UserDTO user);

        void onPlay(UserDTO user, Language language, ChannelDto channel);

        void onGoToScoreList(String channelDomain);

        void onGoToRoleList(String channelDomain);

        void onGoToRolePermissions(String channelDomain, CommunityRoleType role,
                CommunityChannelsAttributes.Referal referal);
    }
}
