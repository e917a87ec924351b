package com.drabenex.tools.manager;

import android.content.Context;

/**
 * Bean of the tools for a screen. The tree shows no member of it beyond its factory.
 */
public class ToolsManager {

    protected Context context;
}
