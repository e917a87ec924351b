/*
 * Authenticated request that deletes one message, chosen by chat id and message id, through the
 * chat client. It sends the signed-in user's id from the credentials manager.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.tools.api.datasource.APIDataSource;

class DeleteChatMessageRunnable implements APIDataSource.IAuthRequestRunnable<Void> {
    final ChatDataSource dataSource;
    final long chatId;
    final long messageId;

    DeleteChatMessageRunnable(ChatDataSource dataSource, long chatId, long messageId) {
        this.dataSource = dataSource;
        this.chatId = chatId;
        this.messageId = messageId;
    }

    @Override
    public Void run() {
        dataSource.client.deleteMessage(dataSource.credentialsManager.getUserId(), chatId, messageId);
        return null;
    }
}
