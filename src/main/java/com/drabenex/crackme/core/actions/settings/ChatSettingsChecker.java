package com.drabenex.crackme.core.actions.settings;

/**
 * Whether the user has the chat on (the host app's SettingsService); on when the app gives no
 * settings.
 */
public class ChatSettingsChecker {

    private final SettingsService settingsService;

    public ChatSettingsChecker(SettingsService settingsService) {
        this.settingsService = settingsService;
    }

    public boolean isChatEnabled() {
        return settingsService == null || settingsService.isChatEnabled();
    }
}
