/*
 * Keeps one LivesController per process, built on the first getInstance call; later calls return
 * it and ignore their context.
 */
package com.drabenex.kingdoms.lives;

import android.content.Context;

/**
 * Hands out the one LivesController of the app.
 */
public final class LivesControllerFactory {

    private static LivesController instance;

    private LivesControllerFactory() {
    }

    /**
     * Synchronized so two first callers cannot build two controllers.
     */
    public static synchronized LivesController getInstance(Context context) {
        if (instance == null) {
            instance = new LivesController(context);
        }
        return instance;
    }

    public static LivesController getInstance_(Context context) {
        return getInstance(context);
    }
}
