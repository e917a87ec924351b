/*
 * Runs delayed tasks on an Android Handler created in the constructor, wrapping each task in a
 * Runnable posted after the given delay in milliseconds.
 */
package com.drabenex.ads.core.space.infrastructure;

import android.os.Handler;

import com.drabenex.ads.core.space.domain.DelayedTask;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DefaultDelayedTaskHandler implements DelayedTask {

    private final Handler handler;

    public DefaultDelayedTaskHandler() {
        handler = new Handler();
    }

    @Override
    public void cancel() {
        // A null token removes every pending callback and message on this handler, so cancel drops
        // all tasks started through this instance.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void start(final long delay, final Function0<Unit> task) {
        final Runnable runnable = new InvokeRunnable(task);
        handler.postDelayed(runnable, delay);
    }
}
