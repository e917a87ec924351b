/*
 * Loads the active banner list and its images for an activity and hands them to a Callbacks
 * object. getBanners reuses the persisted LocalBanners snapshot while it is fresh and belongs to
 * the current user. In that case it returns the static bitmap map at once if the map has entries,
 * or reads the images from the local "banners" folder on a background task if it is empty.
 * Otherwise a request task fetches the list from the data source, persists it with a timestamp and
 * user id, downloads each image, and on failure falls back to the persisted snapshot. Both tasks
 * empty the shared bitmap map before loading and report back in onPostExecute.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;
import com.drabenex.gamescommon.datasource.dto.BannerItemRequestDTO;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.resources.ResourceManager;
import com.drabenex.tools.utils.AppUtils;

import java.io.FileNotFoundException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BannerManager {

    /**
     * Measured in seconds, so the default lifetime is 86400 / 3600 = 24 hours.
     */
    public  static final int DEFAULT_TTL                = 86400;

    /**
     * Static, so every BannerManager instance reads and empties the same map of banner id to
     * bitmap.
     */
    static HashMap<Long, Bitmap> bitmapCache            = new HashMap<Long, Bitmap>();

    /**
     * This field and the three below are filled in by BannerManager_.init_, so an instance built
     * any other way has them null.
     */
    CommonDataSource dataSource;

    DtoPersistanceManager persistanceManager;

    CredentialsManager credentialsManager;

    AppUtils appUtils;

    /**
     * Seconds; 0 means DEFAULT_TTL applies in isCacheValid.
     */
    private int cacheTtl                                = 0;

    /**
     * The language is taken from the device's default locale when the request is built, not from
     * any app setting.
     */
    private BannerItemRequestDTO createBannerRequest() {
        BannerItemRequestDTO request = new BannerItemRequestDTO();
        request.setUserId(credentialsManager.getUserId());
        request.setLanguage(Language.get(Locale.getDefault().getLanguage()));
        request.setPlatformType(appUtils.getDeviceType());
        request.setVersion(appUtils.getVersion());

        return request;
    }

    /**
     * Each bitmap is recycled before the map is cleared, so any view still showing one of them is
     * left holding a recycled bitmap.
     */
    public void destroyCache() {
        for(Bitmap bitmap : BannerManager.bitmapCache.values()) {
            bitmap.recycle();
        }

        BannerManager.bitmapCache.clear();
    }

    /**
     * Get current active banners.
     * Uses the locally stored banners while the cache is valid, otherwise requests them from the server.
     */
    public void getBanners(final Activity activity, final Callbacks callback) {
        LocalBanners localBanners = persistanceManager.getDtoIfPresent(LocalBanners.CLASS_KEY, LocalBanners.class);

        // The cache path is taken only when isCacheValid passes. Images are then read from disk
        // only if the static map is empty, for example after destroyCache.
        if (isCacheValid(localBanners)) {
            if (BannerManager.bitmapCache.isEmpty()) {
                loadLocalBanners(activity, localBanners, callback);
            } else {
                callback.onBannersRequestFinish(activity, localBanners.getBanners(), BannerManager.bitmapCache);
            }
        } else {
            requestBanners(activity, createBannerRequest(), callback);
        }
    }

    /**
     * Returns null when nothing has been saved, because the stored value defaults to -1 and only
     * values of 0 or more are returned.
     */
    public Long getLastUpdateTimeMs(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("banner_last_update_time", Context.MODE_PRIVATE);
        long lastUpdate = sharedPreferences.getLong("banner_last_update_time", -1);

        return lastUpdate >= 0 ? lastUpdate : null;
    }

    public void setCacheTtl(int ttl) {
        this.cacheTtl = ttl;
    }

    /**
     * Returns false for a missing snapshot, a missing timestamp or list, or a snapshot saved for
     * another user id.
     */
    private boolean isCacheValid(LocalBanners banners) {
        boolean isValid = false;

        if (banners != null && banners.getLastUpdate() != null && banners.getBanners() != null
                && banners.getUserId() == credentialsManager.getUserId()) {
            // Age in milliseconds. The division below truncates, so an age of 86,400,999 ms counts
            // as 86400 s and is still valid with the default TTL, while 90,000,000 ms gives 90000
            // s and is not.
            long timeStamp = new Date().getTime() - banners.getLastUpdate().getTime();
            int ttl = (cacheTtl == 0) ? DEFAULT_TTL : cacheTtl;

            isValid = timeStamp / 1000 <= ttl;
        }

        return isValid;
    }

    private void requestBanners(Activity activity, BannerItemRequestDTO request, Callbacks callback) {
        BannerRequestTask task = new BannerRequestTask(this, request, callback);
        task.execute(activity);
    }

    /**
     * Used when the snapshot is valid but the static map is empty, so the images are read back
     * from local files.
     */
    private void loadLocalBanners(Activity activity, LocalBanners localBanners, Callbacks callback) {
        BannerImagePreloadTask task = new BannerImagePreloadTask(this, localBanners, activity, callback);
        task.execute(activity);
    }

    /**
     * For an image name "promo" this gives "promo_android_<density value>.jpg". When the image
     * name is null, Java string concatenation gives "null_android_...", which BannerRequestTask
     * checks for.
     */
    private String buildImageName(Context context, String imageName) {
        return imageName + "_" + "android" + "_"
                + ResourceManager.getScreenDensity(context, ResourceManager.ScreenDensity.XXHDPI).getValue() + ".jpg";
    }

    private void saveLastUpdateTime(Context context, long lastUpdate) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("banner_last_update_time", Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferenceEditor = sharedPreferences.edit();

        preferenceEditor.putLong("banner_last_update_time", lastUpdate);

        // commit writes synchronously; it is called from doInBackground, off the UI thread.
        preferenceEditor.commit();
    }

    /**
     * Both methods are called from onPostExecute of the tasks below.
     */
    public interface Callbacks {

        /**
         * Called when the banner request finishes successfully
         */
        void onBannersRequestFinish(Activity activity, List<BannerItemDTO> banners, HashMap<Long, Bitmap> bitmaps);

        /**
         * Called when there was an error on the banner request
         */
        void onBannerRequestError(Activity activity, Exception e);
    }

    //
    // Async Tasks
    //

    private class BannerImagePreloadTask extends AsyncTask<Activity, Activity, Boolean> {
        /**
         * Reads the images of a persisted snapshot from the "banners" resource folder into the
         * static bitmap map, then reports the snapshot's list or an error.
         */
        private static final String LOG_TAG = "BannerImagePreload";
        private Callbacks callback;
        private Activity activity;
        private LocalBanners localBanners;
        private BannerManager bannerManagerMembers;

        private BannerImagePreloadTask(BannerManager bannerManagerMembers, LocalBanners localBanners, Activity activity, Callbacks callback) {
            this.localBanners = localBanners;
            this.callback = callback;
            this.activity = activity;
            this.bannerManagerMembers = bannerManagerMembers;
        }

        @Override
        protected void onPreExecute() {
            // Empties the shared map on the UI thread before the background loop fills it again.
            destroyCache();
        }

        @Override
        protected void onProgressUpdate(Activity... values) {
        }

        @Override
        protected Boolean doInBackground(Activity... params) {
            // The activity comes from the constructor field; the execute parameters are not read.
            ResourceFolder resourceFolder = new ResourceFolder(activity, "banners");
            ResourceManager resourceManager = ResourceManager.getInstance();
            boolean success = true;

            for(BannerItemDTO bannerItem : localBanners.getBanners()) {
                String imagePath = bannerManagerMembers.buildImageName(activity, bannerItem.getImage());

                // Banners without an id are skipped and do not affect success, and ids already in
                // the map are not read again.
                if(bannerItem.getId() != null && !BannerManager.bitmapCache.containsKey(bannerItem.getId())) {
                    try {
                        Bitmap bannerImage = resourceManager.readBitmap(resourceFolder, imagePath);

                        if (bannerItem.getId() != null && bannerImage != null) {
                            BannerManager.bitmapCache.put(bannerItem.getId(), bannerImage);
                        } else {
                            // A missing bitmap marks the load as failed, but the loop goes on so
                            // the other images are still cached.
                            success = false;
                        }
                    } catch (FileNotFoundException e) {
                        Log.d(LOG_TAG, e.getMessage());
                        success = false;
                    }
                }
            }

            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // On success the callback gets the snapshot's list together with the shared map. Any
            // failed image turns the whole result into a BannersNotFoundException.
            if (success) {
                callback.onBannersRequestFinish(activity, localBanners.getBanners(), BannerManager.bitmapCache);
            } else {
                Log.e(LOG_TAG, "Error loading banners");
                callback.onBannerRequestError(activity, new BannersNotFoundException("Error loading banners"));
            }
        }
    }

    /**
     * Fetches the banner list from the data source, saves it as the new LocalBanners snapshot and
     * downloads each banner's image into the static map. If that does not fully succeed, it falls
     * back to the stored snapshot.
     */
    private class BannerRequestTask extends AsyncTask<Activity, Activity, Boolean> {
        private static final String LOG_TAG = "BannerRequest";
        private Callbacks callback;
        private Activity activity;
        private ListBannerItem bannersFromServer;
        private Exception bannersNotFound;
        private BannerItemRequestDTO request;
        private BannerManager bannerManagerMembers;

        private BannerRequestTask(BannerManager bannerManagerMembers, BannerItemRequestDTO request, Callbacks callback) {
            this.callback = callback;
            this.request = request;
            this.bannerManagerMembers = bannerManagerMembers;
        }

        @Override
        protected void onPreExecute() {
            destroyCache();
        }

        @Override
        protected void onProgressUpdate(Activity... values) {
        }

        @Override
        protected Boolean doInBackground(Activity... params) {
            // The activity passed to execute is kept for the data source call, the preferences
            // write and the callback.
            activity = params[0];
            boolean success = true;

            try {
                // A BannersNotFoundException here skips the persisting and downloading below and
                // goes to the catch at the end.
                bannersFromServer = dataSource.getListBannerItem(activity, request);

                // One timestamp is used both for the persisted snapshot and for the
                // shared-preferences value, so getLastUpdateTimeMs matches the snapshot's
                // lastUpdate.
                long lastUpdate = new Date().getTime();
                LocalBanners localBanners = persistanceManager.getOrCreateDto(LocalBanners.CLASS_KEY, LocalBanners.class);
                localBanners.setBanners(bannersFromServer.getBanners());
                localBanners.setLastUpdate(new Date(lastUpdate));
                localBanners.setUserId(credentialsManager.getUserId());

                // The snapshot is persisted before any image is downloaded, so a later image
                // failure still leaves the new list stored for the fallback in onPostExecute.
                persistanceManager.persistDto(LocalBanners.CLASS_KEY, localBanners);

                bannerManagerMembers.saveLastUpdateTime(activity, lastUpdate);
                ResourceFolder resourceFolder = new ResourceFolder(activity, "banners");
                ResourceManager resourceManager = ResourceManager.getInstance();

                for(BannerItemDTO bannerItem : bannersFromServer.getBanners()) {
                    String imageName = bannerManagerMembers.buildImageName(activity, bannerItem.getImage());

                    // An image name containing "null" means the banner had no image name (see
                    // buildImageName), so no download is tried for it.
                    if(bannerItem.getId() != null && !imageName.contains("null")) {
                        try {
                            // The built file name is passed both as the remote name and as the
                            // local file name in the "banners" folder.
                            Bitmap bannerImage = resourceManager.readBitmapFromServer(imageName, resourceFolder, imageName);

                            if (bannerItem.getId() != null && bannerImage != null) {
                                BannerManager.bitmapCache.put(bannerItem.getId(), bannerImage);
                            } else {
                                success = false;
                            }
                        } catch (FileNotFoundException e) {
                            // A missing remote file is only logged and leaves success unchanged,
                            // unlike a null bitmap.
                            Log.d(LOG_TAG, e.getMessage());
                        }
                    }
                }
            } catch (BannersNotFoundException e) {
                // Kept so that onPostExecute can pass it to onBannerRequestError when there is no
                // stored snapshot to fall back on.
                bannersNotFound = e;
                success = false;
            }

            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                callback.onBannersRequestFinish(activity, bannersFromServer.getBanners(), BannerManager.bitmapCache);
            } else {
                //Looks like the server is down, we should try to load pre-downloaded banners
                LocalBanners localBanners = persistanceManager.getDtoIfPresent(LocalBanners.CLASS_KEY, LocalBanners.class);

                // The fallback does not check the snapshot's age or user. The preload task it
                // starts empties the map again before reading local files.
                if(localBanners != null) {
                    new BannerImagePreloadTask(bannerManagerMembers, localBanners, activity, callback).execute(activity);
                } else {
                    Log.e(LOG_TAG, "Error retrieving banners", bannersNotFound);
                    callback.onBannerRequestError(activity, bannersNotFound);
                }
            }
        }
    }
}
