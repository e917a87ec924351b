/*
 * Stacks a zoomable image view and a texture view in the same space and shows one of them at a
 * time. setQuestionImage shows the image and pauses any video, and setQuestionVideo shows the
 * texture and plays the file once a surface exists. startMillis is where playback starts and is
 * moved by seekToMillis. The MediaPlayer is created with the view, released on detach and created
 * again on the next attach, and getImageCrop yields a bitmap only while the image is visible.
 */
package com.drabenex.triviacommon.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.widget.TouchImageView;

/**
 * Crop preview of the question card: an image that can be zoomed and moved to choose the crop, or
 * a video that loops over the chosen segment (startMillis, lengthMillis).
 */
public class ImageCropCardsView extends RelativeLayout {

    public interface OnCompletePreparePendingVideoListener {
        void updateVideoSliderVisibility();
    }

    protected TouchImageView imageCropView;
    protected TextureView videoTextureView;
    /**
     * Receives this view when created and is the source of the Surface handed to the player in
     * setQuestionVideo.
     */
    private VideoTextureListener videoTextureListener;
    /**
     * Null between a detach and the next attach, which seekToMillis and pauseVideo check for.
     */
    MediaPlayer mediaPlayer;
    int startMillis = 0;
    int lengthMillis;
    private String videoSrc;
    private OnCompletePreparePendingVideoListener preparePendingVideoListener;

    public ImageCropCardsView(Context context) {
        super(context);
        createViews();
    }

    public ImageCropCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createViews();
    }

    private void createViews() {
        lengthMillis = getResources().getInteger(R.integer.croppedVideoLengthMillis);
        mediaPlayer = new MediaPlayer();

        imageCropView = new TouchImageView(getContext());
        imageCropView.setEnableZoom(true);
        addView(imageCropView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        videoTextureView = new TextureView(getContext());
        videoTextureView.setVisibility(GONE);
        videoTextureListener = new VideoTextureListener(this);
        videoTextureView.setSurfaceTextureListener(videoTextureListener);
        addView(videoTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A player is created here only after a detach has released one, so the first attach keeps
        // the player made in createViews.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setEnabledGrid(boolean enabled) {
        imageCropView.setEnableGrid(enabled);
    }

    /**
     * The visible part of the image, or null while a video is shown or no image has loaded.
     */
    public Bitmap getImageCrop() {
        if (imageCropView.getVisibility() != View.VISIBLE || imageCropView.getDrawable() == null) {
            return null;
        }
        return imageCropView.getCrop();
    }

    public String getCurrentImagePath() {
        return imageCropView.getPath();
    }

    public String getVideoSrc() {
        return videoSrc;
    }

    public void setOnCompletePreparePendingVideoListener(OnCompletePreparePendingVideoListener listener) {
        preparePendingVideoListener = listener;
    }

    public void setQuestionImage(String path) {
        pauseVideo();
        // With videoSrc cleared, a later prepareVideo returns at once instead of restarting the
        // previous video.
        videoSrc = null;
        videoTextureView.setVisibility(GONE);
        imageCropView.setVisibility(VISIBLE);
        imageCropView.setImagePath(path);
    }

    /**
     * The video starts once the texture's surface exists: at once if it is already available,
     * otherwise from VideoTextureListener.
     */
    public void setQuestionVideo(String path) {
        videoSrc = path;
        // Each new video starts from 0, dropping any offset chosen for the previous one.
        startMillis = 0;
        imageCropView.setVisibility(GONE);
        videoTextureView.setVisibility(VISIBLE);
        if (videoTextureView.isAvailable()) {
            // newSurface wraps the texture that already exists so the player can draw into it.
            mediaPlayer.setSurface(videoTextureListener.newSurface(videoTextureView.getSurfaceTexture()));
            prepareVideo();
        }
    }

    /**
     * Loads videoSrc, plays it from startMillis and tells the listener the video is ready. A video
     * that cannot be opened leaves the preview empty.
     */
    void prepareVideo() {
        if (videoSrc == null) {
            return;
        }
        try {
            // reset puts the player back to idle so setDataSource is allowed after an earlier
            // video. prepare is synchronous and blocks the calling thread until the file is
            // opened.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoSrc);
            mediaPlayer.prepare();
            mediaPlayer.seekTo(startMillis);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The listener is told only after playback has started, so on failure the slider is
            // left as it was.
            return;
        }
        if (preparePendingVideoListener != null) {
            preparePendingVideoListener.updateVideoSliderVisibility();
        }
    }

    public void seekToMillis(int millis) {
        // startMillis is kept even without a player, so the next prepareVideo seeks to it. An
        // IllegalStateException from seekTo in a state the player rejects is logged and ignored.
        startMillis = millis;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(millis);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void pauseVideo() {
        try {
            // isPlaying and pause can throw IllegalStateException in some player states; the catch
            // below logs it and goes on.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
