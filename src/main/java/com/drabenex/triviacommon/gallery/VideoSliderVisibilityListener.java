/*
 * When the crop card view finishes preparing its pending video, animates the crop panel using the
 * flag that isVideoTooLong computes for the view's current video source.
 */
package com.drabenex.triviacommon.gallery;

import com.drabenex.triviacommon.question.ImageCropCardsView;

class VideoSliderVisibilityListener implements ImageCropCardsView.OnCompletePreparePendingVideoListener {

    final GalleryFragment fragment;

    VideoSliderVisibilityListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateVideoSliderVisibility() {
        fragment.animateCropPanel(fragment.isVideoTooLong(fragment.questionCropCardsView.getVideoSrc()));
    }
}
