package com.drabenex.widget.slidingtab;

import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Animations of the tabs.
 */
public class TabStripAnimation {

    /**
     * The tab grows a little and bounces back, like a chat bubble, repeating every duration ms.
     */
    public static Animation getChatBubbleBounceAnimation(int duration) {
        Animation animation = new ScaleAnimation(1.15f, 1f, 1.15f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new BounceInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
