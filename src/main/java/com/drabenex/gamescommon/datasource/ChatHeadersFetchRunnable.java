/*
 * Fetches chat headers for the signed-in user and passes the count given at construction to the
 * client. CommonDataSource.getChatHeaders hands its offset argument in as this count, so the
 * client receives that offset.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.ChatHeaderListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class ChatHeadersFetchRunnable implements APIDataSource.IAuthRequestRunnable<ChatHeaderListDTO> {
    final CommonDataSource source;
    final int count;

    ChatHeadersFetchRunnable(final CommonDataSource source, final int count) {
        this.source = source;
        this.count = count;
    }

    @Override
    public ChatHeaderListDTO run() {
        return source.client.getChatHeaders(source.credentialsManager.getUserId(), count);
    }
}
