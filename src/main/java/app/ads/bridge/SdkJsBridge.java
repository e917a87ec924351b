/*
 * Exposes request, response, module, timeout and logging calls to JavaScript and forwards most of
 * them to the sink object given at construction. cacheVideoURL is served instead by an a_2
 * instance obtained from the context. When the sink is null, the void calls do nothing and the
 * String calls return an empty string, so JavaScript always gets a non-null answer from them.
 */
package app.ads.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

/** JavaScript interface that forwards SDK requests to the given sink and video cache. */
public class SdkJsBridge {
    private com.bravotra.android.core.bridge.D sink = null;
    private com.bravotra.android.core.c.a.a_2 cache;

    public SdkJsBridge(Context context, com.bravotra.android.core.bridge.D sink) {
        this.sink = sink;
        this.cache = com.bravotra.android.core.c.a.a_2.a(context);
    }

    @JavascriptInterface
    public void MFTimeout(final String jsCallback, final int timeout) {
        if (sink != null) {
            sink.a(jsCallback, timeout);
        }
    }

    @JavascriptInterface
    public String cacheVideoURL(final String url) {
        // Without a cache, the url comes back unchanged. Otherwise cache.a(url, false) decides
        // which string JavaScript receives.
        return cache != null ? cache.a(url, false) : url;
    }

    @JavascriptInterface
    public String getResponse(final String id) {
        // id is passed through unchanged; the returned string comes entirely from the sink.
        return sink != null ? sink.e(id) : "";
    }

    @JavascriptInterface
    public void log(String message) {
        com.bravotra.android.core.a_2.a("BravotraSDK", message);
    }

    @JavascriptInterface
    public void request(String url, String postData, String id, String jsCallback) {
        if (sink != null) {
            sink.a(url, postData, id, jsCallback);
        }
    }

    @JavascriptInterface
    public void requestJSON(String url, String postData, String id, String jsCallback) {
        if (sink != null) {
            sink.b(url, postData, id, jsCallback);
        }
    }

    @JavascriptInterface
    public String require(String module) {
        return sink != null ? sink.g(module) : "";
    }
}
