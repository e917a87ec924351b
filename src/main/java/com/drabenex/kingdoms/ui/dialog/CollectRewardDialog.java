/*
 * Shows a reward dialog. newFragment packs the title, a game-won or summary message, the collect
 * label and the lives and coins counts into the arguments. onCreateView reads the counts back to
 * fill or hide one row per reward. Each shown row gets an animation in which its stars fall and
 * fade. Opening the view also plays a sound, and onStart deepens the dim behind the window.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.kingdoms.R;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

public class CollectRewardDialog extends AcceptDialogFragment {
    /**
     * gameWon only chooses the message. The counts are stored under "lives" and "coins", the same
     * keys onCreateView reads, so the keys must stay in step.
     */
    public static AcceptDialogFragment newFragment(Context context, int lives, int coins, boolean gameWon) {
        CollectRewardDialog collectRewardDialog = new CollectRewardDialog();
        Bundle arguments = AcceptDialogFragment.createBundle(context.getString(R.string.reward_title_popup), context.getString(gameWon ? R.string.reward_txt_game_won_popup : R.string.reward_txt_summary_popup), context.getString(R.string.collect), null);
        arguments.putInt("lives", lives);
        arguments.putInt("coins", coins);
        collectRewardDialog.setArguments(arguments);
        return collectRewardDialog;
    }

    /**
     * Fills one reward row. A positive amount is written as "+amount" (3 becomes "+3") and starts
     * that row's star animation. Zero or a negative amount hides the whole row instead.
     */
    protected void bindRewardRow(int countViewId, int containerViewId, int starsContainerViewId, int amount, View view) {
        if (amount > 0) {
            ((TextView) view.findViewById(countViewId)).setText("+" + amount);
            animateStars(view.findViewById(starsContainerViewId));
            return;
        }
        // A hidden row takes no layout space.
        view.findViewById(containerViewId).setVisibility(View.GONE);
    }

    @Override // com.drabenex.tools.widget.dialog.AcceptDialogFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        int lives = getArguments().getInt("lives");
        int coins = getArguments().getInt("coins");
        bindRewardRow(R.id.lives_count, R.id.lives_cointainer, R.id.lives_stars_container, lives, view);
        bindRewardRow(R.id.coins_count, R.id.coins_cointainer, R.id.coins_stars_container, coins, view);
        // For example, lives 2 and coins 0 hide both the coins row and the separator line. Lives 2
        // and coins 5 keep both rows and the line.
        if (lives == 0 || coins == 0) {
            view.findViewById(R.id.line).setVisibility(View.GONE);
        }
        // The sound plays each time onCreateView runs.
        SoundManager_.getInstance_(getContext()).play(R.raw.sfx_crown_won);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the dialog has no window or no attributes yet, the default dim is kept.
        if (getDialog().getWindow() == null || getDialog().getWindow().getAttributes() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // dimAmount runs from 0, no dimming, to 1, fully dark. 0.9 darkens the content behind the
        // dialog almost completely.
        attributes.dimAmount = 0.9f;
        window.setAttributes(attributes);
    }

    @Override // com.drabenex.tools.widget.dialog.AcceptDialogFragment
    protected int getLayoutResource() {
        return R.layout.collect_reward_dialog;
    }

    /**
     * Runs three animations at once on the star view, and AnimationSet(false) lets each keep its
     * own interpolator. The fade-in runs from 0 to 450 ms. At 450 ms two animations start
     * together: the drop runs 1350 ms, ending at 1800 ms, and the fade-out runs 900 ms, ending at
     * 1350 ms.
     */
    protected void animateStars(View view) {
        // Y goes from 0 to 1.0 relative to the parent, so the stars drop by one full
        // parent height. X does not move.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        translateAnimation.setDuration(1350L);
        translateAnimation.setStartOffset(450L);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(450L);
        fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(900L);
        fadeOutAnimation.setStartOffset(450L);
        fadeOutAnimation.setInterpolator(new DecelerateInterpolator());
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(fadeInAnimation);
        animationSet.addAnimation(fadeOutAnimation);
        animationSet.setAnimationListener(new RewardAnimationListener(this, view));
        view.startAnimation(animationSet);
    }
}
