package com.drabenex.kingdoms.domain.model;

import com.drabenex.kingdoms.dto.KingdomsUserDto;

/**
 * Makes the user companions of the users met in games.
 */
public class UserCompanionFactory {

    public UserCompanion create(KingdomsUserDto user) {
        return new UserCompanion(user.getId(), user.getName(), user.getUserCompanionSelectionsDto());
    }
}
