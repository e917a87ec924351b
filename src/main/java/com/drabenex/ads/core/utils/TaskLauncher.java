package com.drabenex.ads.core.utils;

import j.f.a.l_2;
import j.f.b.m_2;
import j.t;

import kotlinx.coroutines.h_2;
import kotlinx.coroutines.ia;
import kotlinx.coroutines.za;

final class TaskLauncher extends m_2 implements l_2 {
    /**
     * Stored for TaskCoroutine, which receives this launcher; this class never reads it itself.
     */
    final long delayMillis;

    public final void launchTask(final j.f.a.a_2<t> task) {
        j.f.b.l_2.b(task, "task");
        // Each call hands the task to a new TaskCoroutine and returns at once.
        h_2.a(za.a, ia.c(), null,  new TaskCoroutine(this, task, null), 2, null);
    }


    TaskLauncher(long delayMillis) {
        super(1);
        this.delayMillis = delayMillis;
    }

    @Override
    public Object invoke(Object o) {
        launchTask((j.f.a.a_2) o);
        return t.a;
    }

}
