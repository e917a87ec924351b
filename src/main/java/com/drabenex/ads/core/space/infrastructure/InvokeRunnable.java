package com.drabenex.ads.core.space.infrastructure;

import j.f.a.a_2;

/**
 * Wraps a task function as a Runnable so a Handler can post it.
 */
final class InvokeRunnable implements Runnable {

    @Override
    public final void run() {
        task.invoke();
    }

    private final a_2 task;

    InvokeRunnable(final a_2 task) {
        this.task = task;
    }
}
