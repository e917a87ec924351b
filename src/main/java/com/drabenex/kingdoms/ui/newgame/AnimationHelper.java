package com.drabenex.kingdoms.ui.newgame;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.drabenex.kingdoms.views.TutorialRelativeLayout;
import com.drabenex.kingdoms.views.hole.Impl.HoleView;

/**
 * The new-game tutorial's entrance: the dark layers over the screen and the toolbar fade in, and
 * the views the tutorial points at (language, multichannel, random opponent, play button and the
 * cover) are cut out of the overlay so they show and take taps.
 */
final class AnimationHelper {

    static final long FADE_IN_MS = 400;

    private AnimationHelper() {
    }

    static Runnable getTutorialAnimationRunnable(final Context context, final View imageContainer, final View toolbarLayer,
            final View languageButton, final View multichannelView, final View randomView, final View playNowButton,
            final TutorialRelativeLayout tutorialLayout) {
        return () -> {
            tutorialLayout.clearHoles();
            for (View view : new View[]{imageContainer, languageButton, multichannelView, randomView, playNowButton}) {
                if (view != null) {
                    tutorialLayout.addHole(new HoleView(view, true));
                }
            }
            tutorialLayout.invalidate();
            fadeIn(tutorialLayout);
            fadeIn(toolbarLayer);
        };
    }

    private static void fadeIn(View view) {
        if (view != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(FADE_IN_MS);
            view.startAnimation(fadeIn);
        }
    }
}
