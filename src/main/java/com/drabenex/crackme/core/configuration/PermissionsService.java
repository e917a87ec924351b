/*
 * Reports whether the app currently holds the storage-write, camera and audio-recording runtime
 * permissions, each through one shared check against the given context.
 */
package com.drabenex.crackme.core.configuration;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsService {

    private final Context context;

    public PermissionsService(Context context) {
        this.context = context;
    }

    private boolean isGranted(String permission) {
        // Only PERMISSION_GRANTED counts as true; nothing here asks the user for a permission that
        // is missing.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasWriteFilePermissions() {
        return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean hasCameraPermissions() {
        return isGranted(Manifest.permission.CAMERA);
    }

    public boolean hasRecordAudioPermissions() {
        return isGranted(Manifest.permission.RECORD_AUDIO);
    }
}
