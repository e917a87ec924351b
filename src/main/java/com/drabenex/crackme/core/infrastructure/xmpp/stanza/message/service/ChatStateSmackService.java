/*
 * Hooks a chat-state processor onto the connection and republishes into the shared chatStates
 * subject only those incoming messages in which ChatStateExtractor finds a known chat state.
 * Outgoing states go out as chat-type messages to the member's address on the configured endpoint.
 * start has to run before any incoming state can be passed on.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service;

import android.util.Log;

import com.drabenex.crackme.core.configuration.XmppConfiguration;
import com.drabenex.crackme.core.domain.conversation.service.XmppConversationStateService;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.chatstate.ChatStateProcessor;
import com.drabenex.crackme.core.utils.Startable;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;

import io.reactivex.subjects.PublishSubject;

/**
 * Sends the user's typing state to a conversation and passes on the states the others send.
 */
public class ChatStateSmackService implements XmppConversationStateService, Startable {

    private final AbstractXMPPConnection connection;
    private final ChatStateProcessor processor;
    private final ChatStateExtractor extractor;
    private final PublishSubject<Message> chatStates;

    public ChatStateSmackService(AbstractXMPPConnection connection, ChatStateProcessor processor, ChatStateExtractor extractor,
                                 PublishSubject<Message> chatStates) {
        this.connection = connection;
        this.processor = processor;
        this.extractor = extractor;
        this.chatStates = chatStates;
    }

    @Override
    public void start() {
        // This is an async listener, so the processor is called on Smack's listener threads rather
        // than on the thread that reads the connection.
        connection.addAsyncStanzaListener(processor, processor.getFilter());
        processor.getObservable()
                .filter(message -> extractor.extract(message).isPresent())
                .subscribe(chatStates::onNext, Throwable::printStackTrace);
    }

    @Override
    public void sendChatState(ChatState state, String toMember) {
        // The address is "<member>@<endpoint>", using the endpoint from XmppConfiguration.
        Message message = new Message(String.format("%s@%s", toMember, XmppConfiguration.getEndpoint()), Message.Type.chat);
        message.addExtension(new ChatStateExtension(state));
        try {
            // While not authenticated, the state is dropped with no queue or retry.
            if (connection.isAuthenticated()) {
                connection.sendStanza(message);
            }
        } catch (SmackException.NotConnectedException e) {
            // A connection lost between the check and the send is only logged.
            Log.d("ChatStateSmackService", "chat state not sent: not connected");
        }
    }
}
