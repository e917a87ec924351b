package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.hole.Hole;

import java.util.ArrayList;
import java.util.List;

/**
 * Dark tutorial overlay with holes that let the explained views show through. It carries a skip
 * button in its top right corner that tells the tutorial listener the user skipped.
 */
public class TutorialRelativeLayout extends HoleRelativeLayout {

    /**
     * Told when the user skips the tutorial.
     */
    public interface TutorialListener {
        void onSkippedTutorial();
    }

    /**
     * Fades the overlay in; the holes added here are cut out of it when the animation starts.
     */
    public static class TutorialAlphaAnimation extends AlphaAnimation {

        private final List<Hole> holes = new ArrayList<>();

        public TutorialAlphaAnimation(long duration) {
            super(0f, 1f);
            setDuration(duration);
        }

        public void addHolesAnimated(Hole hole) {
            holes.add(hole);
        }
    }

    private TextView skipButton;
    private TutorialListener tutorialListener;

    public TutorialRelativeLayout(Context context) {
        super(context);
        addSkipButton();
    }

    public TutorialRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSkipButton();
    }

    public TutorialRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addSkipButton();
    }

    private void addSkipButton() {
        setBackgroundResource(R.color.tutorial_overlay);
        skipButton = new TextView(getContext());
        skipButton.setId(R.id.tutorial_skip_button);
        skipButton.setText(R.string.tutorial_skip);
        skipButton.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.tutorial_skip_padding);
        skipButton.setPadding(padding, padding, padding, padding);
        skipButton.setTextColor(getResources().getColor(android.R.color.white));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_RIGHT);
        skipButton.setOnClickListener(view -> {
            if (tutorialListener != null) {
                tutorialListener.onSkippedTutorial();
            }
        });
        addView(skipButton, params);
    }

    public void setTutorialListener(TutorialListener tutorialListener) {
        this.tutorialListener = tutorialListener;
    }

    public void hideSkipButton() {
        skipButton.setVisibility(View.GONE);
    }

    /**
     * Cuts the animation's holes out of the overlay and fades the overlay in.
     */
    public void startTutorialAnimation(TutorialAlphaAnimation animation) {
        for (Hole hole : animation.holes) {
            addHole(hole);
        }
        invalidate();
        startAnimation(animation);
    }
}
