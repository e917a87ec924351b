/*
 * Starts a task as a coroutine on the main dispatcher in the global scope. It passes this launcher
 * and the task to TaskCoroutine, which can read delayMillis from the launcher. invoke casts its
 * argument to Function0 and delegates to launchTask.
 */
package com.drabenex.ads.core.utils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

final class TaskLauncher extends Lambda implements Function1 {
    final long delayMillis;

    public final void launchTask(final kotlin.jvm.functions.Function0<Unit> task) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
        // The Deferred returned by async is not kept, so callers have no handle to await or cancel
        // the coroutine.
        BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TaskCoroutine(this, task, null));
    }


    TaskLauncher(long delayMillis) {
        super(1);
        this.delayMillis = delayMillis;
    }

    @Override
    public Object invoke(Object task) {
        launchTask((kotlin.jvm.functions.Function0) task);
        return Unit.INSTANCE;
    }

}
