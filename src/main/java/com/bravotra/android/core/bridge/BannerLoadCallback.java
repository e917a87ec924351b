/*
 * Acts as a WebView evaluation callback. When called, it builds the banner load request as a JSON
 * object and evaluates BannerLoad(...) with it through the bridge controller. The value passed in
 * is not read. If building the JSON throws, the failure reaches the listener through a
 * BannerErrorTask posted on the owner's handler, but only when a listener exists.
 */
package com.bravotra.android.core.bridge;

import android.content.Context;
import android.webkit.ValueCallback;

import com.bravotra.android.Ads.BannerInner;
import com.bravotra.android.core.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

class BannerLoadCallback implements ValueCallback<String> {
    final String guid;
    final int adspaceWidth;
    final Context context;
    final BannerInner banner;
    final String invHash;
    final BannerInner.Listener listener;
    final String coppa;
    final int adspaceHeight;
    /**
     * owner supplies the handler used for error posting, while bridge runs the BannerLoad script;
     * the two need not be the same controller.
     */
    final AdController owner;
    final AdController bridge;

    BannerLoadCallback(AdController owner, String guid, String invHash, int adspaceWidth, int adspaceHeight, String coppaFlag, BannerInner bannerView, AdController bannerViewBridge, BannerInner.Listener bannerViewProxyListener, Context context) {
        this.owner = owner;
        this.guid = guid;
        this.invHash = invHash;
        this.adspaceWidth = adspaceWidth;
        this.adspaceHeight = adspaceHeight;
        coppa = coppaFlag;
        banner = bannerView;
        bridge = bannerViewBridge;
        listener = bannerViewProxyListener;
        this.context = context;
    }

    @Override
    public void onReceiveValue(String value) {
        JSONObject data = new JSONObject();

        try {
            data.put("guid", guid);
            data.put("invh", invHash);
            data.put("adspace_width", adspaceWidth);
            data.put("adspace_height", adspaceHeight);
            data.put("supportCaching", true);
            data.put("coppa", coppa);

            // A negative floor price means no floor, so r_floor is left out, while 0 is still
            // sent; for example, -1 omits it and 0.5 adds "r_floor":0.5.
            float s_floor = banner.getBannerFloorPrice();
            if (s_floor >= 0)
                data.put("r_floor", s_floor);

            // The JSON object's text becomes the script argument, for example
            // BannerLoad({"guid":"g1","invh":"h",...}); evaluate also prepends the bridge prelude.
            String js = String.format("BannerLoad(%s);", data);
            SdkLogger.d("AdKit", "dbg: >>>> ### call Banner Load: calling " + js + "... ###");
            bridge.evaluate(js, new NoopResultCallback(this));
        } catch (JSONException e) {
            SdkLogger.d("AdKit", "dbg: >>>> ### call Banner Load Failed(" + e.getLocalizedMessage() + ") ###");

            if (listener != null) {
                // The failure is posted through the owner's handler rather than called directly,
                // so the listener runs wherever that handler dispatches.
                owner.handler.post(new BannerErrorTask(this, context, e));
            }
        }
    }
}
