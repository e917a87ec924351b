/*
 * Evaluation callback that discards the script's result and only holds the
 * InterstitialLoadCallback it was created with.
 */
package com.bravotra.android.core.bridge;

import android.webkit.ValueCallback;

class NoopScriptCallback implements ValueCallback<String> {
    final InterstitialLoadCallback owner;

    NoopScriptCallback(InterstitialLoadCallback bridge) {
        this.owner = bridge;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
