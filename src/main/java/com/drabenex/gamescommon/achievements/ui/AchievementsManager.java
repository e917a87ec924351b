package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;

import java.util.List;

/**
 * Loads the user's achievements (kept in memory and persisted under "achievementList") and shows
 * one of them over the current screen in a NewAchievementFragment tagged "new_achievement_fg".
 */
public class AchievementsManager {

    static final String NEW_ACHIEVEMENT_TAG = "new_achievement_fg";

    Context context;
    CommonDataSource dataSource;
    DtoPersistanceManager persistenceManager;
    AchievementListDTO achievementList;

    /**
     * The activity the manager shows the achievement view in: the last one that asked for it.
     */
    FragmentActivity activity;

    public interface IAchievementsListener {
        void onAchievementsReceived(List<AchievementDTO> achievements);
    }

    /**
     * Returns the list known so far (memory, then the persisted copy), or null when there is none,
     * and starts a load of all achievements whose result goes to the listener.
     */
    public List<AchievementDTO> getAllAchievements(IAchievementsListener listener) {
        if (achievementList == null) {
            achievementList = persistenceManager.getDtoIfPresent("achievementList", AchievementListDTO.class);
        }
        if (activity != null) {
            new AchievementsLoaderTask(this, "achievements", null, listener).execute(activity);
        }
        return achievementList == null ? null : filterAchievements(achievementList);
    }

    /**
     * Asks the server for the achievements obtained but not yet shown, and shows them.
     */
    public void checkPendingAchievements() {
        if (activity != null) {
            new AchievementsLoaderTask(this, "pending_achievements", AchievementDTO.Status.PENDING, new NoOpAchievementsListener(this)).execute(activity);
        }
    }

    /**
     * Sets each achievement's icon from the drawable named after its id, "achievement_07" for 7,
     * and leaves out empty entries.
     */
    public AchievementListDTO filterAchievements(AchievementListDTO achievements) {
        AchievementListDTO filtered = new AchievementListDTO();
        if (achievements == null) {
            return filtered;
        }
        for (AchievementDTO achievement : achievements) {
            if (achievement == null) {
                continue;
            }
            int id = achievement.getId();
            String name = "achievement_" + (id < 10 ? "0" + id : String.valueOf(id));
            achievement.setActiveImageResourceId(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
            filtered.add(achievement);
        }
        return filtered;
    }

    /**
     * Pending achievements are shown one at a time: the first one now.
     */
    void handlePendingAchievements(AchievementListDTO achievements) {
        showNewAchievementView(achievements.get(0));
    }

    public void showNewAchievementView(AchievementDTO achievement) {
        showNewAchievementView(achievement, true);
    }

    public void showNewAchievementView(AchievementDTO achievement, boolean isUser) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment current = fragmentManager.findFragmentByTag(NEW_ACHIEVEMENT_TAG);
        if (current != null) {
            fragmentManager.beginTransaction().remove(current).commitAllowingStateLoss();
        }
        fragmentManager.beginTransaction()
                .add(android.R.id.content, NewAchievementFragment.getNewFragment(achievement, isUser), NEW_ACHIEVEMENT_TAG)
                .commitAllowingStateLoss();
    }

    public void removeNewAchievementView() {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment current = fragmentManager.findFragmentByTag(NEW_ACHIEVEMENT_TAG);
        if (current != null) {
            fragmentManager.beginTransaction().remove(current).commitAllowingStateLoss();
        }
    }
}
