/*
 * Deletes the stored profile picture through dataSource and tells profileListener when the
 * deletion starts, ends or fails, skipping those calls when no profile listener is set.
 */
package com.drabenex.gamescommon.profile.image;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

class DeleteImageTask extends AuthDialogErrorManagedAsyncTask<Fragment, Void> {

    final ChangeImageProfileDialog dialog;

    DeleteImageTask(final ChangeImageProfileDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute(final FragmentActivity activity) {
        if (dialog.profileListener != null) {
            dialog.profileListener.onStartDelete();
        }
    }

    @Override
    public Object doInBackground() throws Exception {
        // Returns null; the Void type carries no result to onSuccess.
        dialog.dataSource.deleteProfilePicture();
        return null;
    }

    @Override
    protected void onError(final Fragment fragment, final Exception exception) {
        // super runs before the listener is told, and onSuccess keeps the same order.
        super.onError(fragment, exception);
        if (dialog.profileListener != null) {
            dialog.profileListener.onError();
        }
    }

    @Override
    protected void onSuccess(final Fragment fragment, final Void v) {
        super.onSuccess(fragment, v);
        if (dialog.profileListener != null) {
            dialog.profileListener.onFinishDelete();
        }
    }
}
