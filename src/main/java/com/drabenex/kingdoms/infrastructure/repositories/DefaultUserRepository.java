package com.drabenex.kingdoms.infrastructure.repositories;

import com.annimon.stream.Optional;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.kingdoms.datasource.SocialDatasource;
import com.drabenex.kingdoms.domain.model.UserCompanion;
import com.drabenex.kingdoms.domain.repositories.UserRepository;
import com.drabenex.kingdoms.dto.ProfileDto;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user as the credentials hold them, the user's profile as last read, and the users
 * met in games while the app runs.
 */
public class DefaultUserRepository implements UserRepository {

    protected CredentialsManager credentialsManager;
    protected SocialDatasource socialDatasource;

    private final Map<Long, UserCompanion> users = new HashMap<>();

    @Override
    public void addUser(UserCompanion userCompanion) {
        users.put(userCompanion.getUserId(), userCompanion);
    }

    @Override
    public void removeUser(UserCompanion userCompanion) {
        users.remove(userCompanion.getUserId());
    }

    @Override
    public Optional<UserCompanion> getUser(long userId) {
        return Optional.ofNullable(users.get(userId));
    }

    @Override
    public ProfileDto getCachedUserProfileDto() {
        return socialDatasource.getOwnCachedProfile();
    }

    /**
     * The name others see: the Facebook name when the user shows it, else the username.
     */
    @Override
    public String getDisplayableUsername() {
        String facebookName = credentialsManager.getFacebookName();
        if (credentialsManager.getFbShowName() && facebookName != null && facebookName.length() > 0) {
            return facebookName;
        }
        return getMyUsername();
    }

    @Override
    public String getMyUsername() {
        return credentialsManager.getUsername();
    }

    @Override
    public long getMyUserId() {
        return credentialsManager.getUserId();
    }
}
