/*
 * Returns a conversation's media messages straight from MessageRepository. Unlike
 * GetConversationPage, it applies no AttachmentValidator check, so missing files are not repaired
 * here.
 */
package com.drabenex.crackme.core.actions.message;

import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageRepository;

import java.util.List;

import io.reactivex.Single;

public class GetMediaMessagesByConversationId {

    private final MessageRepository messageRepository;

    public GetMediaMessagesByConversationId(MessageRepository messageRepository) {
        this.messageRepository = messageRepository;
    }

    public Single<List<CrackMessage>> execute(String conversationId) {
        return messageRepository.findMediaMessagesByConversationId(conversationId);
    }
}
