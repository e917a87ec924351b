/*
 * Lets the user pick an image or video from the device gallery, or move to a camera page, then
 * shows it in a crop view and reports the result through Callbacks. Arguments written by Builder
 * are read in onCreate. onViewCreated then wires the view pager, the tabs, the optional video
 * slider and a DirectoryCache; when the cache's list loads, any pending selection is restored.
 * Grid taps arrive through GalleryAdapterListener, and loadMediaToCropPreview turns on the OK menu
 * and routes the item to an image or video preview. selectBackground decides whether the
 * background crop view or the question card view is used. Confirming saves a cropped PNG for
 * images, or reports a start and length for videos.
 */
package com.drabenex.triviacommon.gallery;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.question.ImageCropCardsView;
import com.drabenex.triviacommon.util.DirectoryCache;
import com.drabenex.triviacommon.util.DirectoryManager;
import com.drabenex.triviacommon.widget.CustomViewPager;
import com.drabenex.triviacommon.widget.RelativeWideLayout;
import com.drabenex.triviacommon.widget.TouchImageView;
import com.drabenex.triviacommon.widget.VideoSlider.VideoSlider;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.navigation.NavigationFragment;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class GalleryFragment extends NavigationFragment<GalleryFragment.Callbacks> implements GalleryAdapter.GalleryAdapterListener,
        ViewPager.OnPageChangeListener, VideoSlider.VideoCallback,
        BaseFragmentActivity.BackPressedCallbacks, DirectoryCache.DirectoryCacheListener {

    protected RelativeLayout videoSliderContainer;
    protected VideoSlider videoSlider;
    protected CustomViewPager viewPager;
    private RelativeWideLayout cropBackgroundContainer;
    ImageCropCardsView questionCropCardsView;
    private TouchImageView imageCropView;
    private TextView dragDropTextView;
    private GalleryPagerAdapter pagerAdapter;
    private DirectoryCache directoryCache;
    /**
     * The OK menu is inflated only once media has been previewed. loadMediaToCropPreview sets
     * this; a video that fails validation clears it.
     */
    private boolean menuEnabled = false;
    /**
     * When false, the slider is never inflated, so videoSlider and videoSliderContainer stay null.
     */
    private boolean showVideoCamera = false;
    private TabLayout tabLayout;
    /**
     * Records the kind of the last previewed item and decides which branch confirmSelection takes.
     * On a fresh fragment it is still false when onViewCreated runs, so picture paths are fetched.
     */
    private boolean isVideo = false;
    /**
     * Start of the selected video range in milliseconds; reset to 0 whenever a video preview
     * loads.
     */
    private int cropStartMillis = 0;
    /**
     * Starts as the default crop length from resources; onRangeSelected then stores the range end
     * here. confirmSelection reports end minus start, so a range of 2000 to 17000 yields start
     * 2000 and length 15000.
     */
    private int maxCropLengthMillis = 0;
    /**
     * Reused to validate each video path before preview, and released in onDestroy.
     */
    private MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    private boolean showCamera;
    private boolean selectBackground;
    private GalleryColors customColors;
    private boolean selectFirstItem;
    /**
     * -1 means no pending selection. The saved state or selectFirstItem fills it, and onLoadedList
     * applies it; it is never reset, so every later list load reapplies it.
     */
    private int pendingSelectedPosition = -1;
    /**
     * True while the tabs and pager are shifted down to uncover the slider; animateCropPanel uses
     * it to skip repeat animations.
     */
    private boolean panelHidden;

    private void setupImageCropView() {
        imageCropView = (TouchImageView) cropBackgroundContainer.findViewById(R.id.image_crop_view);
        imageCropView.setBackgroundResource(R.color.black_alpha_80);
        // In background mode the container holds only the image crop view; its card view is
        // hidden.
        cropBackgroundContainer.findViewById(R.id.background_card_view).setVisibility(View.GONE);
    }

    /**
     * Exactly one crop surface is visible at a time, chosen by selectBackground, and its grid is
     * turned on.
     */
    private void showActiveCropView() {
        if (selectBackground) {
            cropBackgroundContainer.setVisibility(View.VISIBLE);
            imageCropView.setEnableGrid(true);
            questionCropCardsView.setVisibility(View.GONE);
        } else {
            questionCropCardsView.setEnabledGrid(true);
            cropBackgroundContainer.setVisibility(View.GONE);
            questionCropCardsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * May return null; confirmSelection then reports the uncropped path instead.
     */
    private Bitmap getCroppedBitmap() {
        if (selectBackground) {
            return imageCropView.getCrop();
        }
        return questionCropCardsView.getImageCrop();
    }

    /**
     * Each field is set only when its key is present, so fields keep their defaults otherwise. The
     * deprecated factories never write custom colors or select_first_item.
     */
    private void readArguments() {
        final Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("show_camera")) {
                showCamera = args.getBoolean("show_camera");
            }
            if (args.containsKey("select_background")) {
                selectBackground = args.getBoolean("select_background");
            }
            if (args.containsKey("show_video_camera")) {
                showVideoCamera = args.getBoolean("show_video_camera");
            }
            if (args.containsKey("custom_gallery_colors")) {
                customColors = (GalleryColors) args.getSerializable("custom_gallery_colors");
            }
            if (args.containsKey("select_first_item")) {
                selectFirstItem = args.getBoolean("select_first_item");
            }
        }
    }

    @Deprecated
    public static GalleryFragment newInstanceCameraGallery(final boolean forBackground,
                                                           final boolean showVideoCamera) {
        final GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(createArguments(true, forBackground, showVideoCamera));
        return fragment;
    }

    @Deprecated
    public static GalleryFragment newInstanceOnlyGallery(final boolean forBackground) {
        final GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(createArguments(false, forBackground, false));
        return fragment;
    }

    protected void confirmSelection() {
        if (isVideo) {
            // Nothing is reported when the slider is absent or has no source.
            if (videoSlider != null && !TextUtils.isEmpty(videoSlider.getVideoSrc())) {
                callbacks.onVideoCropSelected(videoSlider.getVideoSrc(), cropStartMillis, maxCropLengthMillis - cropStartMillis);
            }
        } else {
            DirectoryManager directoryManager = new DirectoryManager(getContext());

            final Bitmap bitmap = getCroppedBitmap();
            if (bitmap == null) {
                if (selectBackground) {
                    callbacks.onImageCropSelected(imageCropView.getPath());
                } else {
                    callbacks.onImageCropSelected(questionCropCardsView.getCurrentImagePath());
                }
            } else {
                try {
                    File croppedImageFile = directoryManager.getCropImageFile();
                    saveImage(croppedImageFile, bitmap);
                    // saveImage catches its own failures and deletes the file, so a missing file
                    // is the only sign here that the write failed.
                    if (!croppedImageFile.exists()) {
                        throw new IOException("Cropped image was not written");
                    }
                    callbacks.onImageCropSelected(croppedImageFile.getAbsolutePath());
                    // The bitmap is recycled only after the callback has received the saved path.
                    bitmap.recycle();
                } catch (IOException e) {
                    // On failure, the uncropped path from the active view is reported.
                    callbacks.onImageCropSelected(selectBackground ? imageCropView.getPath() : questionCropCardsView.getCurrentImagePath());
                }
            }
            Glide.get(getContext()).clearMemory();
        }
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new NoOpGalleryCallbacks(this);
    }

    @Override
    public void loadMediaToCropPreview(String path, boolean isVideo) {
        this.isVideo = isVideo;
        // supportInvalidateOptionsMenu makes onCreateOptionsMenu run again, now with the flag set,
        // so the OK item appears. If the fragment has no activity yet, the flag stays false and
        // the next call tries again.
        if (!menuEnabled && getActivity() != null) {
            menuEnabled = true;
            getActivity().supportInvalidateOptionsMenu();
        }
        if (this.isVideo) {
            loadVideoCropPreview(path);
        } else {
            loadImageCropPreview(path);
        }
    }

    @Override
    public void onError(VideoSlider.VideoError videoError) {

    }

    @Override
    public void onLoadedLatestFile(FileItem item) {

    }

    @Override
    public boolean onBackPressedCallback() {
        boolean consumed = false;
        // Page 1 is the camera page: back returns to the gallery and is consumed there. On any
        // other page it returns false, leaving the press unconsumed.
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public void onCameraItemClick() {
        // A tap on the camera grid cell moves the pager to the camera page.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so that the flags are already set when onViewCreated builds the
        // views.
        readArguments();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (menuEnabled) {
            inflater.inflate(R.menu.menu_gallery, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewPager still points at the last created view, so the page listener added in
        // onViewCreated can be removed even after the view is gone.
        viewPager.removeOnPageChangeListener(this);
        try {
            metadataRetriever.release();
        } catch (IOException ignored) {
            // Nothing is left to do for a screen that is going away.
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerListener in onViewCreated, which makes a new cache each time the view
        // is created.
        directoryCache.unregisterListener();
    }

    @Override
    public void onImageSelectedFromGalleryEvent(final int position) {
        callbacks.onImageSelectedFromGallery(position);
    }

    @Override
    public void onLoadedList(List<FileItem> list) {
        // Example: a pending index of 3 with 10 loaded items previews item 3 and marks it selected
        // in the grid. With only 2 items, nothing happens.
        int size = list.size();
        // The pending index is only used when it falls inside the loaded list.
        if (size > 0 && pendingSelectedPosition >= 0 && pendingSelectedPosition < size) {
            FileItem firstItem = list.get(pendingSelectedPosition);
            loadMediaToCropPreview(firstItem.getPath(), firstItem.getMediaType() == FileItem.MediaType.VIDEO);
            pagerAdapter.setItemSelectedOnInit(pendingSelectedPosition);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_ok) {
            confirmSelection();
        }
        // The selection is confirmed, yet the event is still passed to the superclass rather than
        // consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                // Returning to the gallery brings the slider back only for a video that needs
                // trimming, after a 500 ms delay.
                if (isVideo && isVideoTooLong(videoSlider.getVideoSrc())) {
                    animateCropPanelDelayed(true, 500);
                }
                break;
            case 1:
                if (videoSlider != null) {
                    // Leaving for the camera stops slider seeking and slides the panel away.
                    videoSlider.stopSeeking();
                }
                animateCropPanelDelayed(false, 500);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (questionCropCardsView != null) {
            // The preview video is paused so that it does not keep playing in the background.
            questionCropCardsView.pauseVideo();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (pagerAdapter != null) {
            GalleryPage galleryPage0 = (GalleryPage) pagerAdapter.getFragmentAt(0);
            if (galleryPage0 != null) {
                // Stores the gallery page's grid selection; onViewCreated reads it back into
                // pendingSelectedPosition.
                outState.putInt("selected_item_position", galleryPage0.getItemSelectedPosition());
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRangeSelected(long start, long end) {
        Log.i(GalleryFragment.class.getSimpleName(), "Start Time " + start + " End Time " + end);
        // Both longs are cast to int, and the preview jumps to the new start.
        cropStartMillis = (int) start;
        maxCropLengthMillis = (int) end;
        questionCropCardsView.seekToMillis(cropStartMillis);
    }

    public void onVideoFinishRecording() {
        // Paging is off while recording and comes back on here, so a swipe cannot leave the camera
        // page mid-recording.
        viewPager.setPagingEnabled(true);
    }

    @Override
    public void onVideoSelectedFromGalleryEvent(final int position) {
        callbacks.onVideoSelectedFromGallery(position);
    }

    public void onVideoStartRecording() {
        viewPager.setPagingEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        directoryCache = new DirectoryCache(getActivity());
        directoryCache.registerListener(this);
        cropStartMillis = 0;
        // Resets the crop window to the default length from resources.
        maxCropLengthMillis = getResources().getInteger(R.integer.croppedVideoLengthMillis);

        cropBackgroundContainer = (RelativeWideLayout) view.findViewById(R.id.container_crop_background);
        questionCropCardsView = (ImageCropCardsView) view.findViewById(R.id.question_crop_card_view);
        dragDropTextView = (TextView) cropBackgroundContainer.findViewById(R.id.drag_drop_textview);
        if (showVideoCamera) {
            videoSliderContainer = (RelativeLayout) view.findViewById(R.id.rlVideoSliderContainer);
            LayoutInflater.from(getContext()).inflate(R.layout.gallery_video_slider, videoSliderContainer);
            videoSlider = (VideoSlider) videoSliderContainer.findViewById(R.id.vsVideoSlide);
        }


        viewPager = (CustomViewPager) view.findViewById(R.id.view_pager);

        setupImageCropView();

        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);

        // The adapter has to exist before configureModeTabs calls it, and it must be set on the
        // pager before setupWithViewPager builds the tabs from its pages.
        pagerAdapter = new GalleryPagerAdapter(getFragmentManager(), getContext(), showVideoCamera);

        pagerAdapter.setGalleryAdapterListener(this);
        showActiveCropView();
        configureModeTabs(tabLayout);
        pagerAdapter.setGalleryAdapterListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(true);

        tabLayout.setupWithViewPager(viewPager);
        TabLayout.Tab tab;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tab = tabLayout.getTabAt(i);
            if (tab == null) {
                // The loop stops at the first missing tab.
                break;
            }
            if (customColors != null) {
                tab.setCustomView(pagerAdapter.getTabView(i, createTabBackground(customColors)));
                // Page 0 is shown first, so its custom view is marked selected by hand to pick up
                // the selected-state color.
                if (i == 0) {
                    tab.getCustomView().setSelected(true);
                }
            } else {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
        viewPager.addOnPageChangeListener(this);
        if (videoSlider != null) {
            videoSlider.setVideoCallback(this);
        }
        questionCropCardsView.setOnCompletePreparePendingVideoListener(new VideoSliderVisibilityListener(this));

        // A saved grid position takes priority over selectFirstItem.
        if (savedInstanceState != null && savedInstanceState.containsKey("selected_item_position")) {
            pendingSelectedPosition = savedInstanceState.getInt("selected_item_position");
        } else if (selectFirstItem) {
            pendingSelectedPosition = 0;
        }

        if (isVideo) {
            directoryCache.fetchMediaPaths();
        } else {
            directoryCache.fetchPicturePaths();
        }
    }

    public void refreshGallery() {
        ((GalleryPage) pagerAdapter.getFragmentAt(0)).refreshData();
    }

    public void saveImage(File file, Bitmap myBitmap) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output. A failed
            // compress closes the stream and throws into the catch below, which deletes the partly
            // written file.
            if (!myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.close();
                throw new IOException("Bitmap could not be compressed");
            }
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    public void setFirstItemSelected() {
        ((GalleryPage) pagerAdapter.getFragmentAt(0)).setItemSelected(0);
    }

    final boolean isVideoTooLong(final String path) {
        // Uses the current maxCropLengthMillis, so after a range is picked the duration is
        // compared with the range end. For example, a 40000 ms video against 15000 is too long.
        return videoSlider.getMediaDuration(path) > maxCropLengthMillis;
    }

    @Deprecated
    private static Bundle createArguments(boolean showCamera, boolean selectBackground, boolean showVideoCamera) {
        Bundle args;
        args = new Bundle();
        args.putBoolean("show_camera", showCamera);
        args.putBoolean("select_background", selectBackground);
        args.putBoolean("show_video_camera", showVideoCamera);
        return args;
    }

    private void configureModeTabs(TabLayout tabLayout) {
        // The camera page is added only when it was requested and the device reports at least one
        // camera; otherwise the gallery stands alone and the tabs are hidden.
        if (showCamera && Camera.getNumberOfCameras() > 0) {
            pagerAdapter.modeGalleryAndCamera();
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            pagerAdapter.modeOnlyGallery();
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void loadVideoPreview(final String file) {
        cropStartMillis = 0;
        // A long video needs trimming: the slider gets the file, and the crop limit becomes the
        // slider's maximum length. Otherwise the slider panel is hidden.
        if (videoSlider != null && isVideoTooLong(file)) {
            videoSlider.setVideoSrc(file);
            maxCropLengthMillis = videoSlider.getMaxVideoLength();
        } else {
            animateCropPanel(false);
        }
    }

    private void animateCropPanelDelayed(final boolean makeVisible, int delay) {
        // Handler() binds to the calling thread's looper, here the main thread, so the delayed
        // animation runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateCropPanel(makeVisible);
            }
        }, delay);
    }

    // Slides the tabs and the pager down to uncover the video slider, or back up to hide it
    void animateCropPanel(boolean makeVisible) {
        // The method returns early when the panel is already in the requested state.
        if (panelHidden == makeVisible) {
            return;
        }
        int currentItem = viewPager.getCurrentItem() == 1 ? 1 : 0;
        float containerHeight = makeVisible ? videoSliderContainer.getHeight() : 0;
        float from = currentItem == 0 ? containerHeight : 0;
        // Example: showing it on page 0 with a 120 px container animates from 0 to 120 and sets
        // panelHidden. Hiding animates from 120 back to 0 and clears it. On page 1, or before
        // layout when the height is 0, panelHidden stays false, so a later call animates again.
        panelHidden = makeVisible && currentItem == 0 && containerHeight > 0;
        float fromTabs = makeVisible ? 0 : videoSliderContainer.getHeight();

        ObjectAnimator.ofFloat(tabLayout, "translationY", fromTabs, from).setDuration(500).start();
        ObjectAnimator.ofFloat(viewPager, "translationY", fromTabs, from).setDuration(500).start();
    }

    private void loadVideoCropPreview(String path) {
        // setDataSource throws a RuntimeException for a path it cannot open, which marks the video
        // as invalid.
        if (isValidVideo(path, metadataRetriever)) {
            if (selectBackground) {
                imageCropView.setPath(path);
            } else {
                videoSlider.setVideoSrc(path);
                questionCropCardsView.setQuestionVideo(path);
            }
            // The default crop length is restored before loadVideoPreview checks the duration
            // against it.
            maxCropLengthMillis = getResources().getInteger(R.integer.croppedVideoLengthMillis);
            loadVideoPreview(path);
        } else {
            // On an invalid video, the OK flag is cleared and the background crop view is emptied.
            menuEnabled = false;
            imageCropView.setPath("");
        }
    }

    private StateListDrawable createTabBackground(GalleryColors colors) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches, in the order added, so selected and
        // pressed come before the empty catch-all state. Without an inactive color, an unselected
        // tab gets no color from this drawable.
        if (colors.getCustomActiveTabColor() != null) {
            drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(colors.getCustomActiveTabColor()));
            drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colors.getCustomActiveTabColor()));
        }

        if (colors.getCustomInactiveTabColor() != null) {
            drawable.addState(new int[0], new ColorDrawable(colors.getCustomInactiveTabColor()));
        }
        return drawable;
    }

    private void loadImageCropPreview(String path) {
        // Images never need trimming, so the slider panel is hidden first.
        animateCropPanel(false);
        if (selectBackground) {
            dragDropTextView.setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(path)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .into(imageCropView);
            imageCropView.setPath(path);
        } else {
            questionCropCardsView.setQuestionImage(path);
        }
    }

    private boolean isValidVideo(String file, MediaMetadataRetriever mediaMetadataRetriever) {
        try {
            mediaMetadataRetriever.setDataSource(file);
            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    public static class Builder {
        private boolean showCamera = false;
        private boolean isVideo = false;
        private boolean selectBackground = false;
        private GalleryColors customColors;
        private boolean selectFirstItem = false;

        public Builder() {
        }

        public GalleryFragment build() {
            final Bundle args = new Bundle();
            args.putBoolean("show_camera", showCamera);
            args.putBoolean("select_background", selectBackground);
            // The isVideo option is stored under show_video_camera, so it sets the fragment's
            // showVideoCamera, not its isVideo field.
            args.putBoolean("show_video_camera", isVideo);
            // A null color set is stored as a null value, and readArguments then leaves
            // customColors null, the same as the default.
            args.putSerializable("custom_gallery_colors", customColors);
            args.putBoolean("select_first_item", selectFirstItem);

            final GalleryFragment fragment = new GalleryFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder customColors(final GalleryColors customColors) {
            this.customColors = customColors;
            return this;
        }

        public Builder isVideo(final boolean isVideo) {
            this.isVideo = isVideo;
            return this;
        }

        public Builder selectBackground(final boolean selectBackground) {
            this.selectBackground = selectBackground;
            return this;
        }

        public Builder selectFirstItem(final boolean selectFirstItem) {
            this.selectFirstItem = selectFirstItem;
            return this;
        }

        public Builder showCamera(final boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }
    }

    public interface Callbacks {

        /**
         * confirmSelection passes the selected length, end minus start, as the third argument.
         */
        void onVideoCropSelected(String path, int millisStartPosition, int millisEndPosition);

        void onImageCropSelected(String path);

        void onVideoSelectedFromGallery(int position);

        void onImageSelectedFromGallery(int position);
    }
}
