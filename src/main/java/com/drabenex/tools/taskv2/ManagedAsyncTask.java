package com.drabenex.tools.taskv2;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A background task bound to a host (an activity, a fragment or a view). doInBackground runs off
 * the main thread; the result or the exception is then handed to the host on the main thread,
 * but only while the host is still alive (a fragment still added, an activity neither finishing nor destroyed);
 * otherwise the task ends as cancelled (onCancelled).
 */
public abstract class ManagedAsyncTask<Host, Result> {

    private static final String TAG = "ManagedAsyncTask";

    private Host host;

    private InnerTask task;

    public ManagedAsyncTask() {
    }

    public abstract Object doInBackground() throws Exception;

    /**
     * Starts the task for the given host. Returns false when it is already running.
     */
    public boolean execute(Host host) {
        if (isRunning()) {
            return false;
        }
        this.host = host;
        onPreExecute(getHostActivity(host));
        task = new InnerTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return true;
    }

    public boolean isRunning() {
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED && !task.isCancelled();
    }

    /**
     * True once the task is no longer running: done, cancelled, or never started.
     */
    public boolean isFinished() {
        return !isRunning();
    }

    public void cancel() {
        if (task != null) {
            task.cancel(true);
        }
    }

    public Host getHost() {
        return host;
    }

    public FragmentActivity getActivity() {
        return getHostActivity(host);
    }

    protected FragmentActivity getHostActivity(Host host) {
        if (host instanceof FragmentActivity) {
            return (FragmentActivity) host;
        }
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        if (host instanceof View && ((View) host).getContext() instanceof FragmentActivity) {
            return (FragmentActivity) ((View) host).getContext();
        }
        return null;
    }

    public Context getAppContext() {
        if (host instanceof Context) {
            return ((Context) host).getApplicationContext();
        }
        Activity activity = getActivity();
        return activity != null ? activity.getApplicationContext() : null;
    }

    /**
     * Runs on the main thread before the work starts, with the host's activity (null if it has none).
     */
    protected void onPreExecute(FragmentActivity activity) {
    }

    protected void onPostExecute(Host host, Result result) {
        onSuccess(host, result);
    }

    protected void onSuccess(Host host, Result result) {
    }

    protected void onException(Host host, Exception exception) {
        Log.e(TAG, getClass().getName() + " failed", exception);
        onError(host, exception);
    }

    protected void onError(Host host, Exception exception) {
    }

    protected void onCancelled(Host host) {
    }

    protected boolean isHostAlive(Host host) {
        if (host instanceof Fragment) {
            return ((Fragment) host).isAdded();
        }
        if (host instanceof Activity) {
            return !((Activity) host).isFinishing() && !((Activity) host).isDestroyed();
        }
        return true;
    }

    private class InnerTask extends AsyncTask<Void, Void, Object> {

        private Exception exception;

        @Override
        protected Object doInBackground(Void... params) {
            try {
                return ManagedAsyncTask.this.doInBackground();
            } catch (Exception e) {
                exception = e;
                return null;
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onPostExecute(Object result) {
            if (!isHostAlive(host)) {
                ManagedAsyncTask.this.onCancelled(host);
                return;
            }
            if (exception != null) {
                onException(host, exception);
            } else {
                ManagedAsyncTask.this.onPostExecute(host, (Result) result);
            }
        }

        @Override
        protected void onCancelled(Object result) {
            ManagedAsyncTask.this.onCancelled(host);
        }
    }
}
