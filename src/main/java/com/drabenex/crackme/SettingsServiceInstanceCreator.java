/*
 * Factory.CreateInstance wrapper that returns the SettingsService passed at construction from
 * every run call. It gives back the same reference each time, including null if null was given.
 */
package com.drabenex.crackme;

import com.drabenex.crackme.core.actions.settings.SettingsService;
import com.drabenex.crackme.core.infrastructure.common.Factory;

public final class SettingsServiceInstanceCreator implements Factory.CreateInstance {

    private final SettingsService settingsService;

    public SettingsServiceInstanceCreator(SettingsService settingsService) {
        this.settingsService = settingsService;
    }

    @Override
    public Object run() {
        return settingsService;
    }
}
