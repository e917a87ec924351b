/*
 * Forwards a tap on the camera grid item to the adapter's listener through onCameraItemClick,
 * reading the listener at click time and doing nothing when none is set.
 */
package com.drabenex.triviacommon.gallery;

import android.view.View;

class CameraItemClickListener implements View.OnClickListener {

    final GalleryAdapter.CameraItemViewHolder holder;

    CameraItemClickListener(GalleryAdapter.CameraItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.galleryAdapter.listener != null) {
            holder.galleryAdapter.listener.onCameraItemClick();
        }
    }
}
