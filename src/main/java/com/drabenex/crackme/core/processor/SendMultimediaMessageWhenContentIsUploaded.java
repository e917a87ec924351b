package com.drabenex.crackme.core.processor;

import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.message.MessageXmppService;
import com.drabenex.crackme.core.domain.message.attachment.MessageAttachment;
import com.drabenex.crackme.core.utils.Startable;

import h.b.d.e_2;
import h.b.d.h_2;
import h.b.o_2;

public class SendMultimediaMessageWhenContentIsUploaded implements Startable {

    private final o_2<MessageEvent> messageEvents;
    private final MessageXmppService messageXmppService;
    private final MessageRepository messageRepository;

    public SendMultimediaMessageWhenContentIsUploaded(o_2<MessageEvent> messageEvents, MessageXmppService messageXmppService, MessageRepository messageRepository) {
        this.messageEvents = messageEvents;
        this.messageXmppService = messageXmppService;
        this.messageRepository = messageRepository;
    }

    @Override
    public void start() {
        messageEvents
                .a((h_2<MessageEvent>) MessageEvent::isFromMediaUploadComplete)
                .f(this::applyUploadedMediaUrl)
                .b((e_2<CrackMessage>) message -> {
                    messageRepository.put(message);
                    messageXmppService.sendMessage(message);
                });
    }

    private CrackMessage applyUploadedMediaUrl(MessageEvent messageEvent) {
        final CrackMessage message = messageEvent.getMessage();
        messageEvent.getExtra("MEDIA_UPLOAD_COMPLETE_FINAL_URL_KEY")
                .b(url -> {
                    ((MessageAttachment) message.getFirstAttachment().b()).updateRemotePath(url);
                });

        return message;
    }
}
