/*
 * Declares book unlocking with crystals through callbacks. One call reports the crystals needed
 * through an interactor listener. Another forces the book open and then reports either the
 * crystals spent or a failure.
 */
package com.drabenex.kingdoms.domain.repositories;

import com.drabenex.kingdoms.domain.interactors.GetRequiredCrystalsToUnlockBookInteractor;
import com.drabenex.kingdoms.dto.ChannelBookDto;

public interface BooksRepository {
    void getRequiredCrystalsToUnlockBook(ChannelBookDto book, GetRequiredCrystalsToUnlockBookInteractor.GetRequiredCrystalsToUnlockBookListener listener);

    void forceBookOpening(ChannelBookDto book, ForceBookOpeningListener listener);

    interface ForceBookOpeningListener {
        void onForceBookOpened(int crystalsSpent);

        void onForceBookOpeningFailed();

    }
}
