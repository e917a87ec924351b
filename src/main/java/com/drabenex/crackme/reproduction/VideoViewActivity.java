/*
 * The activity sets up a VideoView with a MediaController for pause and seek. It points the view
 * at the file path from the starting intent and starts playback at once.
 */
package com.drabenex.crackme.reproduction;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.crackme.R;

/**
 * Plays a chat video full screen, from its file ("video_path_key"); closes when it ends.
 */
public class VideoViewActivity extends AppCompatActivity {

    public static final String VIDEO_PATH_KEY = "video_path_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crackme_video_view_activity);
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(player -> finish());
        // The completion listener is set before the source, so it is already in place by the time
        // playback can reach the end.
        videoView.setVideoPath(getIntent().getStringExtra(VIDEO_PATH_KEY));
        videoView.start();
    }
}
