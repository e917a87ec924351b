/*
 * Drives a counted retry loop on the Android message queue. Each message runs the task once. A
 * false result schedules another message with what 1 after delayMillis, and a true result ends the
 * loop.
 */
package com.drabenex.ads.core.utils;

import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

// Runs the task on each message, retrying after a delay until it succeeds or no retries are left.
final class RetryHandler extends Handler {
    private final kotlin.jvm.functions.Function0<Boolean> task;
    private final kotlin.jvm.functions.Function0<Unit> onNoMoreRetries;
    private final long delayMillis;
    /**
     * Decremented on every handled message, even after it has reached zero.
     */
    private int retriesLeft;

    public RetryHandler(int retries, long delay, kotlin.jvm.functions.Function0<Boolean> task, kotlin.jvm.functions.Function0<Unit> onNoMoreRetries) {
        super();
        Intrinsics.checkParameterIsNotNull(task, "task");
        Intrinsics.checkParameterIsNotNull(onNoMoreRetries, "onNoMoreRetries");
        this.retriesLeft = retries;
        this.delayMillis = delay;
        this.task = task;
        this.onNoMoreRetries = onNoMoreRetries;
    }

    @Override
    public void handleMessage(Message msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        super.handleMessage(msg);
        // Post-decrement, so the check sees the old value. With retries 2 and a task that always
        // fails, the first two messages see 2 and 1 and run the task, and the third sees 0 and
        // calls onNoMoreRetries. The task therefore runs at most retries times, and retries 0
        // gives up on the first message.
        int remaining = this.retriesLeft--;
        if (remaining > 0) {
            boolean success = this.task.invoke();
            if (!success) {
                super.sendEmptyMessageDelayed(1, this.delayMillis);
            }
        } else {
            this.onNoMoreRetries.invoke();
        }

    }
}
