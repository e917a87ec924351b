/*
 * Authenticated request that deletes all chats for the given chat id through the chat client,
 * acting as the signed-in user, and returns nothing.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.tools.api.datasource.APIDataSource;

class DeleteAllChatsRunnable implements APIDataSource.IAuthRequestRunnable<Void> {
    final ChatDataSource dataSource;
    final long chatId;

    DeleteAllChatsRunnable(ChatDataSource dataSource, long chatId) {
        this.dataSource = dataSource;
        this.chatId = chatId;
    }

    @Override
    public Void run() {
        dataSource.client.deleteAllChats(dataSource.credentialsManager.getUserId(), chatId);
        return null;
    }
}
