package com.drabenex.kingdoms.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.animation.CanalesAnimations;

/**
 * One answer of a question: its text on a button that reports the click with the answer's index,
 * and the looks of a correct, wrong, bombed or selected answer. Built through AnswerButton_, which
 * inflates answer_button_view and binds the inner button (id answer_button).
 */
public class AnswerButton extends RelativeLayout {

    /**
     * Told which answer was pressed: with the button (onAnswerClicked) or only its index
     * (onAnswerClick, which the button form calls unless overridden).
     */
    public interface OnAnswerClickListener {
        default void onAnswerClick(int answerIndex) {
        }

        default void onAnswerClicked(AnswerButton answerButton, int answerIndex) {
            onAnswerClick(answerIndex);
        }
    }

    /**
     * Each answer starts its show-in this much later than the one above it.
     */
    private static final int SHOW_IN_STEP_MS = 100;

    protected TextView answerButton;

    private OnAnswerClickListener answerClickListener;
    private int index;

    public AnswerButton(Context context) {
        super(context);
    }

    public AnswerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnswerButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Shows the answer text in its plain look and keeps its index for the click.
     */
    public void loadData(String answer, int index) {
        this.index = index;
        answerButton.setText(answer);
        answerButton.setEnabled(true);
        answerButton.setBackgroundResource(R.drawable.answer_button_background);
        setVisibility(VISIBLE);
    }

    public int getIndex() {
        return index;
    }

    /**
     * A null listener makes the button ignore clicks.
     */
    public void setAnswerClickListener(OnAnswerClickListener answerClickListener) {
        this.answerClickListener = answerClickListener;
    }

    void onAnswerButtonClicked() {
        if (answerClickListener != null) {
            answerClickListener.onAnswerClicked(this, index);
        }
    }

    public void switchToCorrectAnswer() {
        answerButton.setBackgroundResource(R.drawable.answer_button_correct);
    }

    public void switchToIncorrectAnswer() {
        answerButton.setBackgroundResource(R.drawable.answer_button_incorrect);
    }

    /**
     * A bombed answer is greyed out and can no longer be chosen.
     */
    public void switchToBombedAnswer() {
        answerButton.setBackgroundResource(R.drawable.answer_button_bombed);
        answerButton.setEnabled(false);
    }

    /**
     * Back to the plain look of a choosable answer.
     */
    public void switchToSelectedAnswer() {
        answerButton.setBackgroundResource(R.drawable.answer_button_background);
    }

    public void startShowInAnimation() {
        startShowInAnimation(null);
    }

    /**
     * Slides the answer in, later the lower its index; the listener (may be null) hears its end.
     */
    public void startShowInAnimation(Animation.AnimationListener listener) {
        Animation animation = CanalesAnimations.getAnswerAnimationIn();
        animation.setStartOffset(index * SHOW_IN_STEP_MS);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    public void startSlideOutAnimation() {
        startSlideOutAnimation(null);
    }

    /**
     * Slides the answer out to the right of its parent, where it stays until the next show-in.
     */
    public void startSlideOutAnimation(Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }
}
