/*
 * Chat-state messages are handled on the io scheduler. The sender address gives two values: its
 * local part is the conversation id and its resource is the user id. The chat state is read with
 * ChatStateExtractor, the conversation is looked up, and a composing or paused event is pushed
 * onto the shared conversation event subject. Other chat states, or a message with no extractable
 * state, emit nothing.
 */
package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service.ChatStateExtractor;
import com.drabenex.crackme.core.utils.Startable;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jxmpp.util.XmppStringUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Turns the others' typing states into composing and paused events of their conversation.
 */
public class UpdateConversationFromChatState implements Startable {

    private final Observable<Message> chatStates;
    private final PublishSubject<ConversationEvent> conversationEvents;
    private final ConversationRepository conversationRepository;
    /**
     * One extractor per instance, used only from update on the io scheduler.
     */
    private final ChatStateExtractor extractor = new ChatStateExtractor();

    public UpdateConversationFromChatState(Observable<Message> chatStates, PublishSubject<ConversationEvent> conversationEvents,
                                           ConversationRepository conversationRepository) {
        this.chatStates = chatStates;
        this.conversationEvents = conversationEvents;
        this.conversationRepository = conversationRepository;
    }

    @Override
    public void start() {
        // observeOn moves the extraction, the repository lookup and the emission off the thread
        // that delivers the stanzas.
        chatStates.observeOn(Schedulers.io()).subscribe(this::update, Throwable::printStackTrace);
    }

    private void update(Message message) {
        // For a sender "room1@host/u7", parseLocalpart gives "room1" as the conversation id and
        // parseResource gives "u7" as the user id.
        String conversationId = XmppStringUtils.parseLocalpart(message.getFrom());
        String userId = XmppStringUtils.parseResource(message.getFrom());
        // Each state starts its own lookup with its own error consumer, so a failed lookup is
        // printed without ending the outer chat-state subscription.
        extractor.extract(message).ifPresent(state -> conversationRepository.find(conversationId).subscribe(conversation -> {
            if (state == ChatState.composing) {
                conversationEvents.onNext(ConversationEvent.buildFromComposing(conversation, userId));
            } else if (state == ChatState.paused) {
                conversationEvents.onNext(ConversationEvent.buildFromPaused(conversation, userId));
            }
        }, Throwable::printStackTrace));
    }
}
