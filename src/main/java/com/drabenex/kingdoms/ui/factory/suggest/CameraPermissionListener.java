/*
 * Dialog click handler that forwards any button press to the held AndroidMPermissions as a
 * camera-only request; the dialog and the button index are ignored.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.content.DialogInterface;

/* Listener for request of camera permissions. */
final class CameraPermissionListener implements DialogInterface.OnClickListener {

    final AndroidMPermissions permissions;

    CameraPermissionListener(AndroidMPermissions permissions) {
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        permissions.requestCameraPermissions();
    }

}
