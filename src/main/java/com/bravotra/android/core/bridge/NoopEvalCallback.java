/*
 * Evaluation callback that ignores the script's result; it only keeps the AdController it was
 * created with.
 */
package com.bravotra.android.core.bridge;

import android.webkit.ValueCallback;

class NoopEvalCallback implements ValueCallback<String> {
    final AdController bridge;

    NoopEvalCallback(AdController bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
