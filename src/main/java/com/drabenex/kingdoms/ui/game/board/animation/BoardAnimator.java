package com.drabenex.kingdoms.ui.game.board.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.animations.IAnimatedView;
import com.drabenex.gamescommon.animations.v1.AnimatedView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.animations.AnimationsLoader;
import com.drabenex.kingdoms.animations.LocalAnimation;
import com.drabenex.kingdoms.ui.animation.customanimations.AnimationEndedListener;
import com.drabenex.kingdoms.views.GameStatusView;

/**
 * One-off board effects drawn on the animation layer: a won coin flying to the coins counter and
 * crowns stolen by a vampire.
 */
public final class BoardAnimator {

    static final long COIN_FLIGHT_MS = 700;
    static final long CROWN_STEP_MS = 300;

    private BoardAnimator() {
    }

    /**
     * A coin flies from (fromX, fromY) to (toX, toY), in the layer's coordinates, and is removed;
     * the listener hears the end of the flight.
     */
    public static void animateCoinWon(final RelativeLayout animationLayer, int fromX, int toX, int fromY, int toY,
            final Animation.AnimationListener listener) {
        final ImageView coin = new ImageView(animationLayer.getContext());
        coin.setImageResource(R.drawable.coins_dash_icon);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = fromX;
        params.topMargin = fromY;
        animationLayer.addView(coin, params);

        TranslateAnimation flight = new TranslateAnimation(0, toX - fromX, 0, toY - fromY);
        flight.setDuration(COIN_FLIGHT_MS);
        flight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coin.setVisibility(View.GONE);
                animationLayer.post(() -> animationLayer.removeView(coin));
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        coin.startAnimation(flight);
    }

    /**
     * The vampire takes crownsAmount crowns: for the player (isPlayer) from the opponent, else
     * from the player. The crowns move one after the other; the listener hears when the last has
     * arrived. The vampire's animation plays over the board when it can be shown.
     */
    public static void animateCrownSteal(final RelativeLayout animationLayer, final GameStatusView statusView, int crownsAmount,
            final boolean isPlayer, AnimationsLoader animationsLoader, final Animation.AnimationListener listener) {
        View vampire = null;
        if (animationsLoader.shouldShowAnimation(LocalAnimation.VAMPIRE_BOARD)) {
            AnimatedView animatedView = animationsLoader.getAnimatedView(LocalAnimation.VAMPIRE_BOARD);
            if (animatedView != null) {
                animatedView.setAnimatedViewType(IAnimatedView.AnimatedViewType.ONESHOT);
                animationLayer.addView(animatedView);
                animatedView.start();
                vampire = animatedView;
            }
        }
        final View vampireView = vampire;
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < crownsAmount; i++) {
            final boolean last = i == crownsAmount - 1;
            handler.postDelayed(() -> {
                Animation.AnimationListener arrived = last ? new AnimationEndedListener(() -> {
                    if (vampireView != null) {
                        animationLayer.removeView(vampireView);
                    }
                    if (listener != null) {
                        listener.onAnimationEnd(null);
                    }
                }) : null;
                if (isPlayer) {
                    statusView.stealOpponentCrown(null);
                    statusView.addPlayerCrown(arrived);
                } else {
                    statusView.stealPlayerCrown(null);
                    statusView.addOpponentCrown(arrived);
                }
            }, i * CROWN_STEP_MS);
        }
    }
}
