package com.drabenex.kingdoms.ui.dashboard;

/**
 * Where the progress tab goes once shown: nowhere, to the user's companion, or to one companion's
 * background and skin.
 */
public interface UserProgressCompanionScreenNavigation {

    enum UserProgressCompanionScreenNavigationIdentifier {
        UNDEFINED, DEFAULT_COMPANION, SPECIFIC_COMPANION
    }

    UserProgressCompanionScreenNavigationIdentifier getNavigationIdentifier();

    int getCompanionId();

    int getBackgroundId();

    int getSkinId();
}
