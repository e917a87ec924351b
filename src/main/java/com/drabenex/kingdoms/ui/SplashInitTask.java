/*
 * Background task that plays the splash music through SplashActivity_. Any Throwable it raises is
 * passed, with the current thread, to the default uncaught exception handler.
 */
package com.drabenex.kingdoms.ui;

import org.androidannotations.api.BackgroundExecutor;

class SplashInitTask
    extends BackgroundExecutor.Task
{

    final SplashActivity_ splashActivity;

    SplashInitTask(SplashActivity_ context, String serialExecutorName, long serialExecutorDelay, String serialExecutorId) {
        super(serialExecutorName, serialExecutorDelay, serialExecutorId);
        this.splashActivity = context;
    }

    @Override
    public void execute() {
        try {
            splashActivity.callSuperPlaySplashMusic();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
