/*
 * Runs a subclass's doWork on AsyncTask's shared thread pool and hands the outcome to the host on
 * the main thread. A returned value goes to onResult. A thrown exception is wrapped in Failure, so
 * it can travel as the task's result, and goes to onException. Both are skipped for a finishing
 * activity, and the default check counts any host that isn't an activity as alive.
 */
package com.drabenex.tools.task;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Work off the main thread for a host (an activity): doWork runs in the background, then onResult
 * or onException on the main thread, only while the host is still alive.
 */
public abstract class ContextAsyncTask<Host, Result> {

    public abstract Result doWork() throws Exception;

    protected void onResult(Host host, Result result) {
    }

    protected void onException(Host host, Exception exception) {
    }

    public void start(final Host host) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return doWork();
                } catch (Exception e) {
                    // Wrapped instead of rethrown so that the failure reaches onPostExecute on the
                    // main thread; Failure is private, so no Result can be one.
                    return new Failure(e);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onPostExecute(Object result) {
                // A finishing activity drops the outcome without any callback.
                if (!isHostAlive(host)) {
                    return;
                }
                if (result instanceof Failure) {
                    onException(host, ((Failure) result).exception);
                } else {
                    // A null returned by doWork also lands here, as onResult with null.
                    onResult(host, (Result) result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    protected boolean isHostAlive(Host host) {
        return !(host instanceof Activity) || !((Activity) host).isFinishing();
    }

    private static final class Failure {
        final Exception exception;

        Failure(Exception exception) {
            this.exception = exception;
        }
    }
}
