/*
 * Declares user storage. Companions are added, removed and looked up by id as an Optional,
 * alongside the current user's cached profile, usernames and id.
 */
package com.drabenex.kingdoms.domain.repositories;

import com.drabenex.kingdoms.domain.model.UserCompanion;
import com.drabenex.kingdoms.dto.ProfileDto;

import com.annimon.stream.Optional;

public interface UserRepository {
    void addUser(UserCompanion userCompanion);

    void removeUser(UserCompanion userCompanion);

    Optional<UserCompanion> getUser(long userId);

    ProfileDto getCachedUserProfileDto();

    String getDisplayableUsername();

    String getMyUsername();

    long getMyUserId();
}
