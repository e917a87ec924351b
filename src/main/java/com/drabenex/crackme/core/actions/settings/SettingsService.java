package com.drabenex.crackme.core.actions.settings;

/**
 * The user's chat settings, supplied by the host app (CrackMe.settingsService): whether media of
 * a kind ("image", "video", "audio") is downloaded automatically on Wi-Fi and on mobile data, and
 * whether the chat is on.
 */
public interface SettingsService {

    boolean isAutoDownloadOnWifi(String mediaType);

    boolean isAutoDownloadOnData(String mediaType);

    boolean isChatEnabled();
}
