/*
 * Stores each new video width and height from the MediaPlayer on the TextureVideoView, then calls
 * updateTextureViewSize once both fields hold the new values.
 */
package com.drabenex.triviacommon.widget;

import android.media.MediaPlayer;

class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

    final TextureVideoView videoView;

    VideoSizeChangedListener(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        videoView.videoWidth = width;
        videoView.videoHeight = height;

        videoView.updateTextureViewSize();
    }

}
