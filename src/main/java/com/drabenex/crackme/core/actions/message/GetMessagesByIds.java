package com.drabenex.crackme.core.actions.message;

import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageRepository;

import java.util.List;

import io.reactivex.Single;

/**
 * The stored messages with the given ids (the chat's selection, restored after recreation).
 */
public class GetMessagesByIds {

    private final MessageRepository messageRepository;

    public GetMessagesByIds(MessageRepository messageRepository) {
        this.messageRepository = messageRepository;
    }

    public Single<List<CrackMessage>> execute(List<String> ids) {
        return messageRepository.findMessagesByIds(ids);
    }
}
