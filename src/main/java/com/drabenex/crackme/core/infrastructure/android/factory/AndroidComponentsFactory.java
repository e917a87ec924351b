/*
 * Hands out Android objects: the Context registered in Factory, a new MediaPlayer on each call,
 * and one cached PermissionsService.
 */
package com.drabenex.crackme.core.infrastructure.android.factory;

import android.content.Context;
import android.media.MediaPlayer;

import com.drabenex.crackme.core.configuration.PermissionsService;
import com.drabenex.crackme.core.infrastructure.common.Factory;

public class AndroidComponentsFactory {

    public static Context provideContext() {
        return Factory.get(Context.class);
    }

    public static MediaPlayer provideMediaPlayer() {
        return new MediaPlayer();
    }

    public static PermissionsService providePermissionsService() {
        // Built on the first call and then kept, so if no Context is registered yet, it holds a
        // null Context.
        return Factory.instance(PermissionsService.class, () -> new PermissionsService(provideContext()));
    }
}
