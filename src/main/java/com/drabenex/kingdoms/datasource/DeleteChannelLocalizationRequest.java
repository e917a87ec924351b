/*
 * Authenticated request runnable that removes one language's localization from a channel. It calls
 * the client with the current user ID, the channel ID and the language code, and returns null
 * because the result type is Void.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.tools.api.datasource.APIDataSource;

class DeleteChannelLocalizationRequest implements APIDataSource.IAuthRequestRunnable<Void> {
    final CanalesDataSource dataSource;
    final long channelId;
    final String languageCode;

    DeleteChannelLocalizationRequest(CanalesDataSource dataSource, long channelId, String languageCode) {
        this.dataSource = dataSource;
        this.channelId = channelId;
        this.languageCode = languageCode;
    }

    @Override
    public Void run() {
        dataSource.client.deleteChannelLocalization(dataSource.getCredentialsManager().getUserId(), channelId, languageCode);
        return null;
    }
}
