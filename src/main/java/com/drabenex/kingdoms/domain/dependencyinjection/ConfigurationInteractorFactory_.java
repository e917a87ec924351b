/*
 * Assigns the configuration factory's repository from the default configuration repository for an
 * Android context; getInstance_ creates a new factory on every call, and rebind replaces the
 * context and fetches the repository again.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.infrastructure.repositories.ConfigurationDefaultRepository_;

public final class ConfigurationInteractorFactory_ extends ConfigurationInteractorFactory {
    private Context context_;

    private ConfigurationInteractorFactory_(Context context) {
        context_ = context;
        initRepositories();
    }

    private void initRepositories() {
        configurationRepository = ConfigurationDefaultRepository_.getInstance_(context_);
    }

    public static ConfigurationInteractorFactory_ getInstance_(Context context) {
        return new ConfigurationInteractorFactory_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        initRepositories();
    }

}
