/*
 * Returns the user's profile directly, as a plain value.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.dto.ProfileDto;

public interface GetMyProfileInteractor {
    ProfileDto execute();
}
