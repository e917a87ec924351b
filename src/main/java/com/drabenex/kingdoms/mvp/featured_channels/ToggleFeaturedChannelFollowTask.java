/*
 * Follows or unfollows the presenter's working channel, depending on its current follow flag, and
 * then records the change locally. The background step reads isFollowing to choose between
 * removeFollower and addFollower. On success, the analytics event is chosen from that same, still
 * unchanged flag, and only then is the flag flipped. On success and on failure alike,
 * changingFavoriteStatus is reset so another toggle can be queued.
 */
package com.drabenex.kingdoms.mvp.featured_channels;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.ChannelsFollowChannelAttributes;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.useranalytics.UserInfoAttributes;

class ToggleFeaturedChannelFollowTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

    final FeaturedChannelsPresenter presenter;

    ToggleFeaturedChannelFollowTask(FeaturedChannelsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void doInBackground() throws Exception {
        // The flag is not changed here; onPostExecute flips it after the request succeeds.
        if (presenter.workingChannel.isFollowing()) {
            presenter.channelsDataSource.removeFollower(presenter.workingChannel.getId());
        } else {
            presenter.channelsDataSource.addFollower(presenter.workingChannel.getId());
        }
        return null;
    }

    @Override
    protected void onPostExecute(FragmentActivity fragmentActivity, Void aVoid) {
        presenter.changingFavoriteStatus = false;
        UserInfoAttributes attributes = new ChannelsFollowChannelAttributes(presenter.workingChannel.getDomain(), ChannelsFollowChannelAttributes.Referal.FEATURED_CHANNEL).getAttributes();
        // Must run before the flip below: a channel that was followed still reads true here, so
        // the event tracked is the unfollow one.
        presenter.trackFeaturedChannelEvent(presenter.workingChannel.isFollowing() ? KingdomsUserInfoKeys.CHANNELS_UNFOLLOW_CHANNEL : KingdomsUserInfoKeys.CHANNELS_FOLLOW_CHANNEL, attributes);
        // The local flag is inverted only on success; on failure it keeps its old value.
        presenter.workingChannel.setFollowing(!presenter.workingChannel.isFollowing());
        presenter.view.notifyChangesToFeaturedChannelsView();
    }

    @Override
    protected void onException(FragmentActivity activity, Exception error) {
        super.onException(activity, error);
        // Reset on failure too; otherwise changeFavoriteStatusToFeaturedWorkingChannel would
        // refuse every later toggle.
        presenter.changingFavoriteStatus = false;
        presenter.view.notifyChangesToFeaturedChannelsView();
    }
}
