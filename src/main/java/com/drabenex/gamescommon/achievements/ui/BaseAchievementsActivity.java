/*
 * Hosts the achievements screen with the fragment from AchievementsFragment.getNewFragment. The
 * back key first closes a visible fragment tagged "new_achievement_fg" through the achievements
 * manager, and only otherwise falls back to default handling. Share requests from that fragment
 * are accepted and ignored.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.tools.navigation.BaseFragmentActivity;

public class BaseAchievementsActivity extends BaseFragmentActivity implements NewAchievementFragment.Callbacks {

    protected CredentialsManager credentialsManager;
    protected AchievementsManager achievementsManager;

    public static Intent getIntent(Context context) {
        // The intent targets BaseAchievementsActivity_, whose onCreate fills in both managers;
        // they are not assigned anywhere in this class.
        return new Intent(context, BaseAchievementsActivity_.class);
    }

    @Override
    protected Fragment createFragment() {
        return AchievementsFragment.getNewFragment();
    }

    @Override
    public void onShare(AchievementDTO achievementDTO) {

    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentByTag("new_achievement_fg") != null && getSupportFragmentManager().findFragmentByTag("new_achievement_fg").isVisible()) {
            achievementsManager.removeNewAchievementView();
        } else {
            super.onBackPressed();
        }
    }
}
