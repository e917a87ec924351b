/*
 * Answers whether ads should show by handing the question to the configuration repository and
 * returning its answer unchanged.
 */
package com.drabenex.kingdoms.domain.interactors.ads;

import com.drabenex.kingdoms.domain.repositories.AdsRepository;
import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;

public class DefaultAdsInteractor implements AdsInteractor {

    private final ConfigurationRepository configurationRepository;
    private final AdsRepository adsRepository;

    public DefaultAdsInteractor(ConfigurationRepository configurationRepository, AdsRepository adsRepository) {
        this.configurationRepository = configurationRepository;
        this.adsRepository = adsRepository;
    }

    /**
     * As the server's configuration says.
     */
    @Override
    public boolean shouldShowAds() {
        return configurationRepository.shouldShowAds();
    }
}
