/*
 * Uploads the cropped tempPhotoFile through dataSource and keeps the stored photo URL consistent
 * around it: before the upload the local file path is stored and announced, and failure restores
 * the earlier URL. Both temp files are deleted whichever way the upload ends.
 */
package com.drabenex.gamescommon.profile.image;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.io.File;

class UploadImageTask extends AuthDialogErrorManagedAsyncTask<Fragment, String> {

    final ChangeImageProfileDialog dialog;
    /**
     * Copied from the dialog in onPreExecute, so a later show that renames the dialog's files
     * cannot change which files this task uploads and deletes.
     */
    private File timestampedFile;
    private File tempFile;
    private String previousPhotoUrl;

    UploadImageTask(final ChangeImageProfileDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute(final FragmentActivity activity) {
        timestampedFile = dialog.timestampedPhotoFile;
        tempFile = dialog.tempPhotoFile;
        previousPhotoUrl = dialog.credentialsManager.getPhotoUrl();
        // previousPhotoUrl is read before this overwrite so onError or a null result can put it
        // back.
        dialog.credentialsManager.storePhotoUrl(timestampedFile.getPath());
        if (dialog.profileListener != null) {
            dialog.profileListener.onStartUpload(timestampedFile.getPath());
        }
    }

    @Override
    public Object doInBackground() throws Exception {
        return dialog.dataSource.changeProfilePicture(tempFile);
    }

    @Override
    protected void onError(final Fragment fragment, final Exception exception) {
        super.onError(fragment, exception);
        dialog.credentialsManager.storePhotoUrl(previousPhotoUrl);
        deleteTempFiles();
        if (dialog.profileListener != null) {
            dialog.profileListener.onError();
        }
    }

    @Override
    protected void onSuccess(final Fragment fragment, final String photoUrl) {
        super.onSuccess(fragment, photoUrl);
        deleteTempFiles();
        // A null URL counts as failure: the earlier URL is restored and onError is called instead
        // of onFinishUpload.
        if (photoUrl == null) {
            dialog.credentialsManager.storePhotoUrl(previousPhotoUrl);
        }
        if (dialog.profileListener != null) {
            if (photoUrl != null) {
                dialog.profileListener.onFinishUpload(photoUrl);
            } else {
                dialog.profileListener.onError();
            }
        }
    }

    private void deleteTempFiles() {
        Log.i(ChangeImageDialog.class.getSimpleName(), "removeFiles " + timestampedFile);
        timestampedFile.delete();
        tempFile.delete();
    }
}
