/*
 * Result callback passed with the BannerLoad script; it discards the evaluation result and only
 * holds the BannerLoadCallback that created it.
 */
package com.bravotra.android.core.bridge;

import android.webkit.ValueCallback;

class NoopResultCallback implements ValueCallback<String> {
    final BannerLoadCallback owner;

    NoopResultCallback(BannerLoadCallback bridge) {
        this.owner = bridge;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
