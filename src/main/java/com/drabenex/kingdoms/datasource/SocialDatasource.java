/*
 * Wraps profile, friends, progress, companion and book calls on CanalesClient, each run through
 * executeAuthRequest, with the current user's id from credentialsManager where needed. The
 * companions list is cached behind a weak reference and fetched again once the garbage collector
 * clears it.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import android.content.Context;
import com.drabenex.gamescommon.DrabenexGamesDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesErrorHandler;
import com.drabenex.kingdoms.dto.CompanionDto;
import com.drabenex.kingdoms.dto.CompanionSkinGiftDto;
import com.drabenex.kingdoms.dto.ForceBookOpeningResponseDto;
import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.kingdoms.dto.SelectedCompanionDto;
import com.drabenex.kingdoms.dto.UserProgressDto;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;

import java.lang.ref.WeakReference;
import java.util.List;

public class SocialDatasource extends DrabenexGamesDataSource {

    /**
     * The signed-in user's credentials, for the requests this data source runs.
     */
    CredentialsManager getCredentialsManager() {
        return credentialsManager;
    }

    /**
     * The application context, set by the generated subclass.
     */
    protected Context appContext;

    CanalesClient canalesClient;
    URLManager urlManager;
    protected FollowedChannelsRepository followedChannelsRepository;
    /**
     * Starts empty; a weak reference lets the garbage collector drop the list, after which
     * getCompanionsInformation fetches it again.
     */
    private WeakReference<List<CompanionDto>> companionsCache = new WeakReference<>(null);

    public void afterInject() {
        // Makes the client share this data source's RestTemplate; canalesClient must be set before
        // this runs.
        canalesClient.setRestTemplate(getRestTemplate());
    }

    public void setSelectedCompanion(final int companionId, final int skinId) {
        executeAuthRequest(() -> {
            canalesClient.setSelectedCompanion(credentialsManager.getUserId(), new SelectedCompanionDto(companionId, skinId));
            // The request must yield a value, so this call with no result returns null.
            return null;
        });
    }

    @Override
    protected APIErrorHandler createErrorHandler() {
        return new CanalesErrorHandler();
    }

    protected ProfileDto ownProfile;

    public UserProgressDto getUserProgress() {
        return executeAuthRequest(new FetchUserProgressRunnable(this));
    }

    public ProfileDto getOwnCachedProfile() {
        // ownProfile is not assigned in this class. When it is null, the profile is fetched for
        // the current user on each call and is not stored here.
        return ownProfile == null ? getProfile(credentialsManager.getUserId()) : ownProfile;
    }

    public ProfileDto getProfile(long userId) {
        return executeAuthRequest(new ProfileRunnable(this, userId));
    }

    public UserListDTO getFriendsFollowing(long maxFriends) {
        return executeAuthRequest(new FriendsFollowingRunnable(this, maxFriends));
    }

    public UserListDTO getMutualFriends(long maxFriends) {
        return executeAuthRequest(new MutualFriendsRunnable(this, maxFriends));
    }

    public ForceBookOpeningResponseDto forceBookOpening(final long bookId, final long userId) {
        // Sends both the current user's id and the userId argument.
        return executeAuthRequest(() -> canalesClient.forceBookOpening(credentialsManager.getUserId(), bookId, userId));
    }

    public List<CompanionDto> getCompanionsInformation() {
        List<CompanionDto> companions = companionsCache.get();
        if (companions == null) {
            companions = executeAuthRequest(() -> canalesClient.getCompanions());
            // A null result is stored too, so the next call tries again.
            companionsCache = new WeakReference<>(companions);
        }
        return companions;
    }

    @Override
    public void refreshBaseURL() {
        // Lets later client calls use the URL manager's current base URL.
        canalesClient.setRootUrl(urlManager.getBaseURL());
    }

    public CompanionSkinGiftDto purchaseCompanionSkin(final int companionId, final int skinId) {
        return executeAuthRequest(() -> canalesClient.purchaseCompanionSkin(credentialsManager.getUserId(), companionId, skinId));
    }
}
