package com.drabenex.crackme.chat.subscription;

import com.drabenex.crackme.chat.model.MessageViewModel;
import com.drabenex.crackme.conversations.model.ConversationViewModel;
import com.drabenex.crackme.core.actions.conversation.GetConversation;
import com.drabenex.crackme.core.actions.conversation.GetConversationDraft;
import com.drabenex.crackme.core.actions.conversation.GetConversationOrCreateWith;
import com.drabenex.crackme.core.actions.conversation.GetConversationRemoved;
import com.drabenex.crackme.core.actions.conversation.GetConversationUpdatesFromComposingState;
import com.drabenex.crackme.core.actions.conversation.GetConversationUpdatesFromPausedState;
import com.drabenex.crackme.core.actions.conversation.NewConversationObservable;
import com.drabenex.crackme.core.actions.conversation.SaveConversationDraft;
import com.drabenex.crackme.core.actions.media.GetMediaUpdates;
import com.drabenex.crackme.core.actions.message.GetConversationPage;
import com.drabenex.crackme.core.actions.message.GetMessageRemoteIdUpdate;
import com.drabenex.crackme.core.actions.message.GetMessageUpdateFromAck;
import com.drabenex.crackme.core.actions.message.GetMessagesRemovedFromConversation;
import com.drabenex.crackme.core.actions.message.GetNewMessagesObservable;
import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.media.AudioServiceEvent;
import com.drabenex.crackme.core.domain.media.AudioViewItemEvent;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;

import e.c.a.a.a_2;

import h.b.b.b_2;
import h.b.d.e_2;
import h.b.d.f_2;
import h.b.d.h_2;
import h.b.o_2;
import h.b.t;
import h.b.u;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Connects each conversation-related use case and event source to the caller's handler. Every
 * method applies subscribeScheduler and then observeScheduler, in that order, before any test or
 * mapping; a new method should keep that order.
 */
public class ChatSubscriptionsHandler {

    private final t observeScheduler;
    private final t subscribeScheduler;

    private final GetNewMessagesObservable newMessagesObservable;
    private final GetMessageRemoteIdUpdate remoteIdUpdate;
    private final GetMessageUpdateFromAck ackUpdate;
    private final GetMediaUpdates mediaUpdates;
    private final GetConversationUpdatesFromComposingState composingStateUpdates;
    private final GetConversationUpdatesFromPausedState pausedStateUpdates;
    private final GetConversationPage conversationPage;

    private final o_2<Contact> contactObservable;

    private final o_2<AudioServiceEvent> audioServiceEvents;
    private final o_2<AudioViewItemEvent> audioViewItemEvents;

    private NewConversationObservable newConversationObservable;

    private final GetConversation conversation;
    private final GetConversationOrCreateWith conversationOrCreateWith;
    private final GetConversationRemoved conversationRemoved;
    private final GetMessagesRemovedFromConversation messagesRemoved;
    private final GetConversationDraft conversationDraft;
    private final SaveConversationDraft saveConversationDraft;

    public ChatSubscriptionsHandler(GetConversationPage conversationPage, GetNewMessagesObservable newMessagesObservable,
                                    GetConversation conversation,
                                    GetConversationOrCreateWith conversationOrCreateWith,
                                    GetMessageRemoteIdUpdate remoteIdUpdate,
                                    GetMessageUpdateFromAck ackUpdate,
                                    GetMediaUpdates mediaUpdates,
                                    GetConversationUpdatesFromComposingState composingStateUpdates,
                                    GetConversationUpdatesFromPausedState pausedStateUpdates,
                                    NewConversationObservable newConversationObservable,
                                    t observeScheduler,
                                    t subscribeScheduler,
                                    o_2<AudioServiceEvent> audioServiceEvents,
                                    o_2<AudioViewItemEvent> audioViewItemEvents,
                                    o_2<Contact> contactObservable,
                                    GetConversationRemoved conversationRemoved,
                                    GetMessagesRemovedFromConversation messagesRemoved,
                                    GetConversationDraft conversationDraft,
                                    SaveConversationDraft saveConversationDraft) {


        this.newMessagesObservable = newMessagesObservable;
        this.mediaUpdates = mediaUpdates;
        this.pausedStateUpdates = pausedStateUpdates;
        this.newConversationObservable = newConversationObservable;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.conversation = conversation;
        this.conversationOrCreateWith = conversationOrCreateWith;
        this.remoteIdUpdate = remoteIdUpdate;
        this.ackUpdate = ackUpdate;
        this.composingStateUpdates = composingStateUpdates;
        this.conversationPage = conversationPage;
        this.contactObservable = contactObservable;
        this.audioServiceEvents = audioServiceEvents;
        this.audioViewItemEvents = audioViewItemEvents;
        this.conversationRemoved = conversationRemoved;
        this.messagesRemoved = messagesRemoved;
        this.conversationDraft = conversationDraft;
        this.saveConversationDraft = saveConversationDraft;
    }

