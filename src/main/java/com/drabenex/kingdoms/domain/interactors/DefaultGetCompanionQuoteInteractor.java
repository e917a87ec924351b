/*
 * Returns the companion quote value directly from the companions repository, with no mapping or
 * caching here.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.CompanionsRepository;

public class DefaultGetCompanionQuoteInteractor implements GetCompanionQuoteInteractor {

    private final CompanionsRepository companionsRepository;

    public DefaultGetCompanionQuoteInteractor(CompanionsRepository companionsRepository) {
        this.companionsRepository = companionsRepository;
    }

    @Override
    public int execute() {
        return companionsRepository.getCompanionQuote();
    }

}
