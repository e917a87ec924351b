/*
 * Builds the level box inside a given container and draws what UserLevelPresenter decides. The
 * constructor inflates the layout, keeps its views and registers itself with the presenter.
 * setUserProgress then hands data to the presenter, which calls back showCurrentLevel,
 * showNextLevel or hideNextLevel, and showPoints.
 */
package com.drabenex.kingdoms.ui.userlevel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.UserProgressDto;
import com.drabenex.kingdoms.views.KingdomsPercentageProgressBar;

/**
 * The user's level box (user_level_view) shown in the given container: current and next level,
 * points and a progress bar towards the next level. The presenter decides what it shows.
 */
public class UserLevelView {

    private final UserLevelPresenter presenter;
    private final View view;
    private final TextView pointsText;
    private final KingdomsPercentageProgressBar progressBar;
    private final TextView currentLevelText;
    private final TextView nextLevelText;

    /**
     * Inflating without attaching and then clearing the container leaves this box as the
     * container's only child. setView comes last, so the presenter gets a view whose text fields
     * and bar are already found.
     */
    public UserLevelView(UserLevelPresenter presenter, FrameLayout container) {
        this.presenter = presenter;
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.user_level_view, container, false);
        container.removeAllViews();
        container.addView(view);
        pointsText = (TextView) view.findViewById(R.id.points);
        progressBar = (KingdomsPercentageProgressBar) view.findViewById(R.id.progress);
        currentLevelText = (TextView) view.findViewById(R.id.text_current_level);
        nextLevelText = (TextView) view.findViewById(R.id.text_next_level);
        presenter.setView(this);
    }

    public View getView() {
        return view;
    }

    public void setUserProgress(UserProgressDto userProgress) {
        presenter.onUserProgress(userProgress);
    }

    void showCurrentLevel(int level) {
        currentLevelText.setText(view.getResources().getString(R.string.user_level_number, level));
    }

    /**
     * Visibility is restored here because hideNextLevel may have hidden the text on an earlier
     * update.
     */
    void showNextLevel(int level) {
        nextLevelText.setVisibility(View.VISIBLE);
        nextLevelText.setText(view.getResources().getString(R.string.user_level_number, level));
    }

    /**
     * INVISIBLE rather than GONE keeps the text's space, so the rest of the layout does not shift.
     */
    void hideNextLevel() {
        nextLevelText.setVisibility(View.INVISIBLE);
    }

    /**
     * A level that needs no points shows a full bar.
     */
    void showPoints(int points, int requiredPoints) {
        pointsText.setText(view.getResources().getString(R.string.user_level_points, points, requiredPoints));
        // A requirement of zero or less goes to a 1-of-1 bar; 40 points of 100 is passed through
        // as 40 and 100.
        if (requiredPoints > 0) {
            progressBar.animateProgress(points, requiredPoints);
        } else {
            progressBar.animateProgress(1, 1);
        }
    }
}
