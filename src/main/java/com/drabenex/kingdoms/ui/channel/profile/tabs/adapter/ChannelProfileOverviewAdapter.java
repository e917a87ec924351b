/*
 * Maps the overview tab's items to views, adding owner, channel info and friends-following row
 * types on top of the base header, loading and separator rows. onCreateViewHolder picks a holder
 * from the item's view type. Each holder's update then copies the item's data and the adapter's
 * current listener into its view. The adapter holds the listeners and reads them on every bind, so
 * they should be set before the list is shown.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabenex.gamescommon.user.list.UsersListItemView;
import com.drabenex.gamescommon.user.list.UsersListItemView_;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.ChannelFriendsFollowingView;
import com.drabenex.kingdoms.views.ChannelFriendsFollowingView_;
import com.drabenex.kingdoms.views.OverviewTabInfoView;
import com.drabenex.kingdoms.views.OverviewTabInfoView_;

public class ChannelProfileOverviewAdapter extends ChannelProfileTabAdapter {

    /**
     * Both listeners are read in update, so a listener set after a row was bound reaches that row
     * only when it is bound again.
     */
    protected OverviewTabInfoView.Listener infoListener;
    protected ChannelFriendsFollowingView.Listener friendsListener;

    public void setChannelFriendsFollowingListener(ChannelFriendsFollowingView.Listener friendsListener) {
        this.friendsListener = friendsListener;
    }

    public void setChannelInfoViewListener(OverviewTabInfoView.Listener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.id.channel_profile_owner_item_type:
                return new OwnerViewHolder(UsersListItemView_.build(parent.getContext()));
            case R.id.channel_profile_overview_info_item_type:
                return new OverviewInfoViewHolder(OverviewTabInfoView_.build(parent.getContext()));
            case R.id.channel_profile_friends_following_item_type:
                return new FriendsFollowingViewHolder(ChannelFriendsFollowingView_.build(parent.getContext()));
            default:
                // Types not listed here go to the base adapter, which returns null for types it
                // does not know either.
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    protected class OverviewInfoViewHolder extends BaseViewHolder<ChannelProfileTabOverviewInfoItem> {

        final OverviewTabInfoView infoView;

        public OverviewInfoViewHolder(OverviewTabInfoView infoView) {
            super(infoView);
            this.infoView = infoView;
        }

        @Override
        public void update(ChannelProfileTabOverviewInfoItem item) {
            infoView.setListener(infoListener);
            // Country is passed along with language only for this info view; the community info
            // view takes just channel and language.
            infoView.setChannel(item.getChannel(), item.getLanguage(), item.getCountry());
        }
    }

    protected class FriendsFollowingViewHolder extends BaseViewHolder<ChannelProfileTabFriendsFollowingItem> {

        final ChannelFriendsFollowingView followingView;

        public FriendsFollowingViewHolder(ChannelFriendsFollowingView followingView) {
            super(followingView);
            this.followingView = followingView;
        }

        @Override
        public void update(ChannelProfileTabFriendsFollowingItem item) {
            followingView.setListener(friendsListener);
            followingView.setChannel(item.getChannel());
        }
    }

    private class OwnerViewHolder extends BaseViewHolder<ChannelProfileTabOwnerItem> {

        final UsersListItemView ownerView;

        OwnerViewHolder(UsersListItemView ownerView) {
            super(ownerView);
            this.ownerView = ownerView;
            // Built from a context alone, the view gets no layout params from its parent, so full
            // width and wrapped height are set here.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }

        @Override
        public void update(ChannelProfileTabOwnerItem item) {
            // When no owners are visible, nothing is populated and no callback is wired.
            if (item.isOwnersVisible()) {
                // There are two flag sets: when the channel reports isOwner all three flags are
                // false, otherwise the first two are true. UsersListItemView defines what the
                // flags mean.
                if (item.getChannel().isOwner()) {
                    ownerView.populateView(item.getOwner(), false, false, false);
                } else {
                    ownerView.populateView(item.getOwner(), true, true, false);
                }
                // The callback comes from the base adapter's setOwnerChannelViewListener.
                ownerView.setCallback(ownerCallback);
            }
        }
    }
}
