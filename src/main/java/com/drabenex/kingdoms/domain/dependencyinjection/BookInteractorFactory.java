/*
 * Creates book interactors that share one books repository; subclasses must set all three
 * protected fields before any create call.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.interactors.DefaultForceBookOpeningInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetRequiredCrystalsToUnlockBookInteractor;
import com.drabenex.kingdoms.domain.interactors.ForceBookOpeningInteractor;
import com.drabenex.kingdoms.domain.interactors.GetRequiredCrystalsToUnlockBookInteractor;
import com.drabenex.kingdoms.domain.repositories.BooksRepository;

public class BookInteractorFactory {

    protected BooksRepository booksRepository;
    protected CrystalsInteractorFactory crystalsInteractorFactory;
    protected GameDataSource gameDataSource;

    public ForceBookOpeningInteractor createForceBookOpeningInteractor() {
        // Each call also asks crystalsInteractorFactory for a new GetCrystalsInteractor, so the
        // opening interactor needs that factory set, not just the repositories; the
        // required-crystals interactor below needs only booksRepository.
        return new DefaultForceBookOpeningInteractor(booksRepository, crystalsInteractorFactory.createGetCrystalsInteractor(), gameDataSource);
    }

    public GetRequiredCrystalsToUnlockBookInteractor createGetRequiredCrystalsToUnlockBookInteractor() {
        return new DefaultGetRequiredCrystalsToUnlockBookInteractor(booksRepository);
    }
}
