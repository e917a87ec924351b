/*
 * Handles Graylog upload replies by only writing the outcome to the log: the status code on
 * completion and a fixed message on error. Nothing is retried or passed back to the sender.
 */
package com.bravotra.android.core.analytics;

import java.util.List;
import java.util.Map;

import com.bravotra.android.core.BravoTraLogger;
import com.bravotra.android.core.network.ResponseCallback;

class GrayLogCallback implements ResponseCallback {

    final GrayLogSender sender;

    GrayLogCallback(GrayLogSender sender) {
        this.sender = sender;
    }

    @Override
    public void onComplete(int responseCode, Object response, Map<String, List<String>> headers) {
        BravoTraLogger.log("BravoTraGraylog", "grey log on complete, code: " + responseCode);
    }

    @Override
    public void onError(Exception e) {
        BravoTraLogger.log("BravoTraGraylog", "grey log on error");
    }
}
