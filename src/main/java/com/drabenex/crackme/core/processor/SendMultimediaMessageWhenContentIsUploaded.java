package com.drabenex.crackme.core.processor;

import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.message.MessageXmppService;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

public class SendMultimediaMessageWhenContentIsUploaded implements Startable {

    private final Observable<MessageEvent> messageEvents;
    private final MessageXmppService messageXmppService;
    private final MessageRepository messageRepository;

    public SendMultimediaMessageWhenContentIsUploaded(Observable<MessageEvent> messageEvents, MessageXmppService messageXmppService, MessageRepository messageRepository) {
        this.messageEvents = messageEvents;
        this.messageXmppService = messageXmppService;
        this.messageRepository = messageRepository;
    }

    @Override
    public void start() {
        messageEvents
                .filter((Predicate<MessageEvent>) MessageEvent::isFromMediaUploadComplete)
                .map(this::applyUploadedMediaUrl)
                .subscribe((Consumer<CrackMessage>) message -> {
                    messageRepository.put(message);
                    messageXmppService.sendMessage(message);
                });
    }

    private CrackMessage applyUploadedMediaUrl(MessageEvent messageEvent) {
        final CrackMessage message = messageEvent.getMessage();
        messageEvent.getExtra("MEDIA_UPLOAD_COMPLETE_FINAL_URL_KEY")
                .ifPresent(url -> {
                    message.getFirstAttachment().get().updateRemotePath(url);
                });

        return message;
    }
}
