/*
 * Both entry points read from MessageRepository and pass every message through
 * AttachmentValidator, which may rewrite attachments whose files are gone. Only the paging call
 * can start a fetch from the server.
 */
package com.drabenex.crackme.core.actions.message;

import com.annimon.stream.Stream;
import com.drabenex.crackme.core.actions.conversation.GetNextRemotePage;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageRepository;

import java.util.List;

import io.reactivex.Single;

/**
 * A page of a conversation's stored messages. When a page comes back short, the next range of
 * history is asked from the server.
 */
public class GetConversationPage {

    private final MessageRepository messageRepository;
    private final GetNextRemotePage getNextRemotePage;
    private final AttachmentValidator attachmentValidator;

    public GetConversationPage(MessageRepository messageRepository, GetNextRemotePage getNextRemotePage, AttachmentValidator attachmentValidator) {
        this.messageRepository = messageRepository;
        this.getNextRemotePage = getNextRemotePage;
        this.attachmentValidator = attachmentValidator;
    }

    public Single<List<CrackMessage>> execute(String conversationId) {
        // The first page never asks the server for more, whatever its size.
        return messageRepository.findFirstConversationPage(conversationId)
                .map(this::validate);
    }

    public Single<List<CrackMessage>> execute(String conversationId, String fromMessageId, int pageSize) {
        return messageRepository.findNextConversationPage(conversationId, fromMessageId)
                .map(this::validate)
                .doOnSuccess(messages -> {
                    // The size is counted after validation, which keeps one entry per message.
                    // With pageSize 20 and 12 stored messages the server is asked for more; with
                    // 20 it is not.
                    if (messages.size() < pageSize) {
                        getNextRemotePage.execute(conversationId);
                    }
                });
    }

    private List<CrackMessage> validate(List<CrackMessage> messages) {
        // Runs on every message of the page, and each one may save a repaired message back.
        return Stream.of(messages).map(attachmentValidator::validate).toList();
    }
}
