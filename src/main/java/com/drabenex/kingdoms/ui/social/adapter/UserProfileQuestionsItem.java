/*
 * Shows how many questions were answered correctly, as a plain count and as a percentage progress
 * bar. populate works out a whole-number percentage, stops any running animation, and then moves
 * the bar toward the new value.
 */
package com.drabenex.kingdoms.ui.social.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.profile.social.adapter.ISocialProfileItem;

public class UserProfileQuestionsItem implements ISocialProfileItem {

    private int correctAnswers;
    private int totalQuestions;
    private int spanSize;

    public UserProfileQuestionsItem(int correctAnswers, int totalQuestions, int spanSize) {
        this.correctAnswers = correctAnswers;
        this.totalQuestions = totalQuestions;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemViewType() {
        return UserProfileItemType.QUESTIONS_ANSWERED_ITEM.ordinal();
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public void populate(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof UserProfileAdapter.QuestionsAnsweredViewHolder) {
            final UserProfileAdapter.QuestionsAnsweredViewHolder questionsAnsweredViewHolder = (UserProfileAdapter.QuestionsAnsweredViewHolder) viewHolder;

            questionsAnsweredViewHolder.correctAnswerNumber.setText(correctAnswers + "");
            // Integer percentage, truncated, and 0 when there are no questions. For example, 7 of
            // 20 gives 35 and 2 of 3 gives 66.
            int value = totalQuestions > 0 ? correctAnswers * 100 / totalQuestions : 0;

            // Any running animation is stopped before the target comparison below.
            if (questionsAnsweredViewHolder.progressBar.isInAnimation()) {
                questionsAnsweredViewHolder.progressBar.clearAnimation();
            }

            // If the target differs and the bar still reports an animation, only its target is
            // moved. Every other case starts a fresh animation to the value, passing 100 as the
            // second argument.
            if (questionsAnsweredViewHolder.progressBar.getToValue() != value) {
                if (questionsAnsweredViewHolder.progressBar.isInAnimation()) {
                    questionsAnsweredViewHolder.progressBar.setToValue(value);
                } else {
                    questionsAnsweredViewHolder.progressBar.startProgressAnimation(value, 100);
                }

            } else {
                questionsAnsweredViewHolder.progressBar.startProgressAnimation(value, 100);
            }
        }
    }

}
