/*
 * Bridges AndroidMPermissions to SuggestQuestionActivity: each request method passes a fixed
 * permission set to the activity's runtime permission request, and executeAction opens
 * CanalesGalleryActivity for the channel's localization in the selected language. Storage
 * requests, with or without camera, use request code 0 and the camera-only request uses 1, so the
 * activity's result handler can tell them apart only by those codes.
 */
package com.drabenex.kingdoms.ui.factory.suggest;

import android.annotation.TargetApi;
import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.drabenex.kingdoms.ui.gallery.CanalesGalleryActivity;

 /*
  * Implementation of android permissions for {@link SuggestQuestionActivity}
  */
class SuggestQuestionPermissions implements AndroidMPermissions {

    final SuggestQuestionActivity activity;

    SuggestQuestionPermissions(SuggestQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void executeAction() {
        Crashlytics.setString("activity", SuggestQuestionPermissions.class.getName() + " executeAction");
        // Request code 1 identifies the gallery result; the crash-report key is set first so a
        // failure while launching carries this context.
        activity.startActivityForResult(CanalesGalleryActivity.getIntent(activity, activity.channelDto.getLocalization(activity.selectedLanguage, true)), 1);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestCameraAndStoragePermissions() {

        String PERMISSIONS[] = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
        activity.requestPermissions(PERMISSIONS, 0);

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestCameraPermissions() {

        String PERMISSIONS[] = {android.Manifest.permission.CAMERA};
        activity.requestPermissions(PERMISSIONS,1);

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestStoragePermissions() {

        String PERMISSIONS[] = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.requestPermissions(PERMISSIONS,0);

    }
}
