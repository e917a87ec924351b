/*
 * An immutable parameter for CoreEvents.onSyncOk holding the last sync date; the constructor is
 * private, so only the static getter builds it.
 */
package com.drabenex.crackme.core.events.params;

public class SyncOkEventParams {

    private final long lastSyncDate;

    private SyncOkEventParams(long lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public static SyncOkEventParams getSyncOkEventParams(long lastSyncDate) {
        return new SyncOkEventParams(lastSyncDate);
    }

    public long getLastSyncDate() {
        return lastSyncDate;
    }
}
