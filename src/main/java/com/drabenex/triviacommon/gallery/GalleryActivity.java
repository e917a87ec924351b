/*
 * Hosts a gallery screen, optionally with a camera, and returns the chosen photo or video path to
 * the caller. Launch options travel as intent extras, written by IntentBuilder or the deprecated
 * factories and read back by readExtras before super.onCreate; createFragment and
 * configureActionBar turn them into a GalleryFragment and toolbar settings. Camera and crop
 * callbacks feed new files into the fragment and DirectoryCache, and finishWithResult ends the
 * activity with the path and a video flag, or with RESULT_CANCELED for an empty path.
 */
package com.drabenex.triviacommon.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.util.DirectoryCache;
import com.drabenex.tools.navigation.BaseFragmentActivity;

public class GalleryActivity extends BaseFragmentActivity implements GalleryFragment.Callbacks, CameraPage.Callbacks {

    /**
     * Used as the result extra key for the chosen path, not as a file location; IS_VIDEO is the
     * matching boolean key.
     */
    public static final String IMAGE_PATH = "/gallery_crop.png";
    public static final String IS_VIDEO = "is_video";

    /**
     * Defaults used when the launching intent lacks the matching extra.
     */
    private boolean showCamera = false;
    private boolean selectBackground = false;
    private boolean canRecordVideo = false;
    private boolean showBackButton = true;
    private DirectoryCache directoryCache;
    private GalleryColors customColors;
    private boolean selectFirstItem = false;

    /**
     * build always writes all six extras, so readExtras replaces every default; a null colors
     * object arrives as a null customColors.
     */
    public static class IntentBuilder<T extends GalleryActivity> {
        /**
         * setExtendedClass lets the intent launch a subclass instead.
         */
        private Class activityClass = GalleryActivity.class;
        private boolean selectBackground = false;
        private boolean canRecordVideo = false;
        private boolean showCamera = false;
        private boolean showBackButton = true;
        private Context context;
        private GalleryColors galleryColors;
        private boolean selectFirstItem = false;

        public IntentBuilder(Context context) {
            this.context = context;
        }

        public IntentBuilder canRecord(boolean canRecord) {
            this.canRecordVideo = canRecord;
            return this;
        }

        public IntentBuilder customColors(GalleryColors colors) {
            galleryColors = colors;
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(SHOW_CAMERA, showCamera);
            intent.putExtra(SELECT_BACKGROUND, selectBackground);
            intent.putExtra(CAN_RECORD_VIDEO, canRecordVideo);
            intent.putExtra(SHOW_BACK_BUTTON, showBackButton);
            intent.putExtra(CUSTOM_COLORS, galleryColors);
            intent.putExtra(SELECT_FIRST_ITEM, selectFirstItem);
            return intent;
        }

        public IntentBuilder selectBackground(boolean selectBackground) {
            this.selectBackground = selectBackground;
            return this;
        }

        public IntentBuilder selectFistItem(boolean selectFirstItem) {
            this.selectFirstItem = selectFirstItem;
            return this;
        }

        public IntentBuilder setExtendedClass(Class<T> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        public IntentBuilder showBackButton(boolean showBackButton) {
            this.showBackButton = showBackButton;
            return this;
        }

        public IntentBuilder showCamera (boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

    }

    /**
     * Delegates to buildGalleryIntent with the back button shown.
     */
    @Deprecated
    protected static Intent createLegacyIntent(Context context, boolean selectBackground, boolean showCamera, boolean canRecord) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(SHOW_CAMERA, showCamera);
        intent.putExtra(SELECT_BACKGROUND, selectBackground);
        intent.putExtra(CAN_RECORD_VIDEO, canRecord);
        return buildGalleryIntent(context, selectBackground, showCamera, canRecord, true);
    }

    private static final String SHOW_CAMERA = "show_camera";
    private static final String SELECT_BACKGROUND = "select_background";
    private static final String CAN_RECORD_VIDEO = "can_record_video";
    private static final String SHOW_BACK_BUTTON = "show_back_button";
    private static final String CUSTOM_COLORS = "custom_gallery_colors";
    private static final String SELECT_FIRST_ITEM = "select_first_item";

    /**
     * Each flag changes only if its key is present, so intents from buildGalleryIntent keep the
     * default colors and first-item setting; null extras leave all defaults.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null){
            if (extras.containsKey(SHOW_CAMERA)){
                showCamera = extras.getBoolean(SHOW_CAMERA);
            }
            if (extras.containsKey(SELECT_BACKGROUND)){
                selectBackground = extras.getBoolean(SELECT_BACKGROUND);
            }
            if (extras.containsKey(CAN_RECORD_VIDEO)){
                canRecordVideo = extras.getBoolean(CAN_RECORD_VIDEO);
            }
            if (extras.containsKey(SHOW_BACK_BUTTON)){
                showBackButton = extras.getBoolean(SHOW_BACK_BUTTON);
            }
            if (extras.containsKey(CUSTOM_COLORS)){
                // Read as Serializable, so the launcher must store GalleryColors that way.
                customColors = (GalleryColors) extras.getSerializable(CUSTOM_COLORS);
            }
            if (extras.containsKey(SELECT_FIRST_ITEM)) {
                selectFirstItem = extras.getBoolean(SELECT_FIRST_ITEM);
            }

        }
    }

    /**
     * Each deprecated factory fixes the background, camera and video flags; this one selects a
     * background with no camera and no video.
     */
    @Deprecated
    public static Intent getGalleryBackgroundIntent(Context context){
        return createLegacyIntent(context, true, false, false);
    }

