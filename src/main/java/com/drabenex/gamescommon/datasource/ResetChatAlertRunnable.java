/*
 * Resets the alert state of one chat for the signed-in user through the client's unified call and
 * returns the message list the client gives back.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.MessageListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class ResetChatAlertRunnable implements APIDataSource.IAuthRequestRunnable<MessageListDTO> {

    final ChatDataSource dataSource;
    final long chatId;

    ResetChatAlertRunnable(ChatDataSource dataSource, long chatId) {
        this.dataSource = dataSource;
        this.chatId = chatId;
    }

    @Override
    public MessageListDTO run() {
        return dataSource.client.resetChatAlertUnified(dataSource.credentialsManager.getUserId(), chatId);
    }
}
