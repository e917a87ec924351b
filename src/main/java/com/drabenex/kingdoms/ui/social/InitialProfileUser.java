/*
 * Presents the fragment's userDto as an IProfileUser so the profile header can be drawn before the
 * server profile arrives. Each identity getter reads fragment.userDto again on every call, so it
 * reflects whatever DTO the fragment holds at that moment. Only the blocked and friend flags live
 * in this object, and they can be changed without touching the DTO.
 */
package com.drabenex.kingdoms.ui.social;

import com.drabenex.gamescommon.profile.ui.IProfileUser;
import com.drabenex.tools.nationality.Nationality;

/**
 * The user the profile was opened with, shown until the full profile arrives from the server.
 */
class InitialProfileUser implements IProfileUser {
    final UserProfileFragment fragment;
    /**
     * Starts false, since no DTO value seeds it.
     */
    private boolean blocked;
    private boolean friend;

    /**
     * fragment.userDto is read here, so it must already be set when this object is built.
     */
    InitialProfileUser(UserProfileFragment fragment) {
        this.fragment = fragment;
        // Copied once from the DTO's favorite flag; later changes to the DTO do not reach this
        // field, and setFriend does not write back to the DTO.
        this.friend = fragment.userDto.isFavorite();
    }

    @Override
    public Long getId() {
        return fragment.userDto.getId();
    }

    @Override
    public String getFacebookId() {
        return fragment.userDto.getFacebookId();
    }

    @Override
    public String getName() {
        return fragment.userDto.getName();
    }

    @Override
    public String getPhotoUrl() {
        return fragment.userDto.getPhotoUrl();
    }

    @Override
    public boolean isFbShowPicture() {
        return fragment.userDto.isFbShowPicture();
    }

    @Override
    public String getUsername() {
        return fragment.userDto.getUsername();
    }

    @Override
    public Nationality getNationality() {
        return fragment.userDto.getNationality();
    }

    @Override
    public boolean isAppUser() {
        return fragment.userDto.getIs_app_user();
    }

    @Override
    public boolean getFacebookShowPicture() {
        return fragment.userDto.getFb_show_picture();
    }

    @Override
    public boolean getFacebookShowName() {
        return fragment.userDto.getFb_show_name();
    }

    @Override
    public String getFacebookName() {
        return fragment.userDto.getFacebook_name();
    }

    @Override
    public boolean isBlocked() {
        return blocked;
    }

    @Override
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    @Override
    public boolean isFriend() {
        return friend;
    }

    @Override
    public void setFriend(boolean friend) {
        this.friend = friend;
    }
}
