package com.drabenex.triviacommon.gallery;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {

    final VideoCameraPage page;

    VideoTouchListener(VideoCameraPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lifting the finger, or a cancelled gesture, ends a recording started by the long press.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            page.stopVideoRecording();
        }
        // Returning false leaves the event to the button, so clicks and long presses still fire.
        return false;
    }
}
