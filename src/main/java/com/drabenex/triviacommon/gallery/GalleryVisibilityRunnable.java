/*
 * Wraps one call to the fragment's animateCropPanel with a fixed visibility flag, so that the call
 * can run later as a Runnable.
 */
package com.drabenex.triviacommon.gallery;

class GalleryVisibilityRunnable implements Runnable {

    final GalleryFragment fragment;
    final boolean visible;

    GalleryVisibilityRunnable(GalleryFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        fragment.animateCropPanel(visible);
    }
}
