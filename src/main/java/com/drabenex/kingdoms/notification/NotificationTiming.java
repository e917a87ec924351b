package com.drabenex.kingdoms.notification;

/**
 * When a local notification's alarm is counted from, on the elapsed-realtime clock.
 */
public interface NotificationTiming {
    long elapsedRealtime();
}
