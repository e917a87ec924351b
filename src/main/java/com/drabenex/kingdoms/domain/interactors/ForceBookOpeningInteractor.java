/*
 * Forces a book open and reports one of three results to a listener: not enough crystals, opened,
 * or failed.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.dto.ChannelBookDto;

public interface ForceBookOpeningInteractor {

    interface ForceBookOpeningInteractorListener {
        void onNotEnoughCrystals();
        void onForceBookOpened();
        void onForceBookOpeningFailed();
    }

    void execute(ChannelBookDto book, ForceBookOpeningInteractorListener listener);

}
