/*
 * Sets the campaign factory's configuration repository from the default configuration repository
 * for an Android context. getInstance_ makes a new factory each time; rebind stores the new
 * context and fetches the repository again, so later campaign interactors use it.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.infrastructure.repositories.ConfigurationDefaultRepository_;

public final class GetCampaignInteractorFactory_ extends GetCampaignInteractorFactory {
    private Context context_;

    private GetCampaignInteractorFactory_(Context context) {
        context_ = context;
        initRepositories();
    }

    private void initRepositories() {
        configurationRepository = ConfigurationDefaultRepository_.getInstance_(context_);
    }

    public static GetCampaignInteractorFactory_ getInstance_(Context context) {
        return new GetCampaignInteractorFactory_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        initRepositories();
    }

}
