/*
 * Keeps one DebugInfo_ built on the application context, so the cached instance holds no activity.
 */
package com.drabenex.kingdoms.ui.debug;

import android.content.Context;

/**
 * Singleton on the application context.
 */
public final class DebugInfo_ extends DebugInfo {

    private static DebugInfo_ instance_;

    private DebugInfo_(Context context) {
        this.context = context;
    }

    public static DebugInfo_ getInstance_(Context context) {
        // The first call creates the instance; later calls return it whatever context they pass.
        if (instance_ == null) {
            instance_ = new DebugInfo_(context.getApplicationContext());
        }
        return instance_;
    }
}
