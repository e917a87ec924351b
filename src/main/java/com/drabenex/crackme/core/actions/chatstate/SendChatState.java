/*
 * Sends a chat state to a recipient without blocking the caller. execute maps the state string
 * through ChatStateMapper and hands it to the XMPP state service on an io thread, then ignores
 * both the result and any error.
 */
package com.drabenex.crackme.core.actions.chatstate;

import com.drabenex.crackme.core.domain.chatstate.ChatStateMapper;
import com.drabenex.crackme.core.domain.conversation.service.XmppConversationStateService;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service.ChatStateSmackService;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class SendChatState {
    private final XmppConversationStateService conversationStateService;

    /**
     * The constructor takes the Smack implementation but stores it under the
     * XmppConversationStateService type.
     */
    public SendChatState(ChatStateSmackService conversationStateService) {
        this.conversationStateService = conversationStateService;
    }

    public void execute(String chatState, String to) {
        // The empty error consumer keeps failures inside the stream, so the caller never learns
        // whether the state was sent.
        Observable.fromCallable(() -> sendChatState(chatState, to)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe((v -> {}), (throwable -> {}));
    }

    private Void sendChatState(String chatState, String to) {
        // The send happens inside the callable, before anything is emitted downstream.
        conversationStateService.sendChatState(ChatStateMapper.chatStateFrom(chatState), to);
        return null;
    }
}
