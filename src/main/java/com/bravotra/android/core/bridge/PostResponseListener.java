/*
 * Delivers a successful JSON POST body to the waiting script. The body is stored in the bridge's
 * responseMap under a new random id. The callback then receives null for the error plus two
 * expressions that read the stored body, and its headers property, back through getResponse.
 */
package com.bravotra.android.core.bridge;

import com.bravotra.android.core.SdkLogger;

class PostResponseListener implements e.b.b.s.b_2<String> {
    final JsBridge bridge;
    final String callbackId;

    PostResponseListener(JsBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void onResponse(String response) {
        SdkLogger.e("AdKit", "dbg: ###");
        SdkLogger.e("AdKit", "dbg: ### <== RESPONSE: " +  response);
        SdkLogger.e("AdKit", "dbg: ###");

        SdkLogger.d("AdKit", "dbg: ###");
        SdkLogger.d("AdKit", "dbg: ### <== RESPONSE: " +  response);
        SdkLogger.d("AdKit", "dbg: ###");

        // Storing the body and passing an expression keeps the raw text out of the callback
        // script, so the body needs no escaping.
        String responseId = JsBridge.newCallbackId();
        bridge.responseMap.put(responseId, response);

        SdkLogger.e("AdKit", "dbg: ### <== ANDROID calls callCallback for requestJSON(" + callbackId + ", null, response) ###");

        bridge.invokeCallbackWithArgs(callbackId, "null", bridge.responseExpression(responseId), bridge.buildResponseExpression(responseId, "headers"));
    }
}
