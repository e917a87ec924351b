/*
 * Runs a two-step guided tutorial on the companions screen that leads the user through taking a
 * first skin for free. onFragmentShown saves the screen state and posts the first step 400 ms
 * later; that step highlights the companion image and the first-skin button. Tapping that button
 * switches to the second step, which highlights the purchase button relabelled as free. A
 * touch-down there opens the purchase popup, and its confirmation posts, 300 ms later, a
 * fly-and-shrink animation on a clone of the companion image plus a progress refresh. Both delayed
 * steps are held in pendingAction, which cancelPendingTutorial removes from the view's queue.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.animation.customanimations.AnimationEndedListener;
import com.drabenex.kingdoms.utils.BooleanClosure;
import com.drabenex.kingdoms.utils.KingdomsUtils;
import com.drabenex.kingdoms.utils.ViewUtils;
import com.drabenex.kingdoms.views.TutorialText;
import com.drabenex.kingdoms.views.hole.Impl.HoleView;

import com.annimon.stream.Optional;

import java.util.concurrent.TimeUnit;

class CompanionSkinTutorial {

    private final UserProgressFragment.ScreenStateSaver screenStateSaver;
    private final View view;
    private final UserProgressCompanionsFragment fragment;

    /**
     * Holds the most recently posted delayed step. Each schedule method overwrites it, so
     * cancelling removes only the latest one.
     */
    private Runnable pendingAction;

    /**
     * Reads the fragment's view once, here, so the fragment must already have created its view. If
     * the view is null, onFragmentShown schedules nothing and cancellation does nothing.
     */
    public CompanionSkinTutorial(UserProgressCompanionsFragment fragment) {
        this.fragment = fragment;
        this.screenStateSaver = fragment.screenStateSaver;
        this.view = fragment.getView();
    }

    /**
     * When the posted step runs, the companion widget, its image view and the first-skin button
     * must all exist. Otherwise the step cancels itself instead of showing the tutorial.
     */
    private void scheduleSkinTutorial(@NonNull final View view) {
        pendingAction = () -> {
            if (isCompanionReady()) {
                fragment.showTutorialView(fragment.firstStepTutorialLayout);
                showFirstSkinTutorial();
                // This listener replaces any existing click listener on the first-skin button, so
                // each click hides step one and sets up step two.
                fragment.getFirstSkinButtonView().setOnClickListener(v -> {
                    fragment.hideView(fragment.firstStepTutorialLayout);
                    bindPurchaseSkinButton(view);
                });
            } else {
                cancelPendingTutorial();
            }
        };
        view.postDelayed(pendingAction, 400);
    }

    /**
     * Second step: shows its layout and rewires the purchase button to react on touch-down. It
     * relabels the button as free and runs the highlight only after the layout has been drawn.
     */
    private void bindPurchaseSkinButton(final View view) {
        fragment.showTutorialView(fragment.secondStepTutorialLayout);
        final View purchaseSkinButton = fragment.getPurchaseSkinButton();
        purchaseSkinButton.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN is consumed and opens the popup; other touch actions return false.
            // The lambda passed to the popup runs the rest of the purchase flow.
            if (isActionDown(event)) {
                fragment.onShowPurchaseSkinPopup(fragment.getDisplayedSkin(), () -> {
                    // The touch listener is reset first, so later touches on the button no longer
                    // reopen the popup after confirmation.
                    clearTouchListener(purchaseSkinButton);
                    fragment.onPurchaseConfirmed();
                    schedulePurchaseAnimation(view);
                });
                return true;
            }
            return false;
        });

        final TextView purchaseSkinButtonText = (TextView) purchaseSkinButton.findViewById(R.id.purchase_skin_button_text);
        purchaseSkinButtonText.setText(R.string.free);
        ViewUtils.executeAfterLayoutIsDrawn(view, () -> showPurchaseTutorial(purchaseSkinButton));

        // Forces a redraw and a new layout pass after the label and listener changes.
        view.invalidate();
        view.requestLayout();
    }

    private void clearTouchListener(View purchaseSkinButton) {
        purchaseSkinButton.setOnTouchListener((v, event) -> false);
    }

    /**
     * The clone is animated instead of the original and set to GONE when the animation ends, so
     * the real companion image stays where it is.
     */
    private void playCompanionFlyAnimation() {
        final ImageView original = getCompanionImage(fragment);
        final ImageView companionClone = cloneCompanionView(original);
        final int[] location = new int[2];
        fragment.getCompanionAvatarView().getLocationInWindow(location);
        final AnimationSet flyAnimation = createFlyAnimation(original);

        flyAnimation.setAnimationListener(new AnimationEndedListener(() -> companionClone.setVisibility(View.GONE)));
        companionClone.startAnimation(flyAnimation);
    }

    private void showFirstSkinTutorial() {
        final TutorialHelper.Builder tutorialBuilder = fragment.createTutorialBuilder(fragment.firstStepTutorialLayout);
        addCompanionHoles(tutorialBuilder);
        tutorialBuilder.addTutorialText(createTutorialText(R.string.user_progress_tutorial_04));
        tutorialBuilder.addTutorialText(createPurchaseTutorialText(R.string.user_progress_tutorial_05));
        tutorialBuilder.build().runTutorial();
    }

    /**
     * Removes the pending delayed step from the view's queue when one has been scheduled.
     */
    public void cancelPendingTutorial() {
        BooleanClosure.execute(
                pendingAction != null,
                this::removeScheduledCallbacks);
    }

    /**
     * Records USER_PROGRESS as the screen state and scrolls to the bottom. It then schedules the
     * first step, but only when the view captured at construction is not null.
     */
    public void onFragmentShown() {
        screenStateSaver.save(UserProgressFragment.ScreenState.USER_PROGRESS);
        fragment.onScrollToBottom();
        Optional.ofNullable(view).ifPresent(this::scheduleSkinTutorial);
    }

    private void removeScheduledCallbacks() {
        if (view != null) {
            view.removeCallbacks(pendingAction);
        }
    }

    @NonNull
    private AnimationSet createFlyAnimation(ImageView companion) {
        // Passing true shares one interpolator across the children. Both children last one second,
        // so they move and shrink together.
        final AnimationSet flyAnimation = new AnimationSet(true);

        // Moves up by the companion's height in pixels; for example, a 200 px tall image ends 200
        // px above its start.
        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, (float) -companion.getHeight());
        translateAnimation.setDuration(TimeUnit.SECONDS.toMillis(1));
        flyAnimation.addAnimation(translateAnimation);

        // Scales from full size to 22% around the top-left corner, since no pivot is given; a 200
        // px image ends at 44 px.
        final ScaleAnimation scale = new ScaleAnimation(1, 0.22f, 1, 0.22f);
        scale.setDuration(1000);
        flyAnimation.addAnimation(scale);

        return flyAnimation;
    }

    /**
     * Hides the second step, then posts the reward animation and progress refresh for 300 ms
     * later. Storing the step in pendingAction lets cancelPendingTutorial drop it before it runs.
     */
    private void schedulePurchaseAnimation(final View view) {
        fragment.hideView(fragment.secondStepTutorialLayout);

        pendingAction = () -> {
            playCompanionFlyAnimation();
            fragment.refreshProgress();
        };
        view.postDelayed(pendingAction, 300);
    }

    /**
     * Guards the first step's uses of getCompanionImage and getFirstSkinButtonView, which would
     * fail on a missing widget or view.
     */
    private boolean isCompanionReady() {
        return fragment.companionsWidget != null
                && fragment.companionsWidget.getCompanionView() != null
                && fragment.getFirstSkinButtonView() != null;
    }

    private void showPurchaseTutorial(final View purchaseSkinButton) {
        final TutorialHelper.Builder tutorialBuilder = fragment.createTutorialBuilder(fragment.secondStepTutorialLayout);
        addPurchaseHoles(tutorialBuilder, purchaseSkinButton);
        tutorialBuilder.addTutorialText(createTutorialText(R.string.user_progress_tutorial_06));
        tutorialBuilder.addTutorialText(createPurchaseTutorialText(R.string.user_progress_tutorial_07));
        tutorialBuilder.build().runTutorial();
    }

    /**
     * Adds a new ImageView to the companion's parent with the same layout params and drawable. The
     * parent must be a ViewGroup, and the clone is only hidden afterwards, not removed.
     */
    @NonNull
    private ImageView cloneCompanionView(ImageView companion) {
        final ImageView clone = new ImageView(companion.getContext());
        final ViewGroup.LayoutParams layoutParams = companion.getLayoutParams();
        ((ViewGroup) companion.getParent())
                .addView(clone, layoutParams);
        clone.setImageDrawable(companion.getDrawable());
        return clone;
    }

    private boolean isActionDown(MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Anchors the text above the companion image, shifted by -60 dp converted to pixels for the
     * activity's density.
     */
    @NonNull
    private TutorialText createTutorialText(int resId) {
        return new TutorialText(getCompanionImage(fragment), resId,
                TutorialHelper.AnchorPosition.TOP,
                KingdomsUtils.convertDpToPx(-60, fragment.getActivity()));
    }

    private void addCompanionHoles(TutorialHelper.Builder builder) {
        builder.addHoleView(new HoleView(getCompanionImage(fragment), true));
        builder.addHoleView(new HoleView(fragment.getFirstSkinButtonView(), true));
    }

    private void addPurchaseHoles(TutorialHelper.Builder tutorialBuilder, View purchaseSkinButton) {
        tutorialBuilder.addHoleView(new HoleView(getCompanionImage(fragment), true));
        tutorialBuilder.addHoleView(new HoleView(purchaseSkinButton, true));
    }

    /**
     * Uses the same anchor as createTutorialText, but with a -120 dp offset and an extra argument
     * of 16.
     */
    @NonNull
    private TutorialText createPurchaseTutorialText(int resId) {
        return new TutorialText(getCompanionImage(fragment), resId,
                TutorialHelper.AnchorPosition.TOP,
                KingdomsUtils.convertDpToPx(-120, fragment.getActivity()),
                16);
    }

    /**
     * Dereferences companionsWidget directly, so a null widget throws. The first step checks this
     * through isCompanionReady.
     */
    private ImageView getCompanionImage(UserProgressCompanionsFragment fragment) {
        return fragment.companionsWidget.getCompanionView();
    }
}
