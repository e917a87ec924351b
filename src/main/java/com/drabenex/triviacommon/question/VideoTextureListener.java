/*
 * Connects a TextureView's surface to the cards view's media player and keeps playback inside the
 * selected segment. When the texture becomes available, it wraps it in a Surface, gives that to
 * the player and calls prepareVideo; when the texture is destroyed, the Surface is released. On
 * each new frame it checks the playback position against startMillis plus lengthMillis and seeks
 * back to startMillis.
 */
package com.drabenex.triviacommon.question;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class VideoTextureListener implements TextureView.SurfaceTextureListener {
    final ImageCropCardsView cardsView;
    /**
     * The only Surface this listener owns: newSurface replaces it, and destroying the texture
     * releases it and sets it to null.
     */
    private Surface videoSurface;

    VideoTextureListener(ImageCropCardsView cardsView) {
        this.cardsView = cardsView;
    }

    /**
     * Wraps the texture in a new surface for the player, releasing the one made before.
     */
    Surface newSurface(SurfaceTexture texture) {
        if (videoSurface != null) {
            videoSurface.release();
        }
        videoSurface = new Surface(texture);
        return videoSurface;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        cardsView.mediaPlayer.setSurface(newSurface(surface));
        cardsView.prepareVideo();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        // Returning true means the TextureView releases the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        try {
            // Loop the selected segment back to its start
            if (cardsView.mediaPlayer.getCurrentPosition() >= cardsView.startMillis + cardsView.lengthMillis ||
                    (cardsView.mediaPlayer.getCurrentPosition() >= cardsView.mediaPlayer.getDuration() && cardsView.mediaPlayer.isPlaying())
                    ) {
                cardsView.seekToMillis(cardsView.startMillis);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
