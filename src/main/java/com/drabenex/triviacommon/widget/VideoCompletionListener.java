/*
 * On playback completion, logs the end and calls onVideoEnd only if a listener is set and the
 * state was PLAY. It then marks the state END in every case.
 */
package com.drabenex.triviacommon.widget;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final TextureVideoView videoView;

    VideoCompletionListener(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        TextureVideoView.log("Video has ended.");

        if (videoView.listener != null && videoView.state == TextureVideoView.State.PLAY) {
            videoView.state = TextureVideoView.State.END;
            videoView.listener.onVideoEnd();
        }

        videoView.state = TextureVideoView.State.END;
    }

}
