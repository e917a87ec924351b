/*
 * Shows one achievement as a grid cell made of a title, an icon and a progress bar inflated into
 * this layout. bind fills them from the achievement and builds a spoken description, and the
 * achievement is kept for getAchievement. The adapter reuses cells, so bind resets visibility
 * before deciding what to show.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

public class AchievementGridItemView extends RelativeLayout {

    protected TextView title;

    protected ImageView icon;

    protected ProgressBar progressBar;

    private AchievementDTO achievement;

    public AchievementGridItemView(Context context) {
        super(context);
        initViews();
    }

    public AchievementGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AchievementGridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflates the cell layout into this view itself, so the child lookups below find the
        // title, icon and progress bar.
        RelativeLayout.inflate(getContext(), R.layout.achievements_grid_item_layout, this);
        title = (TextView) findViewById(R.id.title);
        icon = (ImageView) findViewById(R.id.achievement_icon);
        progressBar = (ProgressBar) findViewById(R.id.achievement_progress_bar);
    }

    public void bind(AchievementDTO achievement) {

        this.achievement = achievement;
        title.setText(achievement.getTitle());
		// A recycled cell may still carry a hidden icon or a visible bar from its last
		// achievement, so both are reset first.
		icon.setVisibility(VISIBLE);
		progressBar.setVisibility(INVISIBLE);

        String contentDescription = achievement.getTitle() + ": " + achievement.getDescription();
        // Any status other than NOT_OBTAINED takes the else branch and enables the cell.
        if (achievement.getStatus() == AchievementDTO.Status.NOT_OBTAINED) {
            setEnabled(false);
            // Example: title "Runner", description "Run far", percent 40 and rewards 10 give
            // "Runner: Run far. 40% 10 " followed by the coin_plural string.
            contentDescription += ". " + achievement.getPercent() + "% " + achievement.getRewards() + " " + getContext().getString(R.string.coin_plural);
            // A resource id of 0 means there is no icon; the icon is then hidden and the progress
            // bar stays hidden too.
            if (achievement.getActiveImageResourceId() != 0) {
                showGreyedIcon(achievement);
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(achievement.getPercent());
            }
            else{
                icon.setVisibility(INVISIBLE);
            }
        } else {
            setEnabled(true);
            contentDescription += ". " + getContext().getString(R.string.achievement_accomplished);
            if (achievement.getActiveImageResourceId() != 0) {
                icon.setImageResource(achievement.getActiveImageResourceId());
            }
            else{
                icon.setVisibility(INVISIBLE);
            }
        }
        setContentDescription(contentDescription);

    }

    private void showGreyedIcon(AchievementDTO achievement) {
        // mutate gives this drawable its own state, so the tint below does not change other
        // drawables loaded from the same resource.
        Drawable drawable = getResources().getDrawable(achievement.getActiveImageResourceId()).mutate();

        int porterDuffColor = Color.parseColor("#e9e9e9");

        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        drawable.setColorFilter(porterDuffColor, mode);

        icon.setImageDrawable(drawable);
    }

    public AchievementDTO getAchievement() {
        return achievement;
    }
}
