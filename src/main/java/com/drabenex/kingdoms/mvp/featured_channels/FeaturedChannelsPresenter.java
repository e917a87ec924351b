/*
 * Runs the featured-channels section of the dashboard: it decides whether the section appears,
 * loads the channel list, tracks navigation events and toggles follow status for one channel at a
 * time. Requests run as tasks queued on the RequestManager. Those tasks read and write the
 * presenter's package-visible fields directly, so workingChannel, featuredChannels and
 * changingFavoriteStatus are state shared between the presenter and its tasks. Following sets
 * workingChannel and starts a toggle at once. Unfollowing only stores the channel and shows a
 * warning, and the toggle waits for a later changeFavoriteStatusToFeaturedWorkingChannel call.
 */
package com.drabenex.kingdoms.mvp.featured_channels;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.dashboard.newui.DashboardItem;
import com.drabenex.kingdoms.data.source.remote.RequestManager;
import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.CanalesDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.ChannelsChannelDomainAttributes;
import com.drabenex.kingdoms.ui.dashboard.items.DashboardFeaturedChannelsItem;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.List;

public class FeaturedChannelsPresenter implements FeaturedChannelsContract.IFeaturedChannelsPresenter {

    final CanalesDataSource channelsDataSource;

    /**
     * The channel a follow or unfollow applies to. It is set before any toggle, and the toggle
     * task reads it both when sending the request and when recording the result.
     */
    ChannelDto workingChannel;

    /**
     * Last list delivered by the load task. LoadFeaturedChannelsTask compares each new result
     * against it to skip repeat view updates.
     */
    ChannelsListDto featuredChannels;

    /**
     * Stops a second toggle from being queued while one is pending; the toggle task resets it on
     * success and on failure.
     */
    boolean changingFavoriteStatus = false;

    final FeaturedChannelsContract.IFeaturedChannelsView view;

    private final FragmentActivity activity;

    private Pair<String, String> referalAttributes;

    /**
     * Stays 0 until addFeaturedItem inserts the item.
     */
    private int featuredPosition = 0;

    private RequestManager requestManager;

    public FeaturedChannelsPresenter(@NonNull FeaturedChannelsContract.IFeaturedChannelsView view, FragmentActivity activity, RequestManager requestManager) {
        this.view = view;
        this.activity = activity;
        this.channelsDataSource = CanalesDataSource_.getInstance_(this.activity.getApplicationContext());
        // Every event tracked from this section carries referal=FEATURED through
        // getAttributesWithReferalFeatured.
        this.referalAttributes = new Pair<>("referal", ChannelsChannelDomainAttributes.Referal.FEATURED.name());
        this.requestManager = requestManager;
    }

    @Override
    public void addFeaturedItem(final List<DashboardItem<?>> items) {
        // When the app config disables featured channels, nothing is added or loaded and
        // featuredPosition keeps its previous value.
        if (channelsDataSource.getAppConfig().isFeaturedActive()) {
            // The item is built with the current featuredChannels, which is still null before the
            // first successful load.
            items.add(new DashboardFeaturedChannelsItem(this, featuredChannels));
            // The item was appended last, so its index is size minus one; for example, with three
            // items already in the list it lands at index 3.
            featuredPosition = items.size() - 1;
            loadFeaturedChannels();
        }
    }

    @Override
    public void changeFavoriteStatusToFeaturedWorkingChannel() {
        // With no working channel, or while a toggle is pending, the call does nothing, so
        // repeated taps send only one request.
        if (workingChannel != null && !changingFavoriteStatus) {
            changingFavoriteStatus = true;
            requestManager.addRequest(new ToggleFeaturedChannelFollowTask(this));
        }
    }

    @Override
    public void followFeaturedChannel(@NonNull ChannelDto channelFromFeatured) {
        this.workingChannel = channelFromFeatured;
        changeFavoriteStatusToFeaturedWorkingChannel();
    }

    @Override
    public UserInfoAttributes getAttributesWithReferalFeatured() {
        // A new attributes object is built on each call, so no two callers share one.
        UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        userInfoAttributes.add(referalAttributes.first, referalAttributes.second);
        return userInfoAttributes;
    }

    @Override
    public int getFeatureChannelPosition() {
        return featuredPosition;
    }

    @Override
    public void goToFeaturedChannelProfile(@NonNull ChannelDto channelProfileToShow, ImageView imageView) {
        trackFeaturedChannelEvent(KingdomsUserInfoKeys.NAVIGATION_VIEW_CHANNEL_HOME, this.getAttributesWithReferalFeatured());
        view.showChannelProfileFromFeatured(channelProfileToShow, imageView);
    }

    @Override
    public void loadFeaturedChannels() {
        // The spinner is shown only when the section has no channels yet, and a refresh over
        // existing content reloads silently. The request is queued either way.
        if (!view.hasFeaturedChannels()) {
            view.setFeaturedProgressIndicator(true);
            view.notifyChangesToFeaturedChannelsView();

        }
        requestManager.addRequest(new LoadFeaturedChannelsTask(this));
    }

    @Override
    public void onCancelRequest() {
        // Cancels whatever the request manager has pending.
        requestManager.cancelPendingRequests();
    }

    @Override
    public void playOnFeaturedChannel(@NonNull ChannelDto channelFromFeatured) {
        trackFeaturedChannelEvent(KingdomsUserInfoKeys.NAVIGATION_VIEW_NEWGAME, this.getAttributesWithReferalFeatured());
        view.showPlayChannelFeatured(channelFromFeatured);
    }

    @Override
    public void trackFeaturedChannelEvent(UserInfoKey key, UserInfoAttributes attributes) {
        UserInfoAnalytics.trackCustomEvent(activity.getApplicationContext(), key, attributes);
    }

    @Override
    public void unFollowFeaturedChannel(@NonNull ChannelDto channelFromFeatured) {
        // Stores the channel so that a later changeFavoriteStatusToFeaturedWorkingChannel call,
        // made after the warning, toggles this one.
        this.workingChannel = channelFromFeatured;
        view.showFeaturedUnfollowWarning();
    }
}
