/*
 * Shows one achievement as a list row made of a title, a description, an icon and a switcher on
 * the right. For an achievement not yet obtained, the switcher shows its first child with the
 * completed percentage and the coin reward, and the icon is tinted. Otherwise it shows its second
 * child and the icon keeps its own colors. A spoken description is built the same way as for the
 * grid cell.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

public class AchievementItemView extends RelativeLayout {

    protected TextView title;

    protected TextView description;

    protected TextView completedPercentage;

    protected TextView rewardCoins;

    protected LinearLayout rewardsRequirement;

    protected ImageView icon;

    protected ViewSwitcher rightInfoContainer;

    public AchievementItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // The row layout is inflated into this view, so findViewById below searches its children.
        RelativeLayout.inflate(getContext(), R.layout.achievements_list_item_layout, this);
        title = (TextView) findViewById(R.id.title);
        description = (TextView) findViewById(R.id.description);
        completedPercentage = (TextView) findViewById(R.id.completed_percentage);
        rewardCoins = (TextView) findViewById(R.id.reward_coins);
        rewardsRequirement = (LinearLayout) findViewById(R.id.achievement_rewards_requirement);
        icon = (ImageView) findViewById(R.id.achievement_icon);
        rightInfoContainer = (ViewSwitcher) findViewById(R.id.right_info_container);
    }

    public void bind(AchievementDTO achievement) {

        title.setText(achievement.getTitle());
        description.setText(achievement.getDescription());
		// Reset because rows are reused and a previous achievement may have hidden the icon.
		icon.setVisibility(VISIBLE);

        String contentDescription = achievement.getTitle() + ": " + achievement.getDescription();
        if (achievement.getStatus() == AchievementDTO.Status.NOT_OBTAINED) {
            // Child 0 holds the percentage and reward for achievements still in progress; child 1
            // is shown for any other status.
            rightInfoContainer.setDisplayedChild(0);
            contentDescription += ". " + achievement.getPercent() + "% " + achievement.getRewards() + " " + getContext().getString(R.string.coin_plural);
            // Example: percent 75 and rewards 20 show "75%" and "20".
            completedPercentage.setText(achievement.getPercent() + "%");
            rewardCoins.setText(String.valueOf(achievement.getRewards()));
            // A resource id of 0 means there is no icon, so the icon is hidden instead.
            if (achievement.getActiveImageResourceId() != 0) {
                showLockedIcon(achievement);
            }
            else{
                icon.setVisibility(INVISIBLE);
            }
        } else {
            rightInfoContainer.setDisplayedChild(1);
            contentDescription += ". " + getContext().getString(R.string.achievement_accomplished);
            if (achievement.getActiveImageResourceId() != 0) {
                showUnlockedIcon(achievement);
            }
            else{
                icon.setVisibility(INVISIBLE);
            }
        }
        setContentDescription(contentDescription);

    }

    private void showLockedIcon(AchievementDTO achievement) {
        // mutate keeps the tint on this drawable alone, not on others loaded from the same
        // resource.
        Drawable drawable = getResources().getDrawable(achievement.getActiveImageResourceId()).mutate();

        int porterDuffColor = Color.parseColor("#e9e9e9");

        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        drawable.setColorFilter(porterDuffColor, mode);

        icon.setImageDrawable(drawable);
    }

    private void showUnlockedIcon(AchievementDTO achievement) {
        Drawable drawable = getResources().getDrawable(achievement.getActiveImageResourceId());

        // Clearing the filter shows the icon untinted.
        drawable.setColorFilter(null);

        icon.setImageDrawable(drawable);
    }
}
