/*
 * Wraps one authenticated request for a user profile. When the profile is the logged-in user's
 * own, it also caches that profile on the social data source and updates the followed-channels
 * count kept by the followed-channels repository.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ProfileDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class ProfileRunnable implements APIDataSource.IAuthRequestRunnable<ProfileDto> {

    final SocialDatasource dataSource;
    final long userId;

    ProfileRunnable(SocialDatasource dataSource, long userId) {
        this.dataSource = dataSource;
        this.userId = userId;
    }

    @Override
    public ProfileDto run() {
        ProfileDto profileDto = dataSource.canalesClient.getProfile(dataSource.getCredentialsManager().getUserId(),
                userId);

        // Caching happens only for the caller's own profile and only when one came back, so a null
        // response never overwrites ownProfile.
        if (userId == dataSource.getCredentialsManager().getUserId() && profileDto != null) {
            dataSource.ownProfile = profileDto;
            dataSource.followedChannelsRepository.setFollowedChannelsAmount
                    (profileDto.getFollowedChannelsCount());
        }

        return profileDto;
    }
}
