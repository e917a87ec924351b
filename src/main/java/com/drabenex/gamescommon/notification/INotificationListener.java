package com.drabenex.gamescommon.notification;

import android.os.Bundle;

/**
 * A screen that handles a push while it is showing. NotificationListenerBinder.broadcastNotification
 * hands each listener the push extras; the listener returns true when it attended it.
 */
public interface INotificationListener {
    boolean onNewNotification(Bundle extras);
}
