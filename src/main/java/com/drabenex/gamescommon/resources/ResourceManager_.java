/*
 * Hands out the ResourceManager singleton and gives it the application context on the first call;
 * later calls keep that context whatever context they pass.
 */
package com.drabenex.gamescommon.resources;

import android.content.Context;

/**
 * The shared ResourceManager, bound to the application context.
 */
public final class ResourceManager_ {

    private ResourceManager_() {
    }

    public static ResourceManager getInstance_(Context context) {
        ResourceManager instance = ResourceManager.getInstance();
        if (instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }
}
