/*
 * Dialog click handler that forwards any press to the held AndroidMPermissions as a storage-only
 * request, ignoring which button and which dialog raised it.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.content.DialogInterface;

/* Listener for request of file storage permissions. */
final class StoragePermissionListener implements DialogInterface.OnClickListener {

    final AndroidMPermissions permissions;

    StoragePermissionListener(AndroidMPermissions permissions) {
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        permissions.requestStoragePermissions();
    }
}
