/*
 * Posts a text message through the client's unified call, which also takes the recipient's id. The
 * text goes in a fresh MessageDTO with only its message set.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.MessageDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class PostChatMessageUnifiedRunnable implements APIDataSource.IAuthRequestRunnable<Void> {
    final ChatDataSource dataSource;
    final String message;
    final long chatId;
    final long recipientId;

    PostChatMessageUnifiedRunnable(ChatDataSource dataSource, String message, long chatId, long recipientId) {
        this.dataSource = dataSource;
        this.message = message;
        this.chatId = chatId;
        this.recipientId = recipientId;
    }

    @Override
    public Void run() {
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.setMessage(message);
        // The chat id comes before the sender's user id here, the reverse of
        // PostChatMessageRunnable.
        dataSource.client.postChatMessageUnified(chatId, dataSource.credentialsManager.getUserId(), recipientId, messageDTO);
        return null;
    }
}
