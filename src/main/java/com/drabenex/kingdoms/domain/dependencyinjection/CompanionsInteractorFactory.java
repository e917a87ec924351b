/*
 * Builds the four companion interactors, quote reading, reward status, own-companion lookup and
 * next-quote setup, each as a new object on every call. All take the single protected
 * companionsRepository, which a subclass has to assign beforehand; left unset, each interactor
 * receives null.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.DefaultGetCompanionQuoteInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetCompanionRewardStatusInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetMyCompanionInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultSetupNextCompanionQuoteInteractor;
import com.drabenex.kingdoms.domain.interactors.GetCompanionQuoteInteractor;
import com.drabenex.kingdoms.domain.interactors.GetCompanionRewardStatusInteractor;
import com.drabenex.kingdoms.domain.interactors.GetMyCompanionInteractor;
import com.drabenex.kingdoms.domain.interactors.SetupNextCompanionQuoteInteractor;
import com.drabenex.kingdoms.domain.repositories.CompanionsRepository;

public class CompanionsInteractorFactory {

    protected CompanionsRepository companionsRepository;

    public GetCompanionQuoteInteractor createGetCompanionQuoteInteractor() {
        return new DefaultGetCompanionQuoteInteractor(companionsRepository);
    }

    public GetCompanionRewardStatusInteractor createGetCompanionRewardStatusInteractor() {
        return new DefaultGetCompanionRewardStatusInteractor(companionsRepository);
    }

    public GetMyCompanionInteractor createGetMyCompanionSkinInteractor() {
        return new DefaultGetMyCompanionInteractor(companionsRepository);
    }

    /**
     * Receives the same repository reference as the quote interactor above, so both act on one
     * repository instance.
     */
    public SetupNextCompanionQuoteInteractor createSetupNextCompanionQuoteInteractor() {
        return new DefaultSetupNextCompanionQuoteInteractor(companionsRepository);
    }
}
