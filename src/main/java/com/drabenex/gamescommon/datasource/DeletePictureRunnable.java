/*
 * Removes the signed-in user's profile picture on the server, then clears the stored photo URL.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.tools.api.datasource.APIDataSource;

class DeletePictureRunnable implements APIDataSource.IAuthRequestRunnable<Void> {

    final CommonDataSource dataSource;

    DeletePictureRunnable(CommonDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Void run() {
        dataSource.client.deletePicture(dataSource.credentialsManager.getUserId());
        // Cleared only after the delete call returns, so a failed request keeps the old URL.
        dataSource.credentialsManager.storePhotoUrl(null);
        return null;
    }
}
