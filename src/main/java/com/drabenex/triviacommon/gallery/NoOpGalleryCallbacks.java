/*
 * Implements the four GalleryFragment.Callbacks methods with empty bodies, so gallery selections
 * and crop results sent through it are discarded without any other effect.
 */
package com.drabenex.triviacommon.gallery;

class NoOpGalleryCallbacks implements GalleryFragment.Callbacks {

    final GalleryFragment fragment;

    NoOpGalleryCallbacks(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageSelectedFromGallery(int index) {
    }

    @Override
    public void onVideoSelectedFromGallery(int index) {

    }

    @Override
    public void onVideoCropSelected(String videoPath, int inFrame, int outFrame) {

    }

    @Override
    public void onImageCropSelected(String imagePath) {

    }
}
