/*
 * Adds a blocking loading dialog to error-managed tasks. onPreExecute shows it when a message was
 * given and the activity isn't finishing. The result, exception and cancel paths each dismiss it
 * before calling the superclass, so the error dialog built by showError opens only after the
 * loading dialog has closed.
 */
package com.drabenex.tools.taskv2;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.AlertDialog;

import com.drabenex.tools.R;

/**
 * An error-managed task that shows a loading dialog with the given message while it runs, and
 * its errors in a dialog.
 */
public abstract class DialogErrorManagedAsyncTask<Host, Result> extends ErrorManagedAsyncTask<Host, Result> {

    /**
     * Null means no loading dialog at all; the no-argument constructor passes null.
     */
    private final String loadingMessage;

    private ProgressDialog loadingDialog;

    public DialogErrorManagedAsyncTask() {
        this(null);
    }

    public DialogErrorManagedAsyncTask(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    @Override
    protected void onPreExecute(FragmentActivity activity) {
        super.onPreExecute(activity);
        if (loadingMessage != null && activity != null && !activity.isFinishing()) {
            // Indeterminate and not cancelable, so the user can't back out of it while the work
            // runs.
            loadingDialog = ProgressDialog.show(activity, null, loadingMessage, true, false);
            // Recorded so that dismissLoadingDialog can check whether this activity has been
            // destroyed.
            loadingDialog.setOwnerActivity(activity);
        }
    }

    @Override
    protected void onPostExecute(Host host, Result result) {
        dismissLoadingDialog();
        super.onPostExecute(host, result);
    }

    @Override
    protected void onException(Host host, Exception exception) {
        dismissLoadingDialog();
        super.onException(host, exception);
    }

    @Override
    protected void onCancelled(Host host) {
        dismissLoadingDialog();
        super.onCancelled(host);
    }

    @Override
    protected void showError(Activity activity, Exception exception) {
        new AlertDialog.Builder(activity)
                .setMessage(getErrorMessage(activity, exception))
                .setPositiveButton(R.string.etermaxtools_accept, null)
                .show();
    }

    private void dismissLoadingDialog() {
        // A destroyed activity has taken its windows away already.
        if (loadingDialog != null && loadingDialog.isShowing() && !loadingDialog.getOwnerActivity().isDestroyed()) {
            loadingDialog.dismiss();
        }
        // Cleared in every case, so a later end callback or a new run never finds an old dialog.
        loadingDialog = null;
    }
}
