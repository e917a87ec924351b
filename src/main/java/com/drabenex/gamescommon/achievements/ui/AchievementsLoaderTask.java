/*
 * Loads the achievements of one status in the background through the manager's data source and
 * hands a filtered copy to a listener when done. The unfiltered list is cached on the manager and,
 * unless the status is PENDING, persisted under the key "achievementList". For a PENDING load with
 * a non-empty result, the manager's pending handling runs before the listener is called.
 */
package com.drabenex.gamescommon.achievements.ui;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class AchievementsLoaderTask
        extends AuthDialogErrorManagedAsyncTask<FragmentActivity, AchievementListDTO> {
    final AchievementsManager manager;
    final AchievementDTO.Status status;
    final AchievementsManager.IAchievementsListener listener;

    AchievementsLoaderTask(AchievementsManager manager, String tag, AchievementDTO.Status status, AchievementsManager.IAchievementsListener listener) {
        super(tag);
        this.manager = manager;
        this.status = status;
        this.listener = listener;
    }

    @Override
    public AchievementListDTO doInBackground() {
        AchievementListDTO achievementListDTO = this.manager.dataSource.getAchievements(this.status);
        AchievementListDTO retValue = this.manager.filterAchievements(achievementListDTO);
        if (!(status == AchievementDTO.Status.PENDING)) {
            this.manager.persistenceManager.persistDto("achievementList", achievementListDTO);
        }
        // The manager keeps the unfiltered list, while the caller and listener receive only the
        // filtered one.
        this.manager.achievementList = achievementListDTO;
        return retValue;
    }

    @Override
    protected void onException(FragmentActivity activity, Exception mLastException) {
        super.onException(activity, mLastException);
    }

    @Override
    protected void onPostExecute(FragmentActivity activity, AchievementListDTO achievements) {
        super.onPostExecute(activity, achievements);
        // The size check skips pending handling when the filtered list is empty, but the listener
        // is still called.
        if (status == AchievementDTO.Status.PENDING && achievements.size() > 0) {
            this.manager.handlePendingAchievements(achievements);
        }
        this.listener.onAchievementsReceived(achievements);
    }
}
