/*
 * Holds an opponent as an id, a display name and the companion selections they made, all in final
 * fields set once by the constructor without checks.
 */
package com.drabenex.kingdoms.domain.model;

import com.drabenex.kingdoms.dto.UserCompanionSelectionsDto;

/**
 * A user met in a game (an opponent), with the companion they chose.
 */
public class UserCompanion {

    private final long userId;
    private final String name;
    /**
     * The selections DTO is stored by reference, so changes made to that object elsewhere show
     * through the getter.
     */
    private final UserCompanionSelectionsDto companionSelections;

    public UserCompanion(long userId, String name, UserCompanionSelectionsDto companionSelections) {
        this.userId = userId;
        this.name = name;
        this.companionSelections = companionSelections;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public UserCompanionSelectionsDto getCompanionSelections() {
        return companionSelections;
    }
}
