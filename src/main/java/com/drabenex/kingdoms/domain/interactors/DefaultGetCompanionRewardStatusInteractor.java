/*
 * Returns the companion reward status exactly as the companions repository reports it, on each
 * call and without caching.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.CompanionRewardStatus;
import com.drabenex.kingdoms.domain.repositories.CompanionsRepository;
import com.drabenex.kingdoms.utils.Preconditions;

public class DefaultGetCompanionRewardStatusInteractor implements GetCompanionRewardStatusInteractor {

    private final CompanionsRepository companionsRepository;

    public DefaultGetCompanionRewardStatusInteractor(CompanionsRepository companionsRepository) {
        // Fails at construction on a null repository, so execute can use it without a check.
        Preconditions.checkNotNull(companionsRepository);

        this.companionsRepository = companionsRepository;
    }

    @Override
    public CompanionRewardStatus execute() {
        return companionsRepository.getCompanionRewardStatus();
    }

}
