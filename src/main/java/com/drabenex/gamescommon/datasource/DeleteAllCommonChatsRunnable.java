/*
 * Does the same delete-all as the chat-side runnable, but through the common data source's client,
 * for one chat id and as the signed-in user.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.tools.api.datasource.APIDataSource;

class DeleteAllCommonChatsRunnable implements APIDataSource.IAuthRequestRunnable<Void> {
    final CommonDataSource dataSource;
    final long chatId;

    DeleteAllCommonChatsRunnable(CommonDataSource dataSource, long chatId) {
        this.dataSource = dataSource;
        this.chatId = chatId;
    }

    @Override
    public Void run() {
        dataSource.client.deleteAllChats(dataSource.credentialsManager.getUserId(), chatId);
        return null;
    }
}
