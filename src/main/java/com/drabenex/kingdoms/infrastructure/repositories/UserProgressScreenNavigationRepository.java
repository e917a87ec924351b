/*
 * Holds which companion screen navigation the user-progress flow should follow. When nothing has
 * been set, it falls back to a placeholder whose identifier is UNDEFINED. Callers set a
 * navigation, read it back later, and clear it to return to the placeholder.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.ui.dashboard.DefaultUserProgressCompanionScreenNavigation;
import com.drabenex.kingdoms.ui.dashboard.UserProgressCompanionScreenNavigation;
import com.drabenex.kingdoms.utils.Preconditions;

public class UserProgressScreenNavigationRepository {
    /**
     * Created once per repository and reused by clearNavigation, so the cleared state is the same
     * object as the initial one.
     */
    private UserProgressCompanionScreenNavigation defaultNavigation =
            new DefaultUserProgressCompanionScreenNavigation(UserProgressCompanionScreenNavigation.UserProgressCompanionScreenNavigationIdentifier.UNDEFINED);

    private UserProgressCompanionScreenNavigation currentNavigation = defaultNavigation;

    public void clearNavigation() {
        currentNavigation = defaultNavigation;
    }

    public UserProgressCompanionScreenNavigation getUserProgressCompanionScreenNavigation() {
        return currentNavigation;
    }

    public void setUserProgressCompanionScreenNavigation(@NonNull final UserProgressCompanionScreenNavigation userProgressCompanionScreenNavigation) {
        // Rejects null, so a null can't replace the current navigation; going back to the
        // placeholder must go through clearNavigation.
        Preconditions.checkNotNull(userProgressCompanionScreenNavigation);
        this.currentNavigation = userProgressCompanionScreenNavigation;
    }
}
