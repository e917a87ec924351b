/*
 * Shows the friends who follow a channel and passes the user's taps to a Listener. setChannel
 * fills the title, list and buttons from the channel. Taps on list items come back through
 * onItemClick, and onViewAllClick and onFacebookLinkClick serve the view-all and Facebook-link
 * buttons. The view fields and facebookActions are not assigned in this class, so whoever builds
 * the view must set them before the first setChannel, which dereferences each of them.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.KingdomsUserDto;
import com.drabenex.kingdoms.ui.dashboard.channels.FriendsFollowingListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends who follow a channel: how many, the first four, a button to see them all and, while
 * the user's account is not linked to Facebook, a button to link it.
 */
public class ChannelFriendsFollowingView extends LinearLayout implements FriendsFollowingListAdapter.IFriendsFollowingListCallback {

    protected TextView titleText;
    protected RecyclerView friendsList;
    protected View viewAllButton;
    protected View facebookLinkButton;

    protected FacebookActions facebookActions;

    protected Listener listener;
    protected ChannelDto channel;
    private FriendsFollowingListAdapter adapter;

    public ChannelFriendsFollowingView(Context context) {
        super(context);
    }

    public ChannelFriendsFollowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelFriendsFollowingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setChannel(ChannelDto channel) {
        this.channel = channel;
        // The adapter and horizontal layout are made on the first setChannel only; later calls
        // reuse them and just swap the data.
        if (adapter == null) {
            adapter = new FriendsFollowingListAdapter(this);
            friendsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            friendsList.setAdapter(adapter);
        }
        // A channel with no friends list is treated as an empty one, which hides the list and the
        // view-all button below.
        List<KingdomsUserDto> friends = channel.getFriendsFollowing() != null ? channel.getFriendsFollowing() : new ArrayList<KingdomsUserDto>();
        adapter.setData(friends);
        // The title uses the larger of the reported follower count and the list size: a count of
        // 10 with 4 listed reads 10, and a count of 0 with 4 listed reads 4.
        int count = Math.max(channel.getNumberOfFriendFollowers(), friends.size());
        titleText.setText(getResources().getQuantityString(R.plurals.profile_tab_friends_following, count, count));
        friendsList.setVisibility(friends.isEmpty() ? GONE : VISIBLE);
        viewAllButton.setVisibility(friends.isEmpty() ? GONE : VISIBLE);
        // The Facebook link button shows whenever the account is not linked, even when friends are
        // listed.
        facebookLinkButton.setVisibility(facebookActions.isLinked() ? GONE : VISIBLE);
    }

    @Override
    public void onItemClick(UserDTO userDto) {
        // With no listener set, taps on friends and on the buttons are dropped.
        if (listener != null) {
            listener.onFollowerSelected(userDto);
        }
    }

    void onViewAllClick() {
        if (listener != null) {
            listener.onViewAllFriendsClicked(channel);
        }
    }

    void onFacebookLinkClick() {
        if (listener != null) {
            listener.onFacebookLinkClicked();
        }
    }

    public interface Listener {
        void onFollowerSelected(UserDTO user);

        void onViewAllFriendsClicked(ChannelDto channel);

        void onFacebookLinkClicked();
    }
}
