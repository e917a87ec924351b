/*
 * Loads a bitmap for each banner through Glide on the background thread and caches it by banner id
 * in the static BannerManager.bitmapCache, which every preload task shares. On success, banners
 * that still have no cached bitmap are removed from the LocalBanners list itself. The trimmed list
 * and the whole cache then go to callbacks.onBannersRequestFinish. The onError override is empty,
 * so an error reaches no callback.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

class BannerImagePreloadTask extends AuthDialogErrorManagedAsyncTask<Activity, HashMap<Long, Bitmap>> {
    final BannerManager.Callbacks callbacks;

    final BannerManager manager;
    final LocalBanners banners;
    final Activity activity;

    BannerImagePreloadTask(BannerManager manager, LocalBanners banners, Activity activity, BannerManager.Callbacks callbacks) {
        this.manager = manager;
        this.banners = banners;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public Object doInBackground() throws Exception {
        for (BannerItemDTO item : banners.getBanners()) {
            // Ids already in the cache are skipped, so an image is fetched at most once while the
            // cache holds it. get() blocks until Glide finishes, which is why this runs in
            // doInBackground.
            if (!BannerManager.bitmapCache.containsKey(item.getId())) {
                Bitmap bitmap = Glide.with(activity).asBitmap().load(manager.buildImageName(activity, item.getImage()))
                        .apply(RequestOptions.centerCropTransform())
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                BannerManager.bitmapCache.put(item.getId(), bitmap);
            }
        }
        return BannerManager.bitmapCache;
    }


    @Override
    protected void onSuccess(Activity context, HashMap<Long, Bitmap> bitmaps) {
        // The loop runs over this copy because removing from the list being iterated would throw
        // ConcurrentModificationException.
        ArrayList<BannerItemDTO> bannersToShow = new ArrayList<BannerItemDTO>(banners.getBanners().size());
        bannersToShow.addAll(banners.getBanners());

        for (BannerItemDTO item : bannersToShow) {
            if (!bitmaps.containsKey(item.getId())) {
                banners.getBanners().remove(item);
            }
        }

        // The map passed here is the shared cache, so it can also hold bitmaps for banners that
        // are not in this list.
        callbacks.onBannersRequestFinish(context, banners.getBanners(), bitmaps);
    }

    @Override
    protected void onError(Activity context, Exception error) {
    }
}
