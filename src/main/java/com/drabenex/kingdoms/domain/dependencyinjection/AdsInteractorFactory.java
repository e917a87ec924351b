/*
 * Builds a new DefaultAdsInteractor on each call from two repositories that a subclass must assign
 * first, since nothing here sets them; configuration is passed before ads.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.ads.AdsInteractor;
import com.drabenex.kingdoms.domain.interactors.ads.DefaultAdsInteractor;
import com.drabenex.kingdoms.domain.repositories.AdsRepository;
import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;

public class AdsInteractorFactory {

    AdsRepository adsRepository;

    ConfigurationRepository configurationRepository;

    public AdsInteractor getAdsInteractor() {
        return new DefaultAdsInteractor(configurationRepository, adsRepository);
    }
}
