/*
 * Declares storage for the player's chosen companion, its background and skin, a quote and the
 * reward status. Getters return Optional wherever nothing may have been chosen yet.
 */
package com.drabenex.kingdoms.domain.repositories;

import com.drabenex.kingdoms.domain.model.CompanionRewardStatus;
import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

import com.annimon.stream.Optional;

public interface CompanionsRepository {
    Optional<CompanionBackgroundDto> getMyCompanionBackground();

    void setMyCompanion(Companion companion);

    Optional<Companion> getMyCompanion();

    /**
     * The quote is an int, and setupNextQuote is the only method here that changes it.
     */
    int getCompanionQuote();

    void setupNextQuote();

    CompanionRewardStatus getCompanionRewardStatus();

    void setCompanionRewardStatus(CompanionRewardStatus companionRewardStatus);

    void setMyCompanionBackground(CompanionBackgroundDto companionBackgroundDto);

    /**
     * The skin has both a synchronous Optional read and a listener-based read. getDefault returns
     * a skin directly, for use when no skin is set.
     */
    Optional<CompanionSkinDto> getMyCompanionSkin();

    void getMyCompanionSkin(GetMyCompanionSkinListener listener);

    CompanionSkinDto getDefault();

    void setMyCompanionSkin(CompanionSkinDto companionSkinDto);

    interface GetMyCompanionSkinListener {
        void onMyCompanionSkinRetrieved(CompanionSkinDto companionSkinDto);
    }
}
