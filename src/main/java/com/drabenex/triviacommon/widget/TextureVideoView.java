package com.drabenex.triviacommon.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * TextureView that plays one video through a MediaPlayer, scaled to keep the video's proportions.
 * play() may be called before the player is prepared or the surface exists: playback then starts
 * as soon as both are ready (see VideoPreparedListener).
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = TextureVideoView.class.getSimpleName();

    public enum State {
        UNINITIALIZED, PLAY, END
    }

    public interface MediaPlayerListener {
        void onVideoPrepared();

        void onVideoEnd();
    }

    private MediaPlayer mediaPlayer;
    private Surface videoSurface;
    int videoWidth;
    int videoHeight;
    boolean isVideoPrepared;
    boolean isPlayCalled;
    boolean isViewAvailable;
    State state = State.UNINITIALIZED;
    MediaPlayerListener listener;

    public TextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    static void log(String message) {
        Log.d(TAG, message);
    }

    private Surface newVideoSurface(SurfaceTexture texture) {
        if (videoSurface != null) {
            videoSurface.release();
        }
        videoSurface = new Surface(texture);
        return videoSurface;
    }

    public void setListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts preparing the video at path; a path that cannot be opened is logged and nothing plays.
     */
    public void setDataSource(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        isVideoPrepared = false;
        isPlayCalled = false;
        state = State.UNINITIALIZED;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
            mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
            if (isViewAvailable) {
                mediaPlayer.setSurface(newVideoSurface(getSurfaceTexture()));
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            log(e.getMessage());
        }
    }

    /**
     * Plays from the start, or from where it was if already playing; waits for the player and the
     * surface when either is not ready yet.
     */
    public void play() {
        isPlayCalled = true;
        if (mediaPlayer == null || !isVideoPrepared || !isViewAvailable) {
            return;
        }
        if (state == State.END) {
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.start();
        state = State.PLAY;
    }

    /**
     * Scales the texture so the video keeps its aspect ratio inside the view, centred.
     */
    void updateTextureViewSize() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (videoWidth == 0 || videoHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float scaleX = 1f;
        float scaleY = 1f;
        float videoRatio = (float) videoWidth / videoHeight;
        if (videoRatio > viewWidth / viewHeight) {
            scaleY = (viewWidth / videoRatio) / viewHeight;
        } else {
            scaleX = (viewHeight * videoRatio) / viewWidth;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        isViewAvailable = true;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(newVideoSurface(surfaceTexture));
            if (isPlayCalled) {
                play();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        updateTextureViewSize();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        isViewAvailable = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
