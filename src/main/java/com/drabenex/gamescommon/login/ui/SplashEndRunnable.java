package com.drabenex.gamescommon.login.ui;

/**
 * Ends the splash when its time is up.
 */
class SplashEndRunnable implements Runnable {

    final BaseSplashActivity activity;

    SplashEndRunnable(BaseSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onSplashEnd();
    }
}
