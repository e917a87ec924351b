package com.drabenex.tools.api.datasource;

import android.content.Context;
import android.util.Log;

import org.springframework.http.HttpRequest;

/**
 * Logs each request the data sources send (method and URL).
 */
public class RequestLogger {

    private static final String TAG = "RequestLogger";

    protected Context appContext;

    void afterInject() {
    }

    public void logRequest(HttpRequest request) {
        Log.d(TAG, request.getMethod() + " " + request.getURI());
    }
}
