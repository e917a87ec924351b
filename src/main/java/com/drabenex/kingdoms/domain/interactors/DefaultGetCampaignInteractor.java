/*
 * Exposes the configured campaign and campaign tag checks by delegating both to the configuration
 * repository.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;

public class DefaultGetCampaignInteractor implements GetCampaignInteractor {
    private final ConfigurationRepository configurationRepository;

    public DefaultGetCampaignInteractor(ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
    }

    @Override
    public String getCampaing() {
        return configurationRepository.getCampaign();
    }

    @Override
    public boolean isTaggedInCampaign(String... tags) {
        return configurationRepository.isTaggedIn(tags);
    }
}
