/*
 * Works out how many crystals unlocking the given channel book takes and hands that count to the
 * listener.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.dto.ChannelBookDto;

public interface GetRequiredCrystalsToUnlockBookInteractor {

    void execute(ChannelBookDto channelBookDto, GetRequiredCrystalsToUnlockBookListener listener);

    interface GetRequiredCrystalsToUnlockBookListener {
        void onAmountOfCrystalsRetrieved(int crystals);
    }
}
