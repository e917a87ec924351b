/*
 * Supplies a ShareManager bound to the given context; each getInstance_ call makes a new one.
 */
package com.drabenex.kingdoms.sharing;

import android.content.Context;

public final class ShareManager_ extends ShareManager {

    private ShareManager_(Context context) {
        this.context = context;
    }

    public static ShareManager_ getInstance_(Context context) {
        return new ShareManager_(context);
    }
}
