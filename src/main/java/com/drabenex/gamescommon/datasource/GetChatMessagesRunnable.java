/*
 * Fetches messages of one chat for the signed-in user through the client's unified call. It passes
 * the chat id, limit, start time and unread-only flag through unchanged and returns the resulting
 * list.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.MessageListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class GetChatMessagesRunnable implements APIDataSource.IAuthRequestRunnable<MessageListDTO> {

    final ChatDataSource dataSource;
    final long chatId;
    final int limit;
    final long fromTime;
    final boolean unreadOnly;

    GetChatMessagesRunnable(ChatDataSource dataSource, long chatId, int limit, long fromTime, boolean unreadOnly) {
        this.dataSource = dataSource;
        this.chatId = chatId;
        this.limit = limit;
        this.fromTime = fromTime;
        this.unreadOnly = unreadOnly;
    }

    @Override
    public MessageListDTO run() {
        return dataSource.client.getChatMessagesUnified(dataSource.credentialsManager.getUserId(), chatId, limit, fromTime, unreadOnly);

    }
}
