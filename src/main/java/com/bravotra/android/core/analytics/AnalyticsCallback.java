/*
 * Handles the reply to an analytics upload. On any completed response it logs the code and asks
 * the shared Analytics to send pending reports for the reportId it was given. On error it only
 * logs.
 */
package com.bravotra.android.core.analytics;

import java.util.List;
import java.util.Map;

import com.bravotra.android.core.BravoTraLogger;
import com.bravotra.android.core.network.ResponseCallback;

class AnalyticsCallback implements ResponseCallback {

    final Analytics analytics;
    final long reportId;

    AnalyticsCallback(Analytics analytics, long reportId) {
        this.analytics = analytics;
        this.reportId = reportId;
    }

    @Override
    public void onComplete(int responseCode, Object response, Map<String, List<String>> headers) {

        BravoTraLogger.e("BravoTraAnalytics", "dbg: ### Log sent to server... " + responseCode);
        BravoTraLogger.e("BravoTraAnalytics", "dbg: ###");

        // This runs for every response code, so a failed HTTP status still triggers the next send
        // for this reportId.
        analytics.sendPendingReports(reportId);
    }

    @Override
    public void onError(Exception e) {
        BravoTraLogger.e("BravoTraAnalytics", "dbg: ### Error sending log to server: " + e.getMessage());
        BravoTraLogger.e("BravoTraAnalytics", "dbg: ###");
    }
}
