/*
 * Unfollows one recommended channel through the fragment's data source. On success it clears the
 * processing flag, logs unfollow events and refreshes rows. On failure it checks the error code of
 * a CanalesException before handing the channel, true and the captured position to
 * applyFollowResult.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.anayticsevents.ChannelFollowEvent;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesException;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.ChannelsFollowChannelAttributes;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.useranalytics.UserInfoAnalytics;

class UnfollowChannelTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

    final ChannelsListRecommendedFragment fragment;
    final ChannelListItemChannel channel;
    final int position;

    UnfollowChannelTask(ChannelsListRecommendedFragment fragment, ChannelListItemChannel channel, int position) {
        this.fragment = fragment;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public Void doInBackground() throws Exception {
        fragment.dataSource.removeFollower(channel.getChannelDto().getId());
        return null;
    }

    /**
     * This overload receives the result of a completed unfollow. It clears the processing flag,
     * logs the unfollow events, then refreshes the captured position and the followed-channels
     * button (row 0).
     */
    @Override
    protected void onSuccess(FragmentActivity fragmentActivity, Void aVoid) {
        channel.getChannelDto().setIsProcessingFollowing(false);
        fragment.analyticsLogger.tagEvent(new ChannelFollowEvent(false, ChannelFollowEvent.From.RECOMMENDED, channel.getChannelDto().getId()));
        UserInfoAnalytics.trackCustomEvent(fragment.getApplicationContext(), KingdomsUserInfoKeys.CHANNELS_UNFOLLOW_CHANNEL, new ChannelsFollowChannelAttributes(channel.getChannelDto().getDomain(), ChannelsFollowChannelAttributes.Referal.RECOMMENDED).getAttributes());
        fragment.adapter.notifyItemChanged(position);
        fragment.adapter.notifyItemChanged(0);
    }

    @Override
    protected void onError(FragmentActivity fragmentActivity, Exception e) {
        // Any other exception type, and any code other than 7034, ends at the applyFollowResult
        // call below; only 7034 returns early.
        if (e instanceof CanalesException) {
            int code = ((CanalesException) e).getCode();

            // 7034 leaves the follow state as it is; 7037 shows the unfollow error dialog before reverting
            if (code == 7034) {
                channel.getChannelDto().setIsProcessingFollowing(false);
                return;
            } else if (code == 7037) {
                // getActivity is inherited from the base task. After the dialog is shown,
                // execution still continues to applyFollowResult.
                KingdomsUtils.showUnfollowErrorDialog(fragment.getApplicationContext(), getActivity().getSupportFragmentManager(), fragment.soundManager);
            }

        }

        fragment.applyFollowResult(channel, true, position);
    }
}
