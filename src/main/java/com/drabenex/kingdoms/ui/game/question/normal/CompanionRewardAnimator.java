/*
 * Plays the companion reward sequence on the views of a CompanionRewardView as a chain of YoYo
 * animations, each step started from the previous step's onEnd callback. The chain runs from the
 * you-win text to the companion image, the bonus image and the bonus text. After that the reward
 * text, the bonus amount and three reward-icon cycles play together, and finally closeRewardScreen
 * runs after a delay. Each view is made visible just before its own step, and pivots are set from
 * measured sizes.
 */
package com.drabenex.kingdoms.ui.game.question.normal;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.drabenex.kingdoms.ui.animation.customanimations.CustomCompanionAnimation;
import com.drabenex.kingdoms.ui.animation.customanimations.CustomCompanionBonusSlideAnimation;
import com.drabenex.kingdoms.ui.animation.customanimations.CustomCompanionRewardIconAnimator;
import com.drabenex.kingdoms.ui.animation.customanimations.CustomDelayAnimation;
import com.drabenex.kingdoms.ui.animation.customanimations.CustomStraightenRotationAnimation;
import com.drabenex.kingdoms.utils.ViewUtils;

public class CompanionRewardAnimator {

    /**
     * Reads the view's package-visible fields directly; they are bound only in initializeView, so
     * invoke must not run before that.
     */
    private CompanionRewardView rewardView;

    public CompanionRewardAnimator(CompanionRewardView rewardView) {
        this.rewardView = rewardView;
    }

    public void invoke() {
        // The pivot in animateYouWinText uses getWidth, which is 0 before layout, so the animation
        // is handed to ViewUtils.executeAfterLayoutIsDrawn while the text is made visible at once.
        ViewUtils.executeAfterLayoutIsDrawn(rewardView.youWinText, this::animateYouWinText);
        showView(rewardView.youWinText);
    }

    private void animateYouWinText() {
        centerHorizontally(rewardView.youWinText);
        YoYo.with(Techniques.FadeIn).duration(200).playOn(rewardView.youWinText);
        // FadeIn and BounceIn play together for 200 ms; only the BounceIn end starts the companion
        // step.
        YoYo.with(Techniques.BounceIn).duration(200).onEnd(animator -> showCompanion()).playOn(rewardView.youWinText);
    }

    private void showCompanion() {
        showView(rewardView.companionRewardImage);
        animateCompanion();
    }

    private void animateCompanion() {
        YoYo.with(new CustomCompanionAnimation()).duration(440).onEnd(animator -> animateBonusImage()).playOn(rewardView.companionRewardImage);
    }

    private void animateBonusImage() {
        showView(rewardView.companionBonusImage);
        YoYo.with(new CustomCompanionBonusSlideAnimation()).duration(440)
                .onEnd(animator -> {
                    // The 120 ms straighten animation and startBonusSlide start together; rotation
                    // is forced to 0 at the end so the image ends level.
                    YoYo.with(new CustomStraightenRotationAnimation(15))
                            .onEnd((animator1 -> rewardView.companionBonusImage.setRotation(0.0F)))
                            .duration(120).playOn(rewardView.companionBonusImage);
                    startBonusSlide();
                }).playOn(rewardView.companionBonusImage);
    }

    private void startBonusSlide() {
        centerImage(rewardView.companionRewardImage);
        slideInBonusText();
    }

    private void slideInBonusText(){
        showView(rewardView.companionBonusText);
        YoYo.with(Techniques.SlideInLeft).duration(240).onEnd(animator -> pulseBonusText())
                .playOn(rewardView.companionBonusText);
    }

    @NonNull
    private void pulseBonusText() {
        YoYo.with(Techniques.Pulse).duration(160).onEnd((animator -> {
            // After a 160 ms pulse and a 400 ms hold, the bonus text is hidden and three branches
            // start at once.
            YoYo.with(new CustomDelayAnimation()).duration(400).onEnd((animator1 -> {
                hideView(rewardView.companionBonusText);
                animateRewardText();
                showBonusAmount();
                showRewardIcons(3);
            })).playOn(rewardView.companionBonusText);
        })).playOn(rewardView.companionBonusText);
    }


    private void animateRewardText() {
        showView(rewardView.rewardText);
        YoYo.with(Techniques.SlideInLeft).duration(240).onEnd(animator -> YoYo.with(Techniques.Pulse).duration(160).playOn(rewardView.rewardText))
                .playOn(rewardView.rewardText);
    }

    /**
     * Recursion counts iteration down: showRewardIcons(3) plays the icon in for 360 ms, then
     * hideRewardIcon zooms it out for 320 ms and calls showRewardIcons(2), and so on; at 0 the
     * screen closes 1000 ms later, about 3 x 680 + 1000 = 3040 ms after this first call.
     */
    private void showRewardIcons(int iteration) {
        if (iteration > 0) {
            YoYo.with(new CustomCompanionRewardIconAnimator()).duration(360)
                    .onStart(animator -> rewardView.companionRewardIcon.setVisibility(View.VISIBLE))
                    .onEnd((animator) -> hideRewardIcon(iteration))
                    .playOn(rewardView.companionRewardIcon);
        }else{
            rewardView.container.postDelayed(() -> rewardView.closeRewardScreen(), 1000);
        }
    }

    private void hideRewardIcon(int iteration) {
        showView(rewardView.companionRewardIcon);
        YoYo.with(Techniques.ZoomOut).duration(320)
                .onEnd((animator) -> showRewardIcons(iteration - 1))
                .playOn(rewardView.companionRewardIcon);
    }

    private void showBonusAmount() {
        rewardView.companionBonusAmount.setVisibility(View.VISIBLE);
        // Centres the pivot so BounceIn scales around the horizontal middle.
        rewardView.companionBonusAmount.setPivotX(halfWidth(rewardView.companionBonusAmount));
        YoYo.with(Techniques.BounceIn).onEnd((animator -> pulseBonusAmount()))
                .duration(200).playOn(rewardView.companionBonusAmount);
    }

    @NonNull
    private void pulseBonusAmount() {
        YoYo.with(Techniques.Pulse).duration(200)
                .playOn(rewardView.companionBonusAmount);
    }

    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    private float halfHeight(View view) {
        // Divides in int before widening, so a height of 101 gives a pivot of 50.0.
        return view.getHeight() / 2;
    }

    private int halfWidth(View view) {
        return view.getWidth() / 2;
    }

    private void centerImage(ImageView imageView) {
        centerHorizontally(imageView);
        centerVertically(imageView);
    }

    private void centerVertically(View view) {
        view.setPivotY(halfHeight(view));
    }

    private void centerHorizontally(View view) {
        view.setPivotX(halfWidth(view));
    }
}
