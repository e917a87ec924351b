/*
 * Extends CameraPage for video. A long press on the photo button starts recording, and lifting or
 * cancelling the touch stops it. While recording, a Chronometer shows the elapsed time, and the
 * button image, hint, flash button and timer switch between their recording and idle states.
 */
package com.drabenex.triviacommon.gallery;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.drabenex.triviacommon.R;

import java.io.File;

public class VideoCameraPage extends CameraPage {

    private Chronometer videoTimer;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        videoTimer = (Chronometer) view.findViewById(R.id.video_timer);
        cameraHint = (TextView) view.findViewById(R.id.camera_hint);
        cameraHint.setText(R.string.video_hint);
    }

    /**
     * Callbacks are told before the recorder is tried, so they hear of the start even when
     * recording fails to begin.
     */
    final void startVideoRecording() {
        callbacks.onVideoStartRecording();
        if (cameraController.startRecording()) {
            // A base of the current time makes the timer count up from zero.
            videoTimer.setBase(SystemClock.elapsedRealtime());
            videoTimer.start();
            updateRecordingUi(true);
        }
    }


    private void updateRecordingUi(boolean inRecord) {
        photoButton.setImageResource(inRecord ? R.drawable.button_take_video : R.drawable.button_take_photo);
        cameraHint.setText(inRecord ? R.string.video_release_hint : R.string.video_hint);
        setupFlashButton(inRecord ? false : true);
        setTimerVisible(inRecord);
    }


    final void stopVideoRecording() {
        // Touch-up arrives at the end of every press, so this check keeps a plain tap from acting.
        if (cameraController.isRecording()) {
            cameraController.stopRecording();
            videoTimer.stop();
            updateRecordingUi(false);
            File file = cameraController.getOutputFile();
            // Reports the clip's absolute path, or null when no output file was ever set.
            callbacks.onVideoRecorded(file != null ? file.getAbsolutePath() : null);
        }
    }

    @Override
    protected void setupPhotoButton() {
        super.setupPhotoButton();
        // The touch listener returns false, so the button's own click and long-click handling
        // still run.
        photoButton.setOnLongClickListener(new VideoLongClickListener(this));
        photoButton.setOnTouchListener(new VideoTouchListener(this));
    }

    private void setTimerVisible(boolean visible) {
        videoTimer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
