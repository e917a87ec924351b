/*
 * Implements the three CameraPage.Callbacks methods with empty bodies, so photo and video events
 * sent through it have no effect.
 */
package com.drabenex.triviacommon.gallery;

class NoOpCameraCallbacks implements CameraPage.Callbacks {

    final CameraPage page;

    NoOpCameraCallbacks(CameraPage page) {
        this.page = page;
    }

    @Override
    public void onPhotoTaken(String photoPath) {

    }

    @Override
    public void onVideoStartRecording() {

    }

    @Override
    public void onVideoRecorded(String videoPath) {

    }
}
