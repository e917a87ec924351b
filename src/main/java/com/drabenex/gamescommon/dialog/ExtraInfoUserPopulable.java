/*
 * Adapts the user held by an ExtraInfoDialog to IUserPopulable. The id, the Facebook id and the
 * picture flag are read live from dialog.user on each call. The photo URL is fixed when the object
 * is built.
 */
package com.drabenex.gamescommon.dialog;

import android.text.TextUtils;

import com.drabenex.gamescommon.IUserPopulable;

class ExtraInfoUserPopulable implements IUserPopulable {
    private static final long serialVersionUID = -5491645684921240086L;

    final ExtraInfoDialog dialog;
    final String photoUrl;

    ExtraInfoUserPopulable(ExtraInfoDialog dialog, String photoUrl) {
        this.dialog = dialog;
        this.photoUrl = photoUrl;
    }

    @Override
    public String getFacebookId() {
        return dialog.user.getFacebookId();
    }

    @Override
    public Long getId() {
        return dialog.user.getUserId();
    }

    @Override
    public String getName() {
        // The name defaults to the username with an "@" prefix, so "ana" gives "@ana". The
        // Facebook name replaces it only when that name is non-empty and the user's show-name flag
        // is set.
        String name = "@" + dialog.user.getUsername();

        if (!TextUtils.isEmpty(dialog.user.getFacebookName()) && dialog.user.getFbShowName()) {
            name = dialog.user.getFacebookName();
        }

        return name;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public boolean isFbShowPicture() {
        return dialog.user.getFbShowPicture();
    }
}
