/*
 * Asks CompanionsRepository to prepare the next companion quote.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.CompanionsRepository;

public class DefaultSetupNextCompanionQuoteInteractor implements SetupNextCompanionQuoteInteractor {

    private final CompanionsRepository companionsRepository;

    public DefaultSetupNextCompanionQuoteInteractor(CompanionsRepository companionsRepository) {
        this.companionsRepository = companionsRepository;
    }

    @Override
    public void execute() {
        // Returns nothing; the effect stays inside the repository.
        companionsRepository.setupNextQuote();
    }
}
