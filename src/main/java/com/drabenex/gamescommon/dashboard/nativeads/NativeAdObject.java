/*
 * Carries the result of a native-ad placement decision from NativeAdsHelper: the list position
 * where the ad goes, or NativeAdsHelper.NOT_SHOW, plus the analytics event describing that
 * outcome.
 */
package com.drabenex.gamescommon.dashboard.nativeads;

import com.drabenex.gamescommon.analyticsevent.NativeAdEvent;

public class NativeAdObject {

    private int positionToShow;
    private NativeAdEvent event;

    public NativeAdEvent getEvent() {
        return event;
    }

    public int getPositionToShow() {
        return positionToShow;
    }

    public void setEvent(final NativeAdEvent event) {
        this.event = event;
    }

    public void setPositionToShow(final int positionToShow) {
        this.positionToShow = positionToShow;
    }
}
