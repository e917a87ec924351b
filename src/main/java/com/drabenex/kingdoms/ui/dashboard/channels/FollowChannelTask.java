/*
 * Follows one recommended channel through the fragment's data source. On success it clears the
 * channel's processing flag, logs a follow event and a user-info event tagged as recommended,
 * refreshes the affected rows, and may end the recommended tutorial. On failure it passes the
 * channel, false and the captured position to applyFollowResult.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.anayticsevents.ChannelFollowEvent;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.ChannelsFollowChannelAttributes;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.useranalytics.UserInfoAnalytics;

class FollowChannelTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

    final ChannelsListRecommendedFragment fragment;
    final ChannelListItemChannel channel;
    final int position;

    FollowChannelTask(ChannelsListRecommendedFragment fragment, ChannelListItemChannel channel, int position) {
        this.fragment = fragment;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public Void doInBackground() throws Exception {
        fragment.dataSource.addFollower(channel.getChannelDto().getId());
        return null;
    }

    @Override
    protected void onSuccess(FragmentActivity fragmentActivity, Void aVoid) {
        // The flag is cleared before the rows are refreshed below, so those rows are rebound with
        // the flag already cleared.
        channel.getChannelDto().setIsProcessingFollowing(false);

        fragment.analyticsLogger.tagEvent(new ChannelFollowEvent(true, ChannelFollowEvent.From.RECOMMENDED, channel.getChannelDto().getId()));

        UserInfoAnalytics.trackCustomEvent(fragment.getApplicationContext(), KingdomsUserInfoKeys.CHANNELS_FOLLOW_CHANNEL, new ChannelsFollowChannelAttributes(channel.getChannelDto().getDomain(), ChannelsFollowChannelAttributes.Referal.RECOMMENDED).getAttributes());

        // Refreshes the row at the position captured at construction, even if the list has changed
        // since then, and row 0, the followed-channels button, whose count changed.
        fragment.adapter.notifyItemChanged(position);
        fragment.adapter.notifyItemChanged(0);

        // The repository's current total is compared with the fragment's followedChannelsCount.
        // For example, if that count is 4, a total of 7 finishes the tutorial, but a total of 6
        // does not.
        if (fragment.tutorialManager.shouldShowFirstTutorial(2)) {
            int followedChannelsTotal = fragment.followedChannelsRepository.getFollowedChannelsAmount();
            // the tutorial ends once three more channels have been followed
            if (followedChannelsTotal >= fragment.followedChannelsCount + 3) {
                fragment.finishRecommendedTutorial();
            }
        }
    }

    @Override
    protected void onError(FragmentActivity fragmentActivity, Exception e) {
        // Unlike onSuccess, this path does not clear the processing flag itself and logs no
        // analytics.
        fragment.applyFollowResult(channel, false, position);
    }
}
