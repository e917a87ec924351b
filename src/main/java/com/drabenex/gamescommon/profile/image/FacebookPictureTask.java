package com.drabenex.gamescommon.profile.image;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.task.LinkFacebookAsyncTask;

/**
 * The picker's Facebook row: links the account to Facebook (which stores that its picture is
 * shown), then removes the custom picture, so the Facebook one is the profile's.
 */
class FacebookPictureTask extends LinkFacebookAsyncTask<Fragment, Void> {

    final ChangeImageProfileDialog dialog;

    FacebookPictureTask(final ChangeImageProfileDialog dialog) {
        super(null, dialog.facebookManager, dialog.loginDataSource, dialog.credentialsManager, dialog.analyticsLogger, "change_picture");
        this.dialog = dialog;
    }

    @Override
    protected void finishLink(FragmentActivity activity) {
        super.finishLink(activity);
        dialog.deleteCustomImage();
    }
}
