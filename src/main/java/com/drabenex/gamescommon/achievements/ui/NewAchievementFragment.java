/*
 * Shows one achievement: title, description, reward amount, icon and, for ones not yet obtained, a
 * progress bar. Instances come from the NewAchievementFragment_ builder, which passes the
 * achievement and the isUser flag as arguments; onViewCreated binds the views and the subclass
 * then calls init to fill them. Closing by button or back key goes through the achievements
 * manager, sharing goes to the host callbacks, and resuming plays an unlock sound when the
 * application context implements IAppSounds.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.IConstants;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.sounds.IAppSounds;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.utils.Utils;

public class NewAchievementFragment extends NavigationFragment<NewAchievementFragment.Callbacks> implements BaseFragmentActivity.BackPressedCallbacks {

    protected AchievementDTO achievement;

    /**
     * Defaults to true when no isUser argument is given; false hides the rewards container and
     * share button.
     */
    protected boolean isUser = true;

    protected AchievementsManager manager;
    protected SoundManager soundManager;

    protected View shareButton;
    protected View rewardsContainer;
    protected TextView accomplishedText;
    protected TextView rewardsLabel;
    protected TextView titleText;
    protected TextView descriptionText;
    protected TextView rewardsValueText;
    protected ImageView iconView;
    protected ProgressBar progressBar;

    public static Fragment getNewFragment(AchievementDTO achievementDTO, boolean isUser) {
        return NewAchievementFragment_.builder().mAchievement(achievementDTO).isUser(isUser).build();
    }

    public static Fragment getNewFragment(AchievementDTO achievementDTO) {
        // Leaves isUser unset, so the fragment keeps its default of true.
        return NewAchievementFragment_.builder().mAchievement(achievementDTO).build();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new NewAchievementDummyCallbacks(this);
    }

    protected void share() {
        callbacks.onShare(achievement);
    }

    /**
     * Requires the views bound in onViewCreated and a non-null achievement; the subclass calls it
     * from its view-changed callback.
     */
    protected void init() {
        if (!isUser) {
            rewardsContainer.setVisibility(View.INVISIBLE);
            shareButton.setVisibility(View.INVISIBLE);
        }
        int achievementId = achievement.getId();
        // Ids below ten get a leading zero, so id 7 looks up the drawable "achievement_07" and id
        // 12 looks up "achievement_12".
        String achievementIdString = achievementId < 10 ? "0" + achievementId : String.valueOf(achievementId);
        // Both branches below leave the icon unchanged when this id is 0.
        int achievementIconResourceId = Utils.getDrawableResourceIdByName(getApplicationContext(), "achievement_" + achievementIdString);

        titleText.setText(achievement.getTitle());
        rewardsValueText.setText(String.valueOf(achievement.getRewards()));
        descriptionText.setText(achievement.getDescription());

        if (achievement.getStatus() == AchievementDTO.Status.OBTAINED) {
            progressBar.setVisibility(View.GONE);
            if (achievementIconResourceId != 0) {
                iconView.setImageResource(achievementIconResourceId);
            }
        } else {
            // A share button left visible above for a user is hidden here anyway, since an
            // achievement not yet obtained cannot be shared.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(achievement.getPercent());
            tintIcon(achievementIconResourceId);
            shareButton.setVisibility(View.GONE);
            accomplishedText.setText(R.string.achievement_locked);
            rewardsLabel.setText(R.string.coin_reward);
        }
    }

    /**
     * Tint resourceDrawable to grey.
     *
     * @param resourceDrawable The resource drawable.
     */
    private void tintIcon(int resourceDrawable) {
        // An id of 0 is treated as no icon and leaves the view as it was.
        if (resourceDrawable == 0) {
            return;
        }
        final int color = Color.parseColor("#474747");
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        // mutate gives this drawable its own state, so the color filter does not carry over to
        // other uses of the same resource.
        final Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), resourceDrawable).mutate();
        // SRC_ATOP paints the grey only where the icon has pixels, keeping its transparent areas.
        drawable.setColorFilter(color, mode);
        iconView.setImageDrawable(drawable);
    }

    @Override
    public boolean onBackPressedCallback() {
        onCloseButtonClicked();
        return true;
    }

    public void onCloseButtonClicked() {
        // The manager is injected in the subclass's onCreate; the null check skips removal if it
        // is absent.
        if (manager != null) {
            manager.removeNewAchievementView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sound plays on every resume, not only the first.
        if (getApplicationContext() instanceof IAppSounds) {
            soundManager.play(IConstants.ACHIEVEMENT_UNLOCK);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shareButton = view.findViewById(R.id.share);
        rewardsContainer = view.findViewById(R.id.container_rewards);
        accomplishedText = (TextView) view.findViewById(R.id.achievement_acomplished);
        rewardsLabel = (TextView) view.findViewById(R.id.rewards);
        titleText = (TextView) view.findViewById(R.id.title);
        descriptionText = (TextView) view.findViewById(R.id.description);
        rewardsValueText = (TextView) view.findViewById(R.id.rewards_value);
        iconView = (ImageView) view.findViewById(R.id.icon);
        progressBar = (ProgressBar) view.findViewById(R.id.achievement_progress_bar);
    }

    public interface Callbacks {
        void onShare(AchievementDTO achievementDTO);
    }

}
