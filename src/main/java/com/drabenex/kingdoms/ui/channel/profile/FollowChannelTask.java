/*
 * Adds the user as a follower of the channel captured at construction. On success it only clears
 * the processing flag. On error it marks the channel not followed, clears the flag and redraws the
 * follow button.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Follows the shown channel. The button already shows it followed; a failure turns it back.
 */
class FollowChannelTask extends AuthDialogErrorManagedAsyncTask<ChannelProfileFragment, Void> {
    final ChannelProfileFragment fragment;
    final ChannelDto channel;

    FollowChannelTask(ChannelProfileFragment fragment) {
        this.fragment = fragment;
        this.channel = fragment.channel;
    }

    @Override
    public Void doInBackground() throws Exception {
        fragment.dataSource.addFollower(channel.getId());
        return null;
    }

    @Override
    protected void onSuccess(ChannelProfileFragment fragment, Void result) {
        // No redraw is needed here, since the button already shows the followed state.
        channel.setIsProcessingFollowing(false);
    }

    @Override
    protected void onError(ChannelProfileFragment fragment, Exception exception) {
        channel.setFollowing(false);
        channel.setIsProcessingFollowing(false);
        fragment.updateFollowButton();
    }
}
