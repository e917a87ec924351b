/*
 * Displays a crown as two stacked images, a background and a foreground, and plays sound-backed
 * animations for losing and winning it. setEnabled switches which image is visible.
 * startLooseCrownAnimation scales up and fades out the foreground, while startWinCrownAnimation
 * scales it down into place as it fades in and sends a stars view from mid-height toward the
 * parent's bottom. The image and stars references and soundManager are filled by CrownView_, so
 * each method here needs the view inflated first.
 */
package com.drabenex.kingdoms.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.R;

public class CrownView extends RelativeLayout {
    protected ImageView crownBackground;
    protected ImageView crownForeground;
    protected View starsContainer;
    SoundManager soundManager;

    public CrownView(Context context) {
        super(context);
        // Lets children draw outside this view's bounds, such as the crown at 1.3x or the stars
        // moving into the parent. Every constructor sets it.
        setClipChildren(false);
    }

    public CrownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public CrownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CrownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setClipChildren(false);
    }

    @Override
    public void setEnabled(boolean enabled){
        // Swaps which of the two images is drawn; INVISIBLE keeps the hidden image's layout space.
        if(enabled){
            crownBackground.setVisibility(INVISIBLE);
            crownForeground.setVisibility(VISIBLE);
        }else{
            crownBackground.setVisibility(VISIBLE);
            crownForeground.setVisibility(INVISIBLE);
        }
    }

    public void startLooseCrownAnimation(Animation.AnimationListener animationListener) {
        soundManager.play(R.raw.sfx_crown_stolen);
        AnimationSet crownAnimationSet = new AnimationSet(true);
        // Scales from 1x to 1.3x around a point 40% across and 40% down the foreground image.
        Animation zoomOutScaleAnimation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.4f, Animation.RELATIVE_TO_SELF, 0.4f);
        zoomOutScaleAnimation.setInterpolator(new AccelerateInterpolator());
        zoomOutScaleAnimation.setDuration(400);
        Animation fadeOutAnimization = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimization.setDuration(400);
        // Both children run together for 400 ms, so the crown grows and vanishes at the same time.
        crownAnimationSet.addAnimation(fadeOutAnimization);
        crownAnimationSet.addAnimation(zoomOutScaleAnimation);
        crownAnimationSet.setAnimationListener(new LooseCrownAnimationListener(this, animationListener));

        // fillAfter keeps the end state, a transparent 1.3x crown, after the set finishes instead
        // of snapping back.
        crownAnimationSet.setFillAfter(true);
        crownForeground.startAnimation(crownAnimationSet);
    }

    public void startWinCrownAnimation(Animation.AnimationListener animationListener) {
        AnimationSet set = new AnimationSet(true);
        soundManager.play(R.raw.sfx_crown_won);

        // The reverse of the loss scale: it starts at 1.3x and settles at 1x around the same 40%
        // pivot while the crown fades from 0 to 1.
        Animation zoomOutScaleAnimation = new ScaleAnimation(1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.4f, Animation.RELATIVE_TO_SELF, 0.4f);
        zoomOutScaleAnimation.setInterpolator(new AccelerateInterpolator());
        zoomOutScaleAnimation.setFillAfter(true);
        zoomOutScaleAnimation.setDuration(400);

        set.addAnimation(zoomOutScaleAnimation);

        Animation crownFadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        crownFadeInAnimation.setDuration(400);
        set.addAnimation(crownFadeInAnimation);
        set.setAnimationListener(new WinCrownAnimationListener(this, animationListener));

        // Y moves from half the stars container's own height to the full height of its parent, and
        // X does not move.
        Animation starsAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_PARENT, 1);
        starsAnimation.setDuration(600);
        starsAnimation.setStartOffset(350);

        // Timeline for the stars: they fade in over 0 to 350 ms, then move and fade out together
        // over 350 to 950 ms.
        Animation starsFadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        starsFadeInAnimation.setDuration(350);
        starsFadeInAnimation.setInterpolator(new AccelerateInterpolator());

        Animation starsFadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        starsFadeOutAnimation.setDuration(600);
        starsFadeOutAnimation.setStartOffset(350);
        starsFadeOutAnimation.setInterpolator(new AccelerateInterpolator());

        // false lets each child keep its own AccelerateInterpolator and start offset.
        AnimationSet animationSetStars = new AnimationSet(false);
        animationSetStars.addAnimation(starsAnimation);
        animationSetStars.addAnimation(starsFadeInAnimation);
        animationSetStars.addAnimation(starsFadeOutAnimation);
        animationSetStars.setAnimationListener(new StarsAnimationListener(this));

        // The stars and the crown start together; the stars run for 950 ms against the crown's 400
        // ms.
        starsContainer.startAnimation(animationSetStars);

        crownForeground.startAnimation(set);
    }
}
