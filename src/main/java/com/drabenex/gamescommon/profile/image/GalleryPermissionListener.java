/*
 * Positive button of the storage rationale dialog; tapping it asks for the permission with request
 * code 0, which onRequestPermissionsResult handles.
 */
package com.drabenex.gamescommon.profile.image;

import android.content.DialogInterface;

class GalleryPermissionListener implements DialogInterface.OnClickListener {
    final ChangeImageDialog dialog;

    GalleryPermissionListener(final ChangeImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.dialog.requestStoragePermission();
    }
}