    /**
     * Player updates leave out finish-recording events; getAudioRecorderUpdates below takes every
     * event from the same audioServiceEvents source.
     */
    public b_2 getAudioPlayerUpdates(e_2<AudioServiceEvent> audioEventHandler) {
        return audioServiceEvents
                .b(subscribeScheduler)
                .a(observeScheduler)
                .a((h_2<AudioServiceEvent>) event -> !event.isFinishRecording())
                .b(audioEventHandler);
    }

    public b_2 getAudioRecorderUpdates(e_2<AudioServiceEvent> audioEventHandler) {
        return audioServiceEvents
                .b(subscribeScheduler)
                .a(observeScheduler)
                .b(audioEventHandler);
    }

    public b_2 getAudioViewItemUpdates(e_2<AudioViewItemEvent> audioViewItemEventHandler) {
        return audioViewItemEvents
                .b(subscribeScheduler)
                .a(observeScheduler)
                .b(audioViewItemEventHandler);
    }

    /**
     * Both tests must hold: the event comes from the composing state and belongs to this
     * conversation. getConversationId() must not be null, since equals is called on it; a null
     * conversationId matches nothing.
     */
    public b_2 getComposingStateUpdates(String conversationId, e_2<ConversationEvent> composingEventHandler) {
        return composingStateUpdates.execute()
                .b(subscribeScheduler)
                .a(observeScheduler)
                .a((h_2<ConversationEvent>) ConversationEvent::isFromComposing)
                .a((h_2<ConversationEvent>) event -> event.getConversationId().equals(conversationId))
                .b(composingEventHandler);
    }

    public b_2 getContactUpdates(e_2<Contact> reloadProfileHeader) {
        return contactObservable
                .b(subscribeScheduler)
                .a(observeScheduler)
                .b(reloadProfileHeader);
    }

    public b_2 getConversationById(String conversationId, e_2<com.drabenex.crackme.conversations.model.ConversationViewModel> conversationFoundHandler) {
        return conversation.execute(conversationId)
                .b(subscribeScheduler)
                .a(observeScheduler)
                .c(com.drabenex.crackme.conversations.model.ConversationViewModel::from)
                .b(conversationFoundHandler);
    }

    public b_2 getConversationByUserId(Contact contact, e_2<ConversationViewModel> conversationFoundHandler) {
        return conversationOrCreateWith.execute(contact)
                .b(subscribeScheduler)
                .a(observeScheduler)
                .c(com.drabenex.crackme.conversations.model.ConversationViewModel::from)
                .b(conversationFoundHandler);
    }

    /**
     * Only removals whose id equals this conversationId reach the handler. A removed id of null
     * would throw here.
     */
    public b_2 getConversationRemoved(String conversationId, e_2<String> conversationRemovedHandler) {
        return conversationRemoved.execute()
                .b(subscribeScheduler)
                .a(observeScheduler)
                .a((h_2<String>) removedId -> removedId.equals(conversationId))
                .b(conversationRemovedHandler);
    }

    /**
     * Loads the page with no starting message or size; getNextConversationMessagesPage passes both
     * explicitly.
     */
    public b_2 getFirstConversationMessagesPage(String conversationId, e_2<List<MessageViewModel>> pageFoundHandler) {
        return mapToMessagePage(
                conversationPage.execute(conversationId),
                pageFoundHandler);
    }

    public b_2 getGetConversationDraft(String userId, e_2<String> conversationDraftLoadedHandler) {
        return conversationDraft.execute(userId)
                .b(subscribeScheduler)
                .a(observeScheduler)
                .b(conversationDraftLoadedHandler);
    }

    /**
     * One event can trigger both handlers. A MEDIA_PERCENTAGE_UPDATE_EXTRA_KEY extra is passed as
     * text with the message id. A canceled or completed media then also sends the full view model.
     */
    public b_2 getMediaUpdates(String conversationId, a_2<String, String> mediaUploadingHandler, e_2<MessageViewModel> mediaUpdatedHandler) {
        return mediaUpdates.execute(conversationId)
                .b(subscribeScheduler)
                .a(observeScheduler)
                .b((e_2<MessageEvent>) messageEvent -> {

                    messageEvent.getExtra("MEDIA_PERCENTAGE_UPDATE_EXTRA_KEY")
                            .a(e -> {
                                String messageId = messageEvent.getMessage().getId();
                                String text = e;
                                mediaUploadingHandler.accept(messageId, text);
                            });

                    if (messageEvent.isMediaCanceledOrCompleted()) {
                        mediaUpdatedHandler.accept(MessageViewModel.from(messageEvent.getMessage()));
                    }
                });
    }

