/*
 * Holds a user's current and next level, a tutorial flag, companion data and channel books, all
 * mapped by Gson, and derives a few checks from them. The book checks go through hasBooks, which
 * guards against a missing book wrapper, and the points comparison guards every null level.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.List;

public class UserProgressDto implements Serializable {

    @SerializedName("user_level")
    protected UserLevelDto currentLevel;

    @SerializedName("show_unlock_book_tutorial")
    protected boolean mustShowBooksTutorial;

    @SerializedName("next_level_config")
    protected UserLevelDto nextLevel;

    @SerializedName("user_companions")
    protected UserCompanionsDto userCompanions;

    @SerializedName("channel_books")
    protected ChannelBookListDto channelBookDtoList;

    public UserLevelDto getCurrentLevel() {
        return currentLevel;
    }

    /**
     * Falls back to currentLevel when nextLevel is absent, so callers get currentLevel rather than
     * null.
     */
    public UserLevelDto getNextLevel() {
        return hasNextLevel() ? nextLevel : currentLevel;
    }

    public boolean hasNextLevel() {
        return nextLevel != null;
    }

    public boolean mustShowTutorial() {
        return mustShowBooksTutorial;
    }

    public UserCompanionsDto getUserCompanions() {
        return userCompanions;
    }

    public List<ChannelBookDto> getChannelBookDtoList() {
        return channelBookDtoList != null ? channelBookDtoList.getChannelBookDTOList() : null;
    }

    public boolean hasPendingBooksToUnlock() {
        // hasBooks runs first, so a null list is never passed on to Stream.of.
        return hasBooks() && Stream.of(getChannelBookDtoList()).anyMatch(ChannelBookDto::isLocked);
    }

    /**
     * Returns false whenever either side or either current level is null. For example, 120 points
     * against 120 is true, but a null other gives false rather than an error.
     */
    public boolean hasSamePoints(UserProgressDto other) {
        return getCurrentLevel() != null && other != null && other.getCurrentLevel() != null &&
                getCurrentLevel().getPoints() == other.getCurrentLevel().getPoints();
    }

    public boolean hasBooks() {
        return channelBookDtoList != null && channelBookDtoList.getChannelBookDTOList().size() > 0;
    }
}
