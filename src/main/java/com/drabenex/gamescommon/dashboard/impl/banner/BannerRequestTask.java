/*
 * Fetches the user's banners from manager.dataSource in the background. On success it wraps them
 * in a LocalBanners stamped with the current time and user id, persists that under
 * "local_banners", records the update time and hands it to manager.loadLocalBanners. On error it
 * persists an empty LocalBanners and saves the time in the same way, then reports the error
 * through the callbacks.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.app.Activity;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;
import com.drabenex.gamescommon.datasource.dto.BannerItemRequestDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class BannerRequestTask extends AuthDialogErrorManagedAsyncTask<Activity, List<BannerItemDTO>>{
    final BannerItemRequestDTO request;
    final BannerManager.Callbacks callbacks;
    final BannerManager manager;

    BannerRequestTask(BannerManager manager, BannerItemRequestDTO request, BannerManager.Callbacks callbacks) {
        this.manager = manager;
        this.request = request;
        this.callbacks = callbacks;
    }

    @Override
    public Object doInBackground() throws Exception {
        return manager.dataSource.getUserBanners(request);
    }

    @Override
    protected void onSuccess(Activity context, List<BannerItemDTO> banners) {
        LocalBanners localBanners = new LocalBanners();
        localBanners.setBanners(banners);
        localBanners.setLastUpdate(new Date());
        localBanners.setUserId(manager.credentialsManager.getUserId());

        // Persisting and saving the time come before loadLocalBanners, so the stored copy and
        // timestamp are already in place when the loading step starts.
        manager.persistanceManager.persistDto("local_banners", localBanners);
        manager.saveLastUpdateTime(context, System.currentTimeMillis());
        manager.loadLocalBanners(context, localBanners, callbacks);
    }

    @Override
    protected void onError(Activity context, Exception error) {
        // A failed request still writes a record and an update time, the same as success except
        // that the banner list is empty.
        LocalBanners localBanners = new LocalBanners();
        localBanners.setBanners(new ArrayList<BannerItemDTO>());
        localBanners.setLastUpdate(new Date());
        localBanners.setUserId(manager.credentialsManager.getUserId());

        manager.persistanceManager.persistDto("local_banners", localBanners);
        manager.saveLastUpdateTime(context, System.currentTimeMillis());
        callbacks.onBannerRequestError(context, error);
    }
}
