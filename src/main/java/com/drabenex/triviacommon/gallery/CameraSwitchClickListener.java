/*
 * Switches the camera page's controller to the other camera on each tap; the camera that
 * switchCamera returns is ignored.
 */
package com.drabenex.triviacommon.gallery;

import android.view.View;

class CameraSwitchClickListener implements View.OnClickListener {

    final CameraPage page;

    CameraSwitchClickListener(CameraPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.cameraController.switchCamera();
    }
}
