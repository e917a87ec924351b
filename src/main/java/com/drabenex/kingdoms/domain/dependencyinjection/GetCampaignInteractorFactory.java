/*
 * Creates a campaign interactor per call from a package-private configuration repository that a
 * subclass in this package must set first.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.DefaultGetCampaignInteractor;
import com.drabenex.kingdoms.domain.interactors.GetCampaignInteractor;
import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;

public class GetCampaignInteractorFactory {

    ConfigurationRepository configurationRepository;

    public GetCampaignInteractor createGetCampaignInteractor(){
        return new DefaultGetCampaignInteractor(configurationRepository);
    }
}
