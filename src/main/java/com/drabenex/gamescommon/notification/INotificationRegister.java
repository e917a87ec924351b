package com.drabenex.gamescommon.notification;

import android.content.Context;

import h.b.u;

/**
 * Returns the registration token. GenerateNotificationToken calls b() on the result.
 */
public interface INotificationRegister {
    u<String> register(Context context);
}
