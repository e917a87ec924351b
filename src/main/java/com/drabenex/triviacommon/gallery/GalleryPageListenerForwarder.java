/*
 * Passes each of the four GalleryAdapter events on to the page's galleryAdapterListener. The field
 * is read at every call, so a listener set or replaced later is used, and an event is dropped
 * while the field is null.
 */
package com.drabenex.triviacommon.gallery;

class GalleryPageListenerForwarder implements GalleryAdapter.GalleryAdapterListener {

    final GalleryPage page;

    GalleryPageListenerForwarder(GalleryPage page) {
        this.page = page;
    }

    @Override
    public void onImageSelectedFromGalleryEvent(int position) {
        if (page.galleryAdapterListener != null) {
            page.galleryAdapterListener.onImageSelectedFromGalleryEvent(position);
        }
    }

    @Override
    public void onVideoSelectedFromGalleryEvent(int position) {
        if (page.galleryAdapterListener != null) {
            page.galleryAdapterListener.onVideoSelectedFromGalleryEvent(position);
        }
    }

    @Override
    public void loadMediaToCropPreview(String mediaPath, boolean isVideo) {
        if (page.galleryAdapterListener != null) {
            page.galleryAdapterListener.loadMediaToCropPreview(mediaPath, isVideo);
        }
    }

    @Override
    public void onCameraItemClick() {
        if (page.galleryAdapterListener != null) {
            page.galleryAdapterListener.onCameraItemClick();
        }
    }
}
