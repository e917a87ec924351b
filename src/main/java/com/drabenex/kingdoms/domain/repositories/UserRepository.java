package com.drabenex.kingdoms.domain.repositories;

import com.drabenex.kingdoms.domain.model.UserCompanion;
import com.drabenex.kingdoms.dto.ProfileDto;

import e.c.a.p;

public interface UserRepository {
    void addUser(UserCompanion userCompanion);

    void removeUser(UserCompanion userCompanion);

    p<UserCompanion> getUser(long userId);

    ProfileDto getCachedUserProfileDto();

    /**
     * The displayable name and the user's own name come from separate getters.
     */
    String getDisplayableUsername();

    String getMyUsername();

    long getMyUserId();
}
