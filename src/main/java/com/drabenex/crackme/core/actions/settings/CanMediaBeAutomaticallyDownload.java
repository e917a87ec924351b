/*
 * Decides whether a received media message may be downloaded without asking the user. Write-file
 * permission is checked first, and without it the answer is always false. The active network then
 * selects either the Wi-Fi rules or the mobile-data rules. Those rules come from the host app's
 * settings service for the message type, or from the default maps when no service was given.
 */
package com.drabenex.crackme.core.actions.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabenex.crackme.core.configuration.PermissionsService;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.infrastructure.android.factory.AndroidComponentsFactory;

import java.util.Map;

/**
 * A received media message is downloaded without asking only with permission to write files and
 * when the settings allow its type on the current network.
 */
public class CanMediaBeAutomaticallyDownload {

    private final Map<String, Boolean> wifiDefaults;
    private final Map<String, Boolean> dataDefaults;
    private final SettingsService settingsService;
    private final PermissionsService permissionsService;

    public CanMediaBeAutomaticallyDownload(Map<String, Boolean> wifiDefaults, Map<String, Boolean> dataDefaults,
                                           SettingsService settingsService, PermissionsService permissionsService) {
        this.wifiDefaults = wifiDefaults;
        this.dataDefaults = dataDefaults;
        this.settingsService = settingsService;
        this.permissionsService = permissionsService;
    }

    public boolean execute(CrackMessage message) {
        if (!permissionsService.hasWriteFilePermissions()) {
            return false;
        }
        String type = message.getType();
        if (isOnWifi()) {
            // A type with no entry in the defaults map gives null, and Boolean.TRUE.equals turns
            // that into false; for example, type "file" with no entry is not downloaded.
            return settingsService != null ? settingsService.isAutoDownloadOnWifi(type) : Boolean.TRUE.equals(wifiDefaults.get(type));
        }
        return settingsService != null ? settingsService.isAutoDownloadOnData(type) : Boolean.TRUE.equals(dataDefaults.get(type));
    }

    private boolean isOnWifi() {
        ConnectivityManager manager = (ConnectivityManager) AndroidComponentsFactory.provideContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity manager or no active network counts as not on Wi-Fi, so the
        // mobile-data rules apply, including while offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
