/*
 * Handles a failed request started by JsBridge.request2 for a non-POST method. It turns the error
 * into text with NetworkErrors, logs it, and calls the script callback registered under callbackId
 * with that text as one quoted argument.
 */
package com.bravotra.android.core.bridge;

import com.bravotra.android.core.NetworkErrors;
import com.bravotra.android.core.SdkLogger;

class GetErrorListener implements e.b.b.s.a_2 {
    final String callbackId;
    final JsBridge bridge;

    GetErrorListener(JsBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void a(e.b.b.x volleyError) {
        String errorMessage = NetworkErrors.getMessage(volleyError);
        SdkLogger.d("AdKit", "dbg: ###");
        SdkLogger.d("AdKit", "dbg: ### <== onErrorResponse(2): " + errorMessage);
        SdkLogger.d("AdKit", "dbg: ###");

        SdkLogger.e("AdKit", "dbg: ### <== ANDROID calls callCallback for request(" + callbackId + ", " + errorMessage + ", null) ###");

        // quoteJs escapes backslashes, quotes and line breaks, so the message arrives as a
        // JavaScript string literal rather than as code.
        bridge.invokeCallbackWithArgs(callbackId, bridge.quoteJs(errorMessage));
    }
}
