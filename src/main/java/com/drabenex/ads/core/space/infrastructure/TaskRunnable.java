/*
 * Adapts a no-argument function to Runnable for posting to a Handler; run calls the function and
 * ignores its result.
 */
package com.drabenex.ads.core.space.infrastructure;

import kotlin.jvm.functions.Function0;

final class TaskRunnable implements Runnable {

    @Override
    public final void run() {
        task.invoke();
    }

    private final Function0 task;

    TaskRunnable(final Function0 task) {
        this.task = task;
    }
}
