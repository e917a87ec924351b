/*
 * Asks BooksRepository how many crystals a given book needs to unlock. The listener is passed
 * through, so the repository reports the result.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.BooksRepository;
import com.drabenex.kingdoms.dto.ChannelBookDto;

public class DefaultGetRequiredCrystalsToUnlockBookInteractor implements GetRequiredCrystalsToUnlockBookInteractor {

    /**
     * Protected, so subclasses may reach the repository directly.
     */
    protected BooksRepository booksRepository;

    public DefaultGetRequiredCrystalsToUnlockBookInteractor(BooksRepository booksRepository){
        this.booksRepository = booksRepository;
    }

    @Override
    public void execute(ChannelBookDto channelBookDto, GetRequiredCrystalsToUnlockBookListener listener) {
        booksRepository.getRequiredCrystalsToUnlockBook(channelBookDto, listener);
    }
}
