package com.drabenex.crackme.events;

import com.drabenex.crackme.core.events.params.SyncOkEventParams;
import com.drabenex.crackme.utils.SafeExecutor;

/**
 * Forwards every callback to the host app's listener through a SafeExecutor, so an exception in
 * the host's tracking code never reaches the chat.
 */
public class SafeCrackMeEvents implements CrackMeEvents {

    private final CrackMeEvents events;
    private final SafeExecutor executor;

    public SafeCrackMeEvents(CrackMeEvents events, SafeExecutor executor) {
        this.events = events;
        this.executor = executor;
    }

    @Override
    public void onSyncOk(SyncOkEventParams params) {
        executor.execute(() -> events.onSyncOk(params));
    }
}
