/*
 * Declares configuration checks: free temporary unlimited lives (accepted through a listener,
 * activated and timed), tag membership, campaign, starter-pack availability and whether to show
 * ads.
 */
package com.drabenex.kingdoms.domain.repositories;

import com.drabenex.kingdoms.domain.interactors.AcceptFreeTemporaryUnlimitedLivesInteractor;

public interface ConfigurationRepository {

    void acceptFreeTemporaryLives(AcceptFreeTemporaryUnlimitedLivesInteractor.AcceptFreeTemporaryUnlimitedLivesListener listener);

    void activateTemporaryUnlimitedLives();

    boolean getHasFreeTemporaryUnlimitedLives();

    int getTemporaryUnlimitedLivesRemainingTime();

    /**
     * Returns a boxed Boolean, so callers that unbox it must handle null.
     */
    Boolean isTaggedIn(String... tags);

    String getCampaign();

    boolean hasStarterPackAvailable();

    boolean shouldShowAds();
}
