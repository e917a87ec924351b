package com.drabenex.tools.helper;

import android.content.Context;

/**
 * Holder of the application context for the tools of a screen. The tree shows no member of it
 * beyond getInstance.
 */
public class ToolsHelper {

    private static ToolsHelper instance;

    private final Context context;

    private ToolsHelper(Context context) {
        this.context = context;
    }

    public static synchronized ToolsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ToolsHelper(context.getApplicationContext());
        }
        return instance;
    }
}
