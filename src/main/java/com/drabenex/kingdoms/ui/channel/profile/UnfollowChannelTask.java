package com.drabenex.kingdoms.ui.channel.profile;

import com.drabenex.kingdoms.datasource.errorhandler.CanalesException;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Unfollows the shown channel once the user confirmed it. The button already shows it unfollowed;
 * a failure turns it back, except code 7034 (not followed anyway); 7037 first explains why the
 * channel can't be unfollowed.
 */
class UnfollowChannelTask extends AuthDialogErrorManagedAsyncTask<ChannelProfileFragment, Void> {
    final ChannelProfileFragment fragment;
    final ChannelDto channel;

    UnfollowChannelTask(ChannelProfileFragment fragment) {
        this.fragment = fragment;
        this.channel = fragment.channel;
    }

    @Override
    public Void doInBackground() throws Exception {
        fragment.dataSource.removeFollower(channel.getId());
        return null;
    }

    @Override
    protected void onSuccess(ChannelProfileFragment fragment, Void result) {
        channel.setIsProcessingFollowing(false);
    }

    @Override
    protected void onError(ChannelProfileFragment fragment, Exception exception) {
        if (exception instanceof CanalesException) {
            int code = ((CanalesException) exception).getCode();
            if (code == 7034) {
                channel.setIsProcessingFollowing(false);
                return;
            } else if (code == 7037) {
                KingdomsUtils.showUnfollowErrorDialog(fragment.getApplicationContext(), fragment.getActivity().getSupportFragmentManager(), fragment.soundManager);
            }
        }
        channel.setFollowing(true);
        channel.setIsProcessingFollowing(false);
        fragment.updateFollowButton();
    }
}
