/*
 * Dialog click handler that asks the held AndroidMPermissions to request camera and storage
 * permissions in one call, ignoring both the dialog and which button was pressed.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.content.DialogInterface;

 /* Listener for request of camera and file storage permissions. */
final class CameraAndStoragePermissionListener implements DialogInterface.OnClickListener {

    final AndroidMPermissions permissions;

    CameraAndStoragePermissionListener(AndroidMPermissions permissions) {
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        permissions.requestCameraAndStoragePermissions();
    }
}