    /**
     * The conversation test runs before the caller's filter, so the filter only sees messages of
     * this conversation.
     */
    public b_2 getMessage(String conversationId, e_2<MessageViewModel> messageEventHandler, h_2<CrackMessage> filter) {
        return newMessagesObservable.execute()
                .b(subscribeScheduler)
                .a(observeScheduler)
                .a((h_2<CrackMessage>) message -> message.belongsTo(conversationId))
                .a(filter)
                .f(MessageViewModel::from)
                .b(messageEventHandler);
    }

    public b_2 getMessageRemovedForCurrentConversation(String conversationId, e_2<String> messageRemovedHandler) {
        return messagesRemoved.execute(conversationId)
                .b(subscribeScheduler)
                .a(observeScheduler)
                .b(messageRemovedHandler);
    }

    /**
     * This is the only subscription here that takes an error handler.
     */
    public b_2 getNewConversationUpdates(e_2<ConversationViewModel> conversationEventHandler, e_2<Throwable> conversationErrorHandler) {
        return newConversationObservable.execute()
                .b(subscribeScheduler)
                .a(observeScheduler)
                .f(ConversationViewModel::from)
                .a(conversationEventHandler, conversationErrorHandler);
    }

    public b_2 getNextConversationMessagesPage(String conversationId, String fromMessageId, int pageSize, e_2<List<MessageViewModel>> pageFoundHandler) {
        return mapToMessagePage(conversationPage.execute(conversationId, fromMessageId, pageSize), pageFoundHandler);
    }


    public b_2 getPausedStateUpdates(String conversationId, e_2<ConversationEvent> pausedEventHandler) {
        return pausedStateUpdates.execute()
                .b(subscribeScheduler)
                .a(observeScheduler)
                .a((h_2<ConversationEvent>) ConversationEvent::isFromPaused)
                .a((h_2<ConversationEvent>) event -> event.getConversationId().equals(conversationId))
                .b(pausedEventHandler);
    }

    public b_2 getRemoteIdMessageUpdate(String conversationId, final a_2<String, MessageViewModel> messageUpdateHandler) {
        return remoteIdUpdate.execute()
                .b(subscribeScheduler)
                .a(observeScheduler)
                .a((h_2<MessageEvent>) messageEvent -> messageEvent.getMessage().belongsTo(conversationId))
                .b((e_2<MessageEvent>) messageEvent -> notifyPreviousLocalId(messageEvent, messageUpdateHandler));
    }

    /**
     * Only subscribeScheduler is applied, and no handler is given. The caller gets no completion
     * callback.
     */
    public b_2 getSaveConversationDraft(String conversationId, String conversationDraft) {
        return saveConversationDraft.execute(conversationId, conversationDraft)
                .b(subscribeScheduler)
                .c();
    }


    /**
     * The 5-second value sets when typingHandler fires.
     */
    public b_2 getTypingTimer(final Runnable typingHandler) {
        return h.b.b_2.a(5L, TimeUnit.SECONDS)
                .b(subscribeScheduler)
                .a(observeScheduler)
                .a(typingHandler::run);
    }

    /**
     * Ack updates carry the message directly, so the conversation test is on the message rather
     * than on an event.
     */
    public b_2 getUpdateFromNewAck(String conversationId, final e_2<MessageViewModel> messageAckHandler) {
        return ackUpdate.execute()
                .b(subscribeScheduler)
                .a(observeScheduler)
                .a((h_2<CrackMessage>) message -> message.belongsTo(conversationId))
                .f(MessageViewModel::from)
                .b(messageAckHandler);
    }

    /**
     * Events without a PREVIOUS_LOCAL_ID extra produce no call. Otherwise the handler gets the old
     * local id with the updated message, so it can find the entry stored under that id.
     */
    private void notifyPreviousLocalId(MessageEvent messageEvent, final a_2<String, MessageViewModel> messageUpdateHandler) {
        messageEvent.getExtra("PREVIOUS_LOCAL_ID")
                .b(s -> messageUpdateHandler.accept(s, MessageViewModel.from(messageEvent.getMessage())));
    }

    /**
     * Each CrackMessage of the page is converted with MessageViewModel::from. The handler receives
     * the converted page as one List, in the page's order.
     */
    private b_2 mapToMessagePage(u<List<CrackMessage>> messagePage, e_2<List<MessageViewModel>> pageFoundHandler) {
        return messagePage
                .b(subscribeScheduler)
                .a(observeScheduler)
                .c()
                .b((f_2<List, o_2<CrackMessage>>) list -> o_2.a(list))
                .f(MessageViewModel::from)
                .j()
                .b(pageFoundHandler);
    }

}
