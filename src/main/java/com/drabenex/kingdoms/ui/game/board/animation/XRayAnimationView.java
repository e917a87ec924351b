/*
 * A full-size coloured view that drives its own lifetime: attaching it to a window starts the
 * flash, and the end callback schedules its removal and then forwards the end. The listener field
 * is read when each event fires, so a listener set after attaching can still miss the start event.
 */
package com.drabenex.kingdoms.ui.game.board.animation;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.drabenex.kingdoms.R;

/**
 * The x-ray flash over the board: once on screen it lights up and fades, then takes itself off
 * its parent and tells the listener.
 */
public class XRayAnimationView extends android.view.View {

    /**
     * Total length of the flash; fading in and fading out each take FLASH_MS / 2, so 300 ms up and
     * 300 ms back down.
     */
    static final long FLASH_MS = 600;

    private Animation.AnimationListener animationListener;

    public XRayAnimationView(Context context) {
        super(context);
        setBackgroundResource(R.color.xray_flash);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AlphaAnimation flash = new AlphaAnimation(0f, 1f);
        flash.setDuration(FLASH_MS / 2);
        // One repeat in REVERSE mode plays alpha 0 → 1 and then 1 → 0, so the view ends
        // transparent; fill-after holds that value until the view is removed.
        flash.setRepeatCount(1);
        flash.setRepeatMode(Animation.REVERSE);
        flash.setFillAfter(true);
        flash.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (animationListener != null) {
                    animationListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    // Posted to the parent's queue, so the view leaves its parent only after this
                    // callback has returned.
                    parent.post(() -> parent.removeView(XRayAnimationView.this));
                }
                if (animationListener != null) {
                    animationListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(flash);
    }
}
