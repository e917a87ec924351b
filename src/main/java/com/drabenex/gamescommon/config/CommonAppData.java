/*
 * Holds shared app state. An app configuration is persisted through DtoPersistanceManager under
 * one fixed key, while the unread conversation count and the last chat activity time are kept only
 * in memory. The config is cached: getAppConfig reloads it when the cache is empty or holds
 * another class, and registerAppConfig updates both the cache and storage. dtoPersistanceManager
 * must be set before either config method is called.
 */
package com.drabenex.gamescommon.config;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.AppConfigDTO;
import com.drabenex.tools.utils.DateUtils;

import java.util.Locale;

public class CommonAppData {

    private static final String COMMON_APP_CONFIG_ID = "com.drabenex.common.appConfig";

    DtoPersistanceManager dtoPersistanceManager;

    private int unreadConversations;
    private long lastChatActivity;
    private AppConfigDTO appConfig = null;

    
    @SuppressWarnings("unchecked")
    public <T extends AppConfigDTO> T getAppConfig(T defaultAppConfig, Class<T> config) {
        
        // Classes are compared exactly, so asking for a subclass of the cached class forces a
        // reload. A null load leaves the cache empty and returns the default without caching it.
        if (appConfig == null || !appConfig.getClass().equals(config)) {
            appConfig = dtoPersistanceManager.getDtoPersisted(COMMON_APP_CONFIG_ID, config);
        }

        if (appConfig == null) {
            return defaultAppConfig;
        }
        
        return (T)appConfig;
    }

    public long getLastChatActivity() {
        return lastChatActivity;
    }

    public int getUnreadConversations() {
        return unreadConversations;
    }

    public <T extends AppConfigDTO> void registerAppConfig(T appConfig) {
        this.appConfig = appConfig;
        dtoPersistanceManager.persistDto(COMMON_APP_CONFIG_ID, appConfig);

    }

    @Deprecated
    public void registerLastChatActivity(String lastChatActivity) {
        // Parses the date string with the US locale into milliseconds.
        this.lastChatActivity = DateUtils.toMillis(lastChatActivity, Locale.US);
    }

    public void setUnreadConversations(int unreadConversations) {
        this.unreadConversations = unreadConversations;
    }

    public void registerLastChatActivity(long conversationLastUpdate) {
        lastChatActivity = conversationLastUpdate;
    }
}
