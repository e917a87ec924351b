package com.drabenex.gamescommon.profile.ui;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.tools.nationality.Nationality;

/**
 * The user a profile screen shows, and how the viewer stands with them (friend, blocked).
 */
public interface IProfileUser extends IUserPopulable {

    String getUsername();

    Nationality getNationality();

    boolean isAppUser();

    boolean getFacebookShowPicture();

    boolean getFacebookShowName();

    String getFacebookName();

    boolean isBlocked();

    void setBlocked(boolean blocked);

    boolean isFriend();

    void setFriend(boolean friend);
}
