/*
 * Implements the slider callback with empty bodies, so error and range-selection events are
 * dropped. The slider reference is stored but never read.
 */
package com.drabenex.triviacommon.widget.VideoSlider;

/**
 * Empty callback for Video Slider class
 * {@link VideoSlider}
 */
class NoOpVideoSliderCallback implements VideoSlider.VideoCallback {

    final VideoSlider slider;

    NoOpVideoSliderCallback(VideoSlider slider) {
        this.slider = slider;
    }

    @Override
    public void onError(VideoSlider.VideoError error) {

    }

    @Override
    public void onRangeSelected(long startTime, long endTime) {

    }
}
