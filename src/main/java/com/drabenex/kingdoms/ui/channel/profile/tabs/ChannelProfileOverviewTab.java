/*
 * Builds the overview tab as one list of rows: a channel info row, a friends-following row, and an
 * owners header with an owner row when the channel has owners to show. refreshData rebuilds these
 * rows from the current channel, language and country when the view is first bound and whenever
 * the tab is updated. Taps on share, social links, followers and the owner's row are forwarded to
 * the host's Callbacks, and the Facebook link goes through FacebookActions.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.user.list.UsersListItemView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileOverviewAdapter;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabFriendsFollowingItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabHeaderItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabOverviewInfoItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileTabOwnerItem;
import com.drabenex.kingdoms.views.ChannelFriendsFollowingView;
import com.drabenex.kingdoms.views.OverviewTabInfoView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel's overview: its description, numbers and social pages, the friends who follow it
 * and, when the channel shows them, its owner.
 */
@EFragment(R.layout.channel_profile_ranking_fragment)
public class ChannelProfileOverviewTab extends ChannelProfileBaseTab<ChannelProfileOverviewTab.Callbacks>
        implements OverviewTabInfoView.Listener, ChannelFriendsFollowingView.Listener, UsersListItemView.Callback {

    @Bean
    protected CanalesDataSource mDataSource;
    @Bean
    protected FacebookActions mFacebookActions;

    @ViewById(R.id.list)
    protected RecyclerView mRecyclerView;

    /**
     * The adapter holds this same list, so refreshData changes it in place and then notifies the
     * adapter.
     */
    protected final List<ChannelProfileTabItem> mItems = new ArrayList<>();
    protected ChannelProfileOverviewAdapter mAdapter;

    /**
     * The values are stored as arguments through the generated builder of the tab's subclass,
     * which reads them back into the fields.
     */
    public static ChannelProfileOverviewTab newFragment(ChannelDto channel, Language language, Country country) {
        return ChannelProfileOverviewTab_.builder().mChannel(channel).mLanguage(language).mCountry(country).build();
    }

    @AfterViews
    protected void init() {
        mAdapter = new ChannelProfileOverviewAdapter();
        mAdapter.setChannelInfoViewListener(this);
        mAdapter.setChannelFriendsFollowingListener(this);
        mAdapter.setOwnerChannelViewListener(this);
        // The adapter and its three listeners are set before the first refreshData, which calls
        // notifyDataSetChanged on mAdapter.
        mAdapter.setItems(mItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        refreshData();
    }

    @Override
    protected void refreshData() {
        mItems.clear();
        mItems.add(new ChannelProfileTabOverviewInfoItem(mChannel, mLanguage, mCountry));
        mItems.add(new ChannelProfileTabFriendsFollowingItem(mChannel));
        // The header and owner rows are added as a pair, so the list holds either two or four
        // rows. mChannel must be non-null here.
        if (mChannel.hasOwnersToShow()) {
            mItems.add(new ChannelProfileTabHeaderItem(ChannelProfileTabHeaderItem.HeaderType.OWNERS));
            mItems.add(new ChannelProfileTabOwnerItem(mChannel));
        }
        // A full change notification redraws every row, since the row count can shift between two
        // and four.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new OverviewTabCallbacks(this);
    }

    // OverviewTabInfoView.Listener

    @Override
    public void onShareClicked() {
        mCallbacks.onShare();
    }

    @Override
    public void onFacebookClicked(String facebookUrl) {
        // The URL from the info row is passed through unchanged; the host decides how to open it.
        mCallbacks.onFacebookOpen(facebookUrl);
    }

    @Override
    public void onTwitterClicked(String twitterUrl) {
        mCallbacks.onTwitterOpen(twitterUrl);
    }

    @Override
    public void onInstagramClicked(String instagramUrl) {
        mCallbacks.onInstagramOpen(instagramUrl);
    }

    // ChannelFriendsFollowingView.Listener

    @Override
    public void onFollowerSelected(UserDTO user) {
        // Follower taps open a profile through onFollowerProfileOpen, while taps on the owner's
        // row go to onFriendSelected.
        mCallbacks.onFollowerProfileOpen(user);
    }

    @Override
    public void onViewAllFriendsClicked(ChannelDto channel) {
        // The channel passed here comes from the friends row, not from mChannel.
        mCallbacks.onViewAllClicked(channel);
    }

    /**
     * Links the user's Facebook account; once linked the channel is read again, with the friends
     * who follow it.
     */
    @Override
    public void onFacebookLinkClicked() {
        mFacebookActions.LinkAndExecuteAction(getActivity(), new FacebookLinkCallback(this));
    }

    // UsersListItemView.Callback, the owner's row

    @Override
    public void onUserSelected(UserDTO user) {
        mCallbacks.onFriendSelected(user);
    }

    @Override
    public void onFollow(UserDTO user) {
        // The owner is shown as followed already.
    }

    @Override
    public void onInvite(UserDTO user) {
        // The owner is shown as invited already.
    }

    @Override
    public void onPlay(UserDTO user) {
        // The argument order differs from the community tab's onPlay: here the channel comes first
        // and the owner user last.
        mCallbacks.onPlay(mChannel, mLanguage, user);
    }

    @Override
    public void onChat(UserDTO user) {
        // Chat and play from the owner's row reach the host directly; follow and invite do nothing
        // here.
        mCallbacks.onChat(user);
    }

    public interface Callbacks {
        void onChat(UserDTO user);

        void onShare();

        void onPlay(ChannelDto channel, Language language, UserDTO user);

        void onFacebookOpen(String facebookUrl);

        void onFacebookLink();

        void onFollowerProfileOpen(UserDTO user);

        void onTwitterOpen(String twitterUrl);

        void onInstagramOpen(String instagramUrl);

        void onFriendSelected(UserDTO profile);

        void onViewAllClicked(ChannelDto channel);
    }
}
