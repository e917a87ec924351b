/*
 * Works out which runtime permissions the image-selection action still lacks on Android 6.0 and
 * later, and asks for them. When the platform says a rationale is due, it shows an explanation
 * dialog first. When everything is granted, or on older versions, it runs the action at once. Both
 * the permission requests and the action go through the AndroidMPermissions callback. The
 * explanation dialogs hand that callback to listener objects, which react to the accept button.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.drabenex.kingdoms.R;

public class PermissionDialogs {

    /**
     * Branch order matters: a missing camera permission plus any missing storage permission gets
     * one combined request, then storage alone, then camera alone. Example: camera granted but
     * write storage denied goes to the storage branch; all three granted calls executeAction
     * directly.
     */
    public static void checkPermissionsAndExecuteGallery(final Activity activity, AndroidMPermissions androidMPermissions) {
        // Below API 23, permissions are granted at install time, so the action runs without any
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean cameraPermissionNotGranted = ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
            boolean readStoragePermissionNotGranted = ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean writeStoragePermissionNotGranted = ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            if (cameraPermissionNotGranted && (readStoragePermissionNotGranted || writeStoragePermissionNotGranted)) {
                // Should we show a discussion to the user?
                if (activity.shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA) ||
                        activity.shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        activity.shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    CameraAndStoragePermissionListener cameraAndPermissionListener = new CameraAndStoragePermissionListener(
                            androidMPermissions);
                    showExplanationAndRequestPermissions(activity, activity.getString(R.string.request_access_camera_and_photos), cameraAndPermissionListener);
                } else {
                    androidMPermissions.requestCameraAndStoragePermissions();
                }
            } else if (readStoragePermissionNotGranted || writeStoragePermissionNotGranted) {
                // Should we show a discussion to the user?
                if (activity.shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        activity.shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The listener holds the callback so that accepting the dialog can continue
                    // with the storage request.
                    StoragePermissionListener listener = new StoragePermissionListener(androidMPermissions);
                    showExplanationAndRequestPermissions(activity, activity.getString(R.string.request_access_photos), listener);
                } else {
                    androidMPermissions.requestStoragePermissions();
                }
            } else if (cameraPermissionNotGranted) {
                if (activity.shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                    // Should we show a discussion to the user?
                    CameraPermissionListener permissionListener = new CameraPermissionListener(androidMPermissions);
                    showExplanationAndRequestPermissions(activity, activity.getString(R.string.request_access_camera), permissionListener);
                } else {
                    androidMPermissions.requestCameraPermissions();
                }
            } else {
                androidMPermissions.executeAction();
            }
        } else {
            androidMPermissions.executeAction();
        }
    }

    /**
     * Builds and shows a two-button dialog. The given listener handles only the accept button;
     * cancel has no listener, so it just dismisses the dialog and nothing is requested or
     * executed. Button labels are string resources converted to upper case.
     */
    public static void showExplanationAndRequestPermissions(Context context, String explanation,
                                                            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setMessage(explanation);
        alertBuilder.setPositiveButton(context.getString(R.string.accept).toUpperCase(), listener);
        alertBuilder.setNegativeButton(context.getString(R.string.cancel).toUpperCase(), null);
        alertBuilder.show();
    }
}
