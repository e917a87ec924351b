package com.drabenex.tools.taskv2;

/**
 * The dialog-and-error task for requests that need the signed-in user (the data sources log in
 * again on an expired session).
 */
public abstract class AuthDialogErrorManagedAsyncTask<Host, Result> extends DialogErrorManagedAsyncTask<Host, Result> {

    public AuthDialogErrorManagedAsyncTask() {
        super();
    }

    public AuthDialogErrorManagedAsyncTask(String loadingMessage) {
        super(loadingMessage);
    }
}
