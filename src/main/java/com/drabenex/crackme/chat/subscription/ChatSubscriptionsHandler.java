/*
 * Wraps each chat-screen data source (use-case actions and injected observables) in an RxJava
 * subscription and returns the Disposable, so the caller controls how long it lives. Nearly every
 * method runs upstream work on subscribeScheduler and delivers on observeScheduler. Each then
 * narrows events to one conversation where needed and maps domain messages or conversations to
 * view models before invoking the supplied callback. The only shared state is the set of actions
 * and schedulers fixed at construction, and nothing is cached between calls. Each call therefore
 * starts an independent subscription that the caller must dispose.
 */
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

import com.annimon.stream.function.BiConsumer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatSubscriptionsHandler {

    /**
     * Results and callbacks are delivered on this scheduler through observeOn, while
     * subscribeScheduler below is where the upstream work is started.
     */
    private final Scheduler observeScheduler;
    private final Scheduler subscribeScheduler;

    private final GetNewMessagesObservable newMessagesObservable;
    private final GetMessageRemoteIdUpdate remoteIdUpdate;
    private final GetMessageUpdateFromAck ackUpdate;
    private final GetMediaUpdates mediaUpdates;
    private final GetConversationUpdatesFromComposingState composingStateUpdates;
    private final GetConversationUpdatesFromPausedState pausedStateUpdates;
    private final GetConversationPage conversationPage;

    private final Observable<Contact> contactObservable;

    private final Observable<AudioServiceEvent> audioServiceEvents;
    private final Observable<AudioViewItemEvent> audioViewItemEvents;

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
                                    Scheduler observeScheduler,
                                    Scheduler subscribeScheduler,
                                    Observable<AudioServiceEvent> audioServiceEvents,
                                    Observable<AudioViewItemEvent> audioViewItemEvents,
                                    Observable<Contact> contactObservable,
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
     * Reads the same audio service stream as getAudioRecorderUpdates, but drops finish-recording
     * events, so this handler never receives them.
     */
    public Disposable getAudioPlayerUpdates(Consumer<AudioServiceEvent> audioEventHandler) {
        return audioServiceEvents
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .filter((Predicate<AudioServiceEvent>) event -> !event.isFinishRecording())
                .subscribe(audioEventHandler);
    }

    /**
     * Delivers every audio service event unfiltered, including the finish-recording events that
     * getAudioPlayerUpdates drops.
     */
    public Disposable getAudioRecorderUpdates(Consumer<AudioServiceEvent> audioEventHandler) {
        return audioServiceEvents
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(audioEventHandler);
    }

    public Disposable getAudioViewItemUpdates(Consumer<AudioViewItemEvent> audioViewItemEventHandler) {
        return audioViewItemEvents
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(audioViewItemEventHandler);
    }

    /**
     * The two filters run in order: first only composing events are kept, then only those whose
     * conversation id equals the given id. The event's id must be non-null, because equals is
     * called on it.
     */
    public Disposable getComposingStateUpdates(String conversationId, Consumer<ConversationEvent> composingEventHandler) {
        return composingStateUpdates.execute()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .filter((Predicate<ConversationEvent>) ConversationEvent::isFromComposing)
                .filter((Predicate<ConversationEvent>) event -> event.getConversationId().equals(conversationId))
                .subscribe(composingEventHandler);
    }

    public Disposable getContactUpdates(Consumer<Contact> reloadProfileHeader) {
        return contactObservable
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(reloadProfileHeader);
    }

    /**
     * The result is converted to ConversationViewModel before the handler sees it. The fully
     * qualified name is the same class as the imported ConversationViewModel.
     */
    public Disposable getConversationById(String conversationId, Consumer<com.drabenex.crackme.conversations.model.ConversationViewModel> conversationFoundHandler) {
        return conversation.execute(conversationId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .map(com.drabenex.crackme.conversations.model.ConversationViewModel::from)
                .subscribe(conversationFoundHandler);
    }

    /**
     * The lookup is by Contact, not by a user id string. The contact is passed to
     * conversationOrCreateWith and whatever conversation it yields is mapped to a view model.
     */
    public Disposable getConversationByUserId(Contact contact, Consumer<ConversationViewModel> conversationFoundHandler) {
        return conversationOrCreateWith.execute(contact)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .map(com.drabenex.crackme.conversations.model.ConversationViewModel::from)
                .subscribe(conversationFoundHandler);
    }

    /**
     * The removal stream emits ids of removed conversations. Only an id equal to conversationId
     * reaches the handler, which receives that same id.
     */
    public Disposable getConversationRemoved(String conversationId, Consumer<String> conversationRemovedHandler) {
        return conversationRemoved.execute()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .filter((Predicate<String>) removedId -> removedId.equals(conversationId))
                .subscribe(conversationRemovedHandler);
    }

    /**
     * The first page uses the single-argument page query, while later pages go through
     * getNextConversationMessagesPage with an anchor message id and a size. Both pages share the
     * same mapping in mapToMessagePage.
     */
    public Disposable getFirstConversationMessagesPage(String conversationId, Consumer<List<MessageViewModel>> pageFoundHandler) {
        return mapToMessagePage(
                conversationPage.execute(conversationId),
                pageFoundHandler);
    }

    /**
     * The draft is requested by the given userId and delivered as a String on observeScheduler.
     */
    public Disposable getGetConversationDraft(String userId, Consumer<String> conversationDraftLoadedHandler) {
        return conversationDraft.execute(userId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(conversationDraftLoadedHandler);
    }

    /**
     * One media event can trigger both callbacks: a percentage extra goes to
     * mediaUploadingHandler, and a canceled-or-completed flag sends the full message view model to
     * mediaUpdatedHandler.
     */
    public Disposable getMediaUpdates(String conversationId, BiConsumer<String, String> mediaUploadingHandler, Consumer<MessageViewModel> mediaUpdatedHandler) {
        return mediaUpdates.execute(conversationId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe((Consumer<MessageEvent>) messageEvent -> {

                    // The extra's string value is forwarded unchanged, together with the message
                    // id. Events without this extra skip the uploading callback.
                    messageEvent.getExtra("MEDIA_PERCENTAGE_UPDATE_EXTRA_KEY")
                            .ifPresent(e -> {
                                String messageId = messageEvent.getMessage().getId();
                                String text = e;
                                mediaUploadingHandler.accept(messageId, text);
                            });

                    // This flag is checked independently of the extra, so an event carrying both
                    // fires both handlers, with the uploading handler first.
                    if (messageEvent.isMediaCanceledOrCompleted()) {
                        mediaUpdatedHandler.accept(MessageViewModel.from(messageEvent.getMessage()));
                    }
                });
    }

    /**
     * The conversation filter runs before the caller's filter, so the caller's predicate only ever
     * sees messages from this conversation. Messages that pass both filters are mapped to view
     * models.
     */
    public Disposable getMessage(String conversationId, Consumer<MessageViewModel> messageEventHandler, Predicate<CrackMessage> filter) {
        return newMessagesObservable.execute()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .filter((Predicate<CrackMessage>) message -> message.belongsTo(conversationId))
                .filter(filter)
                .map(MessageViewModel::from)
                .subscribe(messageEventHandler);
    }

    /**
     * Filtering by conversation happens inside the action, because conversationId is passed to
     * execute. The removal, ack and remote-id streams instead filter here.
     */
    public Disposable getMessageRemovedForCurrentConversation(String conversationId, Consumer<String> messageRemovedHandler) {
        return messagesRemoved.execute(conversationId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(messageRemovedHandler);
    }

    /**
     * This is the only subscription here that supplies an error handler. Errors on the other
     * streams fall through to RxJava's default error handling.
     */
    public Disposable getNewConversationUpdates(Consumer<ConversationViewModel> conversationEventHandler, Consumer<Throwable> conversationErrorHandler) {
        return newConversationObservable.execute()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .map(ConversationViewModel::from)
                .subscribe(conversationEventHandler, conversationErrorHandler);
    }

    /**
     * fromMessageId and pageSize are passed straight to the page action. How the anchor is
     * interpreted is up to that action.
     */
    public Disposable getNextConversationMessagesPage(String conversationId, String fromMessageId, int pageSize, Consumer<List<MessageViewModel>> pageFoundHandler) {
        return mapToMessagePage(conversationPage.execute(conversationId, fromMessageId, pageSize), pageFoundHandler);
    }


    /**
     * Mirrors getComposingStateUpdates: only paused events are kept, then only those for this
     * conversation. The event's id must be non-null.
     */
    public Disposable getPausedStateUpdates(String conversationId, Consumer<ConversationEvent> pausedEventHandler) {
        return pausedStateUpdates.execute()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .filter((Predicate<ConversationEvent>) ConversationEvent::isFromPaused)
                .filter((Predicate<ConversationEvent>) event -> event.getConversationId().equals(conversationId))
                .subscribe(pausedEventHandler);
    }

    /**
     * Only events whose message belongs to the conversation pass. notifyPreviousLocalId then
     * forwards only those carrying the previous local id, so the handler gets the old local id
     * together with the updated message.
     */
    public Disposable getRemoteIdMessageUpdate(String conversationId, final BiConsumer<String, MessageViewModel> messageUpdateHandler) {
        return remoteIdUpdate.execute()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .filter((Predicate<MessageEvent>) messageEvent -> messageEvent.getMessage().belongsTo(conversationId))
                .subscribe((Consumer<MessageEvent>) messageEvent -> notifyPreviousLocalId(messageEvent, messageUpdateHandler));
    }

    /**
     * Fire-and-forget: there is no observeOn and no callback, so completion and errors are not
     * reported to the caller. The returned Disposable can still cancel the save.
     */
    public Disposable getSaveConversationDraft(String conversationId, String conversationDraft) {
        return saveConversationDraft.execute(conversationId, conversationDraft)
                .subscribeOn(subscribeScheduler)
                .subscribe();
    }


    /**
     * Completes once after 5 seconds, and typingHandler then runs on observeScheduler. Disposing
     * before the delay cancels the run, so a caller can restart the countdown by disposing and
     * calling again.
     */
    public Disposable getTypingTimer(final Runnable typingHandler) {
        return io.reactivex.Completable.timer(5L, TimeUnit.SECONDS)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(typingHandler::run);
    }

    /**
     * The ack stream emits messages directly rather than events. Each message is kept only if it
     * belongs to this conversation, then mapped to a view model.
     */
    public Disposable getUpdateFromNewAck(String conversationId, final Consumer<MessageViewModel> messageAckHandler) {
        return ackUpdate.execute()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .filter((Predicate<CrackMessage>) message -> message.belongsTo(conversationId))
                .map(MessageViewModel::from)
                .subscribe(messageAckHandler);
    }

    /**
     * Events without the previous local id extra are dropped silently, so the handler is never
     * called for them.
     */
    private void notifyPreviousLocalId(MessageEvent messageEvent, final BiConsumer<String, MessageViewModel> messageUpdateHandler) {
        messageEvent.getExtra("PREVIOUS_LOCAL_ID")
                .ifPresent(s -> messageUpdateHandler.accept(s, MessageViewModel.from(messageEvent.getMessage())));
    }

    /**
     * Expands the page's list into single messages, maps each to a MessageViewModel and collects
     * them back into one list, delivered once. Order is kept because fromIterable emits
     * synchronously inside flatMap. An empty page yields an empty list. The schedulers set before
     * toObservable cover the whole chain, since the rest runs synchronously on observeScheduler.
     */
    private Disposable mapToMessagePage(Single<List<CrackMessage>> messagePage, Consumer<List<MessageViewModel>> pageFoundHandler) {
        return messagePage
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .toObservable()
                .flatMap((Function<List, Observable<CrackMessage>>) list -> Observable.fromIterable(list))
                .map(MessageViewModel::from)
                .toList()
                .subscribe(pageFoundHandler);
    }

}
