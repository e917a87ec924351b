package com.drabenex.crackme.core.configuration;

import com.drabenex.crackme.core.actions.settings.SettingsService;
import com.drabenex.crackme.core.infrastructure.common.Factory;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether each media type is downloaded automatically, on Wi-Fi and on mobile data, when the host
 * app gives no setting for it.
 */
public class SettingsProvider {

    public static Map<String, Boolean> provideWifiSettingsMap() {
        Map<String, Boolean> defaults = new HashMap<>();
        defaults.put("image", true);
        defaults.put("video", true);
        defaults.put("audio", true);
        return defaults;
    }

    public static Map<String, Boolean> provideDataSettingsMap() {
        Map<String, Boolean> defaults = new HashMap<>();
        defaults.put("image", true);
        defaults.put("video", false);
        defaults.put("audio", true);
        return defaults;
    }

    public static SettingsService provideSettingsRepository() {
        return Factory.get(SettingsService.class);
    }
}
