/*
 * Base for MoPub native custom events. The entry point a turns serverExtras into JSON through
 * NativeParamsParser and passes it to the subclass's loadNativeAd, and reports UNSPECIFIED to the
 * listener when parsing gives null or loading throws.
 */
package com.drabenex.mopubads.custom;

import android.content.Context;

import com.drabenex.utils.Logger;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseCustomEventNative extends CustomEventNative {

    protected abstract void loadNativeAd(final Context context,
                                          final CustomEventNativeListener customEventNativeListener,
                                          final Map<String, Object> localExtras,
                                          final JSONObject nativeParams);

    @Override
    protected void a(Context context,
                                  CustomEventNativeListener customEventNativeListener,
                                  Map<String, Object> localExtras,
                                  Map<String, String> serverExtras) {
        JSONObject nativeParams = NativeParamsParser.parse(context, serverExtras);
        // A null result means the server extras gave nothing usable, so no subclass load is tried.
        if (nativeParams != null) {
            try {
                loadNativeAd(context, customEventNativeListener, localExtras, nativeParams);
            } catch (NoClassDefFoundError | Exception exception) {
                Logger.log("MoPub ads Native", "NoClassDefFoundError - Native ad failed to load.");
                customEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
            }
        } else {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
        }
    }
}
