/*
 * Passes straight through to AppboyManager.getInstance, returning the same shared instance.
 */
package com.drabenex.kingdoms.appboy;

import android.content.Context;

public class AppboyManagerFactory {

    public static AppboyManager getInstance(Context context) {
        return AppboyManager.getInstance(context);
    }
}
