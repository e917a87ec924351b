/*
 * Hides the profile's follow button when the return transition starts. It detaches itself once the
 * transition ends or is cancelled, so it acts on a single run only.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * Hides the follow button while the shared cover flies back to the list.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ReturnTransitionListener implements Transition.TransitionListener {
    final ChannelProfileFragment fragment;

    ReturnTransitionListener(ChannelProfileFragment fragment) {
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
        // Removing itself means a later run of the same transition won't hide the button again or
        // keep this listener's fragment reference.
        transition.removeListener(this);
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
