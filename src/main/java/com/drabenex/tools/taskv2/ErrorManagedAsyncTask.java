package com.drabenex.tools.taskv2;

import android.app.Activity;
import android.widget.Toast;

import com.drabenex.tools.errormapper.ErrorMapper_;

/**
 * A managed task that tells the user when it fails: the API error's own message, or a generic
 * one. setShowError(false) keeps it quiet for the callers that show their own.
 */
public abstract class ErrorManagedAsyncTask<Host, Result> extends ManagedAsyncTask<Host, Result> {

    private boolean showError = true;

    public ErrorManagedAsyncTask() {
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public boolean isShowError() {
        return showError;
    }

    @Override
    protected void onException(Host host, Exception exception) {
        super.onException(host, exception);
        Activity activity = getHostActivity(host);
        if (showError && activity != null) {
            showError(activity, exception);
        }
    }

    protected void showError(Activity activity, Exception exception) {
        Toast.makeText(activity, getErrorMessage(activity, exception), Toast.LENGTH_LONG).show();
    }

    protected int getErrorMessage(Activity activity, Exception exception) {
        return ErrorMapper_.getInstance_(activity).getErrorMessage(exception);
    }
}
