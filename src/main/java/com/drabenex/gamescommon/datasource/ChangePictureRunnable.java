/*
 * Uploads a new profile picture for the signed-in user through the common client, saves the photo
 * URL the server returns with the credentials manager, and returns that URL.
 */
package com.drabenex.gamescommon.datasource;

import android.util.Log;

import com.drabenex.tools.api.datasource.APIDataSource;

class ChangePictureRunnable implements APIDataSource.IAuthRequestRunnable<String> {

    final CommonDataSource dataSource;
    final org.springframework.util.MultiValueMap image;

    ChangePictureRunnable(CommonDataSource dataSource, org.springframework.util.MultiValueMap image) {
        this.dataSource = dataSource;
        this.image = image;
    }

    @Override
    public String run() {
        // On any exception the error is logged and passed on, and the stored photo URL stays as
        // it was.
        try {
            String photoUrl = dataSource.client.changePicture(dataSource.credentialsManager.getUserId(), image);
            // Reached only when the upload call returns, so a failed upload never overwrites the
            // stored URL.
            dataSource.credentialsManager.storePhotoUrl(photoUrl);
            return photoUrl;
        } catch (Exception e) {
            // Logged at info level under the CommonDataSource tag; concatenating with an empty
            // string gives the exception's toString().
            Log.i(CommonDataSource.class.getSimpleName(), "" + e);
            // Unchecked exceptions are rethrown as they are; checked ones are wrapped because
            // run() declares no checked exceptions.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }
    }
}
