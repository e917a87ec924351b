/*
 * Asks the camera page to take a photo on each tap of the view it is attached to.
 */
package com.drabenex.triviacommon.gallery;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {

    final CameraPage page;

    TakePhotoClickListener(CameraPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.takePhoto();
    }
}
