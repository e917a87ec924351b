/*
 * Defines the two sides of the featured-channels dashboard section. The presenter loads featured
 * channels, tracks analytics events and changes follow status. The view shows the list, its
 * progress and error states, and the profile, play and unfollow-warning screens. The presenter
 * drives the view through these calls, and user actions reach the presenter through its methods.
 */
package com.drabenex.kingdoms.mvp.featured_channels;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.dashboard.newui.DashboardItem;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.List;

public interface FeaturedChannelsContract {

    interface IFeaturedChannelsPresenter {

        /**
         * The implementation may append its own dashboard item to the given list, so the list
         * passed in must be mutable.
         */
        void addFeaturedItem(List<DashboardItem<?>> items);

        void changeFavoriteStatusToFeaturedWorkingChannel();

        void followFeaturedChannel(@NonNull ChannelDto channelFromFeatured);

        UserInfoAttributes getAttributesWithReferalFeatured();

        /**
         * Index of the featured item in the dashboard list, as recorded when the item was added.
         */
        int getFeatureChannelPosition();

        void goToFeaturedChannelProfile(@NonNull ChannelDto channelProfileToShow, ImageView imageView);

        void loadFeaturedChannels();

        void onCancelRequest();

        void playOnFeaturedChannel(@NonNull ChannelDto channelFromFeatured);

        void trackFeaturedChannelEvent(UserInfoKey key, UserInfoAttributes attributes);

        void unFollowFeaturedChannel(@NonNull ChannelDto channelFromFeatured);

    }


    interface IFeaturedChannelsView {

        /**
         * The presenter uses this to decide whether to show a progress indicator before loading.
         */
        boolean hasFeaturedChannels();

        void notifyChangesToFeaturedChannelsView();

        void setFeaturedChannels(ChannelsListDto channels);

        void setFeaturedErrorIndicator(boolean errorIndicator);

        void setFeaturedProgressIndicator(boolean progressIndicator);

        void showChannelProfileFromFeatured(@NonNull ChannelDto channelProfileToShow, ImageView imageView);

        /**
         * Unfollowing goes through this warning first instead of sending a request straight away.
         */
        void showFeaturedUnfollowWarning();

        void showPlayChannelFeatured(@NonNull ChannelDto channelFromFeatured);

    }

}
