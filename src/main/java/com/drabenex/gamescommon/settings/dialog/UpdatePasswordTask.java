/*
 * Background task that sends the stored username and the dialog's new password to the login data
 * source, then closes the dialog and shows a success toast.
 */
package com.drabenex.gamescommon.settings.dialog;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Utils;

class UpdatePasswordTask extends AuthDialogErrorManagedAsyncTask<Fragment, Void> {

    final PasswordAcceptCancelDialogFragment owner;

    UpdatePasswordTask(PasswordAcceptCancelDialogFragment context, String message) {
        super(message);
        owner = context;
    }

    @Override
    public Object doInBackground() {
        String user = owner.credentialsManager.getUsername();
        // Reads the password from the owning dialog's field when the task runs, not when it was
        // created.
        String password = owner.passwordField.getText().toString();
        owner.loginDataSource.updateProfile(user, password);
        return null;
    }

    @Override
    protected void onSuccess(Fragment context, Void result) {
        // Runs the base success handling first, then dismisses the dialog and shows the toast on
        // the passed fragment's activity.
        super.onSuccess(context, result);
        owner.dismiss();
        Utils.showShortToast(context.getActivity(), R.string.update_profile_success);
    }
}
