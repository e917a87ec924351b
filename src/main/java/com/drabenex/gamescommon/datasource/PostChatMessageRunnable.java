/*
 * Posts a text message into one chat as the signed-in user, wrapping the string in a new
 * MessageDTO whose message is the only field set.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.MessageDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class PostChatMessageRunnable implements APIDataSource.IAuthRequestRunnable<Void> {
    final ChatDataSource dataSource;
    final String message;
    final long chatId;

    PostChatMessageRunnable(ChatDataSource dataSource, String message, long chatId) {
        this.dataSource = dataSource;
        this.message = message;
        this.chatId = chatId;
    }

    @Override
    public Void run() {
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.setMessage(message);
        // Takes the user id first and the chat id second; the unified variant puts the chat id
        // first.
        dataSource.client.postChatMessage(dataSource.credentialsManager.getUserId(), chatId, messageDTO);
        return null;
    }
}
