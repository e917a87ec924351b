package com.drabenex.gamescommon.notification.gcm;

/**
 * Implemented by the application: the GCM sender id the legacy push service registers for.
 */
public interface GcmConfigProvider {
    String getSenderId();
}