    @Deprecated
    public static Intent getGalleryIntent(Context context){
        return createLegacyIntent(context, false, false, false);
    }

    @Deprecated
    public static Intent getGalleryWithCameraBackgroundIntent(Context context){
        return createLegacyIntent(context, true, true, false);
    }

    @Deprecated
    public static Intent getGalleryWithCameraIntent(Context context){
        return createLegacyIntent(context, false, true, false);
    }

    @Deprecated
    public static Intent getGalleryWithVideoCameraIntent(Context context) {
        // The only legacy factory that enables video recording, and only together with the camera.
        return createLegacyIntent(context, false, true, true);
    }


    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.select_an_image);
    }

    /**
     * Extras and the cache are set before super.onCreate so that createFragment and
     * configureActionBar, if the base class calls them there, see the launch options.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        readExtras();

        directoryCache = new DirectoryCache(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onImageCropSelected(String path) {
        finishWithResult(path, false);
    }

    /**
     * The home arrow finishes without setResult, so the caller sees the default cancelled result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Called by CameraPage after a shot; an empty path means the save failed and nothing happens.
     * The current fragment is cast to GalleryFragment, then the photo is previewed, cached, the
     * gallery reloaded and its first item selected.
     */
    @Override
    public void onPhotoTaken(String path) {
        if (!TextUtils.isEmpty(path)) {
            GalleryFragment fragment = (GalleryFragment) getCurrentFragment();
            fragment.loadMediaToCropPreview(path, false);
            directoryCache.addNewFileImage(path);
            fragment.refreshGallery();
            fragment.setFirstItemSelected();
        }
    }

    @Override
    public void onVideoCropSelected(String videoPath, int start, int end) {
        finishWithResult(videoPath,true);
    }

    @Override
    public void onVideoStartRecording() {
        ((GalleryFragment) getCurrentFragment()).onVideoStartRecording();
    }

    /**
     * Same steps as onPhotoTaken for a video, then tells the fragment that recording has ended.
     */
    @Override
    public void onVideoRecorded(String path) {
        if (!TextUtils.isEmpty(path)) {
            GalleryFragment fragment = (GalleryFragment) getCurrentFragment();
            fragment.loadMediaToCropPreview(path, true);
            directoryCache.addNewFileVideo(path);
            fragment.refreshGallery();
            fragment.setFirstItemSelected();
            fragment.onVideoFinishRecording();
        }
    }

    /**
     * No-op: gallery picks change nothing in the activity.
     */
    @Override
    public void onImageSelectedFromGallery(int album) {

    }

    @Override
    public void onVideoSelectedFromGallery(int album) {

    }

    /**
     * Writes only four extras; colors and first-item selection stay at their defaults on the
     * receiving side.
     */
    @Deprecated
    protected static Intent buildGalleryIntent(Context context, boolean selectBackground, boolean showCamera, boolean canRecordVideo, boolean showBackButton) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(SHOW_CAMERA, showCamera);
        intent.putExtra(SELECT_BACKGROUND, selectBackground);
        intent.putExtra(CAN_RECORD_VIDEO, canRecordVideo);
        intent.putExtra(SHOW_BACK_BUTTON, showBackButton);
        return intent;
    }

    /**
     * Only the camera variant sets showCamera and passes the video flag; both variants carry
     * background, first-item and color options.
     */
    @Override
    protected Fragment createFragment() {
        if (showCamera) {
            return new GalleryFragment.Builder().showCamera(true).isVideo(this.canRecordVideo).selectBackground(selectBackground).selectFirstItem(selectFirstItem).customColors(customColors).build();
        }
        return new GalleryFragment.Builder().selectBackground(selectBackground).selectFirstItem(selectFirstItem).customColors(customColors).build();
    }

    /**
     * The title is always hidden; the toolbar colour applies only when colors and its toolbar
     * colour are both non-null.
     */
    @Override
    protected void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(showBackButton);
        actionBar.setDisplayShowTitleEnabled(false);
        if (customColors != null && customColors.getCustomToolbarColor() != null)
            actionBar.setBackgroundDrawable(new ColorDrawable(customColors.getCustomToolbarColor()));
    }

    /**
     * An empty path cancels. Otherwise the path is added to the cache as a video or an image and
     * returned under IMAGE_PATH together with IS_VIDEO.
     */
    private void finishWithResult(String path, boolean isVideo) {
        if (TextUtils.isEmpty(path)) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            if (isVideo) {
                directoryCache.addNewFileVideo(path);
            } else {
                directoryCache.addNewFileImage(path);
            }
            Intent intent = new Intent(GalleryActivity.this, GalleryActivity.class);
            intent.putExtra(IMAGE_PATH, path);
            intent.putExtra(IS_VIDEO, isVideo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
