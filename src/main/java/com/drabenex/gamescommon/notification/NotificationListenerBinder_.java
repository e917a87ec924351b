/*
 * Lazily creates one shared NotificationListenerBinder. It keeps the application context rather
 * than the caller's context, so the static field does not hold on to the caller's context.
 */
package com.drabenex.gamescommon.notification;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationListenerBinder_ extends NotificationListenerBinder {
    private Context appContext_;
    /**
     * Created on the first getInstance_ call and returned from then on. Later calls ignore their
     * context argument.
     */
    private static NotificationListenerBinder_ instance_;

    private NotificationListenerBinder_(Context context) {
        super();
        appContext_ = context;
    }

    public static NotificationListenerBinder_ getInstance_(Context context) {
        if (instance_ == null) {
            // Construction and init_ run between the two replaceNotifier calls. The second call gets back
            // what the first returned.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance_ = new NotificationListenerBinder_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
