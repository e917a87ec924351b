/*
 * Keeps string pairs in a HashMap for JavaScript. Nothing is persisted, so the pairs last only as
 * long as this object.
 */
package app.ads.bridge;

import android.webkit.JavascriptInterface;

import java.util.HashMap;

/** Simple key/value store exposed to JavaScript. */
public class StorageBridge {
    private HashMap<String, String> store = new HashMap<String, String>();

    @JavascriptInterface
    public String getItem(String key) {
        // A key that was never set yields null.
        return store != null ? store.get(key) : null;
    }

    @JavascriptInterface
    public void setItem(String key, String item) {
        store.put(key, item);
    }
}
