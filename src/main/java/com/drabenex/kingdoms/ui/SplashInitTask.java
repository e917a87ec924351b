package com.drabenex.kingdoms.ui;

import n.a.a.b_2;

class SplashInitTask
    extends b_2.a_2
{

    final SplashActivity_ splashActivity;

    SplashInitTask(SplashActivity_ context, String serialExecutorName, long serialExecutorDelay, String serialExecutorId) {
        super(serialExecutorName, serialExecutorDelay, serialExecutorId);
        this.splashActivity = context;
    }

    @Override
    public void a() {
        // Any Throwable goes to the default uncaught handler, so a playback failure is treated as
        // an uncaught crash on this thread.
        try {
            splashActivity.callSuperPlaySplashMusic();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
