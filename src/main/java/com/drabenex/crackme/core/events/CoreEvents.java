package com.drabenex.crackme.core.events;

import com.drabenex.crackme.core.events.params.SyncOkEventParams;

/**
 * Tracking callbacks of the chat core.
 */
public interface CoreEvents {
    void onSyncOk(SyncOkEventParams params);
}
