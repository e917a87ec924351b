/*
 * Starts video recording on a long press and returns true to consume it, so no click follows.
 */
package com.drabenex.triviacommon.gallery;

import android.view.View;

class VideoLongClickListener implements View.OnLongClickListener {

    final VideoCameraPage page;

    VideoLongClickListener(VideoCameraPage page) {
        this.page = page;
    }

    @Override
    public boolean onLongClick(View v) {
        page.startVideoRecording();
        return true;
    }
}
