/*
 * Stand-in for the Ogury Presage SDK (io.presage; not served here). Plain stand-in: no ad is
 * reachable from it, so every interstitial load reports no ad available (on the main thread).
 * Members written from the callers in the project.
 */
package io.presage;

import android.content.Context;

public final class Presage {
    private static final Presage INSTANCE = new Presage();
    private String apiKey;

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void start(String apiKey, Context context) {
        this.apiKey = apiKey;
    }
}
