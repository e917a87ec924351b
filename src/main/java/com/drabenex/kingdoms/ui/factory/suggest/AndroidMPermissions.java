/*
 * Callback contract for PermissionDialogs: three ways to request missing runtime permissions on
 * Android 6.0 and later, and the action to run once they allow it.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.annotation.TargetApi;
import android.os.Build;

public interface AndroidMPermissions {

    @TargetApi(Build.VERSION_CODES.M)
    void requestCameraPermissions();

    @TargetApi(Build.VERSION_CODES.M)
    void requestStoragePermissions();

    @TargetApi(Build.VERSION_CODES.M)
    void requestCameraAndStoragePermissions();

    void executeAction();

}
