/*
 * Marks the video as prepared and calls play() only if play was already requested and the view is
 * available. It then tells any registered listener that the video is prepared.
 */
package com.drabenex.triviacommon.widget;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final TextureVideoView videoView;

    VideoPreparedListener(TextureVideoView videoView){
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        videoView.isVideoPrepared = true;
        if (videoView.isPlayCalled && videoView.isViewAvailable) {
            TextureVideoView.log("Player is prepared and play() was called.");
            videoView.play();
        }

        if (videoView.listener != null) {
            videoView.listener.onVideoPrepared();
        }
    }

}
