/*
 * Callback for receiving the user's profile, whereas GetMyProfileInteractor returns the profile
 * directly.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.dto.ProfileDto;

public interface GetMyProfileListener {

    void onUserProfileRetrieved(ProfileDto myProfile);
}
