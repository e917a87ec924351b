/*
 * Main-thread wrapper that runs the callback of a finished LoadListTask; that task posts it once
 * its query result is stored.
 */
package com.drabenex.triviacommon.util;

class ActionRunnable implements Runnable {
    final LoadListTask loadTask;

    ActionRunnable(LoadListTask loadTask) {
                                this.loadTask = loadTask;
                            }

    @Override
    public void run() {
        loadTask.callback.execute();
    }
}
