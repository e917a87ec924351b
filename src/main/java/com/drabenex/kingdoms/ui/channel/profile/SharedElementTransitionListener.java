package com.drabenex.kingdoms.ui.channel.profile;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * While the shared cover flies in from the list, the follow button stays hidden; it shows when
 * the transition ends, unless the channel is private (which has none).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class SharedElementTransitionListener implements Transition.TransitionListener {
    final ChannelProfileFragment fragment;

    SharedElementTransitionListener(ChannelProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        if (fragment.followButton != null) {
            fragment.followButton.hide();
        }
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
        if (fragment.followButton != null && (fragment.channel == null || !fragment.channel.isPrivate())) {
            fragment.followButton.show();
        }
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        transition.removeListener(this);
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
