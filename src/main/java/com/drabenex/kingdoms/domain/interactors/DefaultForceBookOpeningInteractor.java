/*
 * Force-opens a book when the player can pay for it. It fetches the crystal balance and compares
 * it with the book's unlock cost. It then either asks the books repository to open the book or
 * reports too few crystals. The repository's result goes to a ForceBookOpeningCallback that holds
 * this interactor and the listener.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.repositories.BooksRepository;
import com.drabenex.kingdoms.dto.ChannelBookDto;

public class DefaultForceBookOpeningInteractor implements ForceBookOpeningInteractor {

    private final BooksRepository booksRepository;
    private final GetCrystalsInteractor getCrystalsInteractor;
    GameDataSource gameDataSource;

    public DefaultForceBookOpeningInteractor(BooksRepository booksRepository, GetCrystalsInteractor getCrystalsInteractor, GameDataSource gameDataSource) {
        this.booksRepository = booksRepository;
        this.getCrystalsInteractor = getCrystalsInteractor;
        this.gameDataSource = gameDataSource;
    }

    @Override
    public void execute(ChannelBookDto bookDto, ForceBookOpeningInteractorListener listener) {
        getCrystalsInteractor.execute(crystals -> openBookIfAffordable(crystals, bookDto, listener));
    }

    private void openBookIfAffordable(int crystals, ChannelBookDto bookDto, ForceBookOpeningInteractorListener listener) {
        if (hasEnoughCrystals(crystals, bookDto)) {
            forceBookOpening(bookDto, listener);
        } else {
            listener.onNotEnoughCrystals();
        }
    }

    private void forceBookOpening(ChannelBookDto channelBookDto, ForceBookOpeningInteractorListener listener) {
        booksRepository.forceBookOpening(channelBookDto, new ForceBookOpeningCallback(this, listener));
    }

    /**
     * Subtracts the given amount from the stored balance in gameDataSource, not the crystals
     * interactor's value; for example, 50 stored and 30 given yields 20.
     */
    final int crystalsLeftAfter(int resultCrystals) {
        return gameDataSource.getCrystals() - resultCrystals;
    }

    private boolean hasEnoughCrystals(int crystals, ChannelBookDto bookDto) {
        // A cost equal to the balance counts as affordable, so a cost of 30 with 30 crystals opens
        // the book.
        return bookDto.getBookDto().getNeededCrystalsToUnlock() <= crystals;
    }
}
