/*
 * Opens a BigPictureDialog for the given user on the fragment's child fragment manager when the
 * avatar is clicked.
 */
package com.drabenex.kingdoms.utils;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.profile.ui.BigPictureDialog;

/**
 * Shows the user's picture enlarged when the avatar is clicked.
 */
public class ZoomPhotoClickListener implements View.OnClickListener {

    private static final String TAG = "zoom_photo";

    private final Fragment fragment;
    private final IUserPopulable user;

    public ZoomPhotoClickListener(Fragment fragment, IUserPopulable user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // While the fragment is not attached to its activity, a click does nothing, so the dialog
        // is only shown through an added fragment's child manager.
        if (fragment.isAdded()) {
            BigPictureDialog.newFragment(user).show(fragment.getChildFragmentManager(), TAG);
        }
    }
}
