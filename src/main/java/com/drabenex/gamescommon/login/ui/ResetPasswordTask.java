/*
 * Calls the activity's login data source in the background and shows a long toast only when the
 * call returns without throwing; failures are left to the base task's error handling.
 */
package com.drabenex.gamescommon.login.ui;

import android.widget.Toast;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.taskv2.DialogErrorManagedAsyncTask;

/**
 * Asks the server to send a new password to the email, and says so.
 */
class ResetPasswordTask extends DialogErrorManagedAsyncTask<LoginActivity, Void> {

    final LoginActivity activity;
    final String email;

    ResetPasswordTask(LoginActivity activity, String message, String email) {
        super(message);
        this.activity = activity;
        this.email = email;
    }

    @Override
    public Void doInBackground() throws Exception {
        // The Void result of the call, which is null, is passed on as the task result.
        return activity.getLoginDataSource().resetPassword(email);
    }

    @Override
    protected void onPostExecute(LoginActivity loginActivity, Void result) {
        super.onPostExecute(loginActivity, result);
        Toast.makeText(loginActivity, R.string.password_reset_sent, Toast.LENGTH_LONG).show();
    }
}
