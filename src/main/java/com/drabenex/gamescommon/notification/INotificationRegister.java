package com.drabenex.gamescommon.notification;

import android.content.Context;

import io.reactivex.Single;

/**
 * Returns the registration token. GenerateNotificationToken calls toMaybe() on the result.
 */
public interface INotificationRegister {
    Single<String> register(Context context);
}
