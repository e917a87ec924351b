/*
 * Carries only the navigation identifier given at construction and reports 0 for the companion,
 * background and skin ids. A caller therefore gets the kind of navigation from it, but no
 * particular companion, background or skin to show.
 */
package com.drabenex.kingdoms.ui.dashboard;

/**
 * A navigation with no companion of its own (UNDEFINED or DEFAULT_COMPANION): its ids are 0.
 */
public class DefaultUserProgressCompanionScreenNavigation implements UserProgressCompanionScreenNavigation {

    private final UserProgressCompanionScreenNavigationIdentifier identifier;

    public DefaultUserProgressCompanionScreenNavigation(UserProgressCompanionScreenNavigationIdentifier identifier) {
        this.identifier = identifier;
    }

    @Override
    public UserProgressCompanionScreenNavigationIdentifier getNavigationIdentifier() {
        return identifier;
    }

    @Override
    public int getCompanionId() {
        return 0;
    }

    @Override
    public int getBackgroundId() {
        return 0;
    }

    @Override
    public int getSkinId() {
        return 0;
    }
}
