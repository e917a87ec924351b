/*
 * Authenticated request that fetches the signed-in user's progress. Before returning it, it asks
 * each book in the channel-book list to update its milliseconds-to-open value. A null response or
 * an empty list is returned unchanged.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.UserProgressDto;
import com.drabenex.tools.api.datasource.APIDataSource;

import org.springframework.util.CollectionUtils;

class FetchUserProgressRunnable implements APIDataSource.IAuthRequestRunnable<UserProgressDto> {
    final SocialDatasource datasource;

    FetchUserProgressRunnable(SocialDatasource datasource) {
        this.datasource = datasource;
    }

    private void updateProgress(UserProgressDto userProgressDto) {
        if (hasChannelBooks(userProgressDto)) {
            updateBooksMilliseconds(userProgressDto);
        }
    }

    /**
     * Skips a null dto and any list that CollectionUtils.a flags, so the loop below never gets a null
     * progress.
     */
    private boolean hasChannelBooks(UserProgressDto userProgressDto) {
        return userProgressDto != null && !CollectionUtils.isEmpty(userProgressDto.getChannelBookDtoList());
    }

    /**
     * Each ChannelBookDto must carry a book dto, or getBookDto().updateMillisecondsToOpen() throws
     * NullPointerException.
     */
    private void updateBooksMilliseconds(UserProgressDto userProgressDto) {
        for (ChannelBookDto dto : userProgressDto.getChannelBookDtoList()){
            dto.getBookDto().updateMillisecondsToOpen();
        }
    }

    @Override
    public UserProgressDto run() {
        // The client's result may be null. run returns it as is, so callers must handle null.
        UserProgressDto userProgressDto = datasource.canalesClient.getUserProgress(datasource.getCredentialsManager().getUserId());
        updateProgress(userProgressDto);
        return userProgressDto;
    }
}
