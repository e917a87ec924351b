/*
 * Wires the conversation feature together: static provider methods build actions, event
 * processors, XMPP services and repositories by pulling collaborators from each other and from the
 * connection, message, sync, contact and Android factories. Three static PublishSubject fields
 * hold the conversation, badge and history-ok event streams; they are created once when the class
 * loads and handed to every component that publishes or listens, so they are state shared across
 * the feature. Providers that pass a class key and a supplier lambda to Factory.instance leave
 * construction and reuse to it, while the rest call new on every invocation. Because an RxJava
 * PublishSubject replays nothing, a subscriber wired after an event is emitted never sees that
 * event.
 */
package com.drabenex.crackme.core.domain.conversation.factory;

import com.drabenex.crackme.core.actions.conversation.DeleteConversation;
import com.drabenex.crackme.core.actions.conversation.DeleteConversationIfItHasNotAnyMessage;
import com.drabenex.crackme.core.actions.conversation.DeleteConversationWithAttachments;
import com.drabenex.crackme.core.actions.conversation.GetConversationDraft;
import com.drabenex.crackme.core.actions.conversation.GetConversationUpdatesFromComposingState;
import com.drabenex.crackme.core.actions.conversation.GetConversationUpdatesFromPausedState;
import com.drabenex.crackme.core.actions.conversation.GetTotalUnreadConversations;
import com.drabenex.crackme.core.actions.conversation.GetUnreadMessagesInConversationWithInterlocutor;
import com.drabenex.crackme.core.actions.conversation.SaveConversationDraft;
import com.drabenex.crackme.core.actions.conversation.SetConversationAndMessagesAsRead;
import com.drabenex.crackme.core.actions.factory.ActionsFactory;
import com.drabenex.crackme.core.actions.factory.SyncFactory;
import com.drabenex.crackme.core.domain.ack.Badge;
import com.drabenex.crackme.core.domain.contact.ContactFactory;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.HistoryOkEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationStateRepository;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationUnreadRepository;
import com.drabenex.crackme.core.domain.message.factory.EventProvider;
import com.drabenex.crackme.core.domain.message.factory.MessagesFactory;
import com.drabenex.crackme.core.domain.participants.repository.ParticipantRepository;
import com.drabenex.crackme.core.infrastructure.android.factory.AndroidComponentsFactory;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.core.infrastructure.conversation.InMemoryConversationUnreadRepository;
import com.drabenex.crackme.core.infrastructure.conversation.SQLiteConversationRepository;
import com.drabenex.crackme.core.infrastructure.conversation.SQLiteConversationStateRepository;
import com.drabenex.crackme.core.infrastructure.participant.SQLiteParticipantRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.factory.ConnectionFactory;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.ConversationIqStanzaProcessor;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.HistoryStanzaProcessor;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.QueryConversationIqStanzaProcessor;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.SmackConversationXmppService;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.message.DeletedMessageIqStanzaProcessor;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service.ChatStateSmackService;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service.SmackMessageReadService;
import com.drabenex.crackme.core.processor.conversations.DeleteConversationWhenAnEventArrives;
import com.drabenex.crackme.core.processor.conversations.FindLastMessageAndSaveInRepositoryWhenNewConversationComes;
import com.drabenex.crackme.core.processor.conversations.GenerateConversationsUnreadEvent;
import com.drabenex.crackme.core.processor.conversations.RetrieveConversationWhenMessageIsOrphan;
import com.drabenex.crackme.core.processor.conversations.SendConversationUnreadEventWhenSyncFinished;
import com.drabenex.crackme.core.processor.conversations.UpdateConversationFromChatState;
import com.drabenex.crackme.core.processor.conversations.UpdateConversationLastMessageFromAck;
import com.drabenex.crackme.core.processor.conversations.UpdateConversationUnreadFromNewAck;
import com.drabenex.crackme.core.processor.conversations.UpdateConversationWhenBadgeArrives;
import com.drabenex.crackme.core.processor.conversations.UpdateConversationWhenMessageArrivesMessage;
import com.drabenex.crackme.core.processor.messages.SaveOnRepositoryNewMessages;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Holds no instance state; every member is static, so callers use it as a service locator rather
 * than instantiating it.
 */
public class ConversationFactory {

    /**
     * Carries ConversationEvent between the processors and actions below; the same object is
     * returned typed as PublishSubject to components that emit and as Observable to components
     * that only subscribe.
     */
    private final static PublishSubject<ConversationEvent> conversationPublishSubject = PublishSubject.create();
    /**
     * Exposed publicly through provideBadgePublishSubject; among the components built here, only
     * UpdateConversationWhenBadgeArrives receives it.
     */
    private final static PublishSubject<Badge> badgePublishSubject = PublishSubject.create();
    /**
     * Handed to SmackConversationXmppService as a PublishSubject, which lets that service emit on
     * it, while other callers reach it only as an Observable through
     * provideHistoryOkEventObservable.
     */
    private final static PublishSubject<HistoryOkEvent> historyOkPublishSubject = PublishSubject.create();

    /**
     * Goes through Factory.instance and reads from the unread repository that
     * provideGenerateConversationUpdateEvent also uses, since both resolve it by the same class
     * key.
     */
    public static GetTotalUnreadConversations getTotalUnreadConversations() {
        return Factory.instance(GetTotalUnreadConversations.class, () -> new GetTotalUnreadConversations(provideConversationUnreadRepository()));
    }

    /**
     * Built anew on each call, but the repository it receives comes from
     * createSQLiteConversationRepository and so goes through Factory.instance.
     */
    public static GetUnreadMessagesInConversationWithInterlocutor getUnreadMessagesInConversationWithInterlocutor() {
        return new GetUnreadMessagesInConversationWithInterlocutor(provideConversationRepository());
    }

    /**
     * Calls new on every invocation around the current connection; its only caller in this class
     * is provideSetConversationAnMessagesAsRead.
     */
    private static SmackMessageReadService provideSmackMessageReadService() {
        return new SmackMessageReadService(ConnectionFactory.provideConnection());
    }

    /**
     * Like the other stanza processors here, it is constructed only from the sender and is keyed
     * by its own concrete class.
     */
    private static DeletedMessageIqStanzaProcessor provideDeletedMessageIqStanzaProcessor() {
        return Factory.instance(DeletedMessageIqStanzaProcessor.class,
                () -> new DeletedMessageIqStanzaProcessor(ConnectionFactory.provideSender()));
    }

    /**
     * Also receives the stanza-event subject from MessagesFactory, while
     * SmackConversationXmppService receives that factory's stanza-event observable, so both ends
     * of that stream come from MessagesFactory.
     */
    private static HistoryStanzaProcessor provideHistoryStanzaProcessor() {
        return Factory.instance(HistoryStanzaProcessor.class,
                () -> new HistoryStanzaProcessor(ConnectionFactory.provideSender(), MessagesFactory.provideStanzaEventPublishSubject()));
    }

    /**
     * Private accessor whose only caller is the supplier inside provideConversationSmackService.
     */
    private static PublishSubject<HistoryOkEvent> provideHistoryOkEventPublishSubject() {
        return historyOkPublishSubject;
    }

    private static QueryConversationIqStanzaProcessor provideQueryConversationIqStanzaProcessor() {
        return Factory.instance(QueryConversationIqStanzaProcessor.class,
                () -> new QueryConversationIqStanzaProcessor(ConnectionFactory.provideSender()));
    }

    /**
     * Returns the shared static subject directly, so anything that emits on it reaches
     * UpdateConversationWhenBadgeArrives.
     */
    public static PublishSubject<Badge> provideBadgePublishSubject() {
        return badgePublishSubject;
    }

    public static ConversationIqStanzaProcessor provideConversationIqStanzaProcessor() {
        return Factory.instance(ConversationIqStanzaProcessor.class,
                () -> new ConversationIqStanzaProcessor(ConnectionFactory.provideSender()));
    }

    /**
     * Same object as provideConversationPublishSubject, widened to Observable so consumers such as
     * the composing and paused-state queries can subscribe but not emit.
     */
    public static Observable<ConversationEvent> provideConversationObservable() {
        return conversationPublishSubject;
    }

    public static PublishSubject<ConversationEvent> provideConversationPublishSubject() {
        return conversationPublishSubject;
    }

    /**
     * The only public entry to the conversation repository; it delegates to the private create
     * method, which keys it by the interface class.
     */
    public static ConversationRepository provideConversationRepository() {
        return createSQLiteConversationRepository();
    }

    /**
     * Java evaluates constructor arguments left to right inside the supplier, so building this
     * service also runs the providers for the connection, sender, all four stanza processors, the
     * GetContact action and the IQ repository.
     */
    public static SmackConversationXmppService provideConversationSmackService() {
        return Factory.instance(SmackConversationXmppService.class,
                () -> new SmackConversationXmppService(ConnectionFactory.provideConnection(), ConnectionFactory.provideSender(), provideConversationIqStanzaProcessor(),
                        provideQueryConversationIqStanzaProcessor(), provideHistoryStanzaProcessor(), provideDeletedMessageIqStanzaProcessor(), provideConversationPublishSubject(),
                        MessagesFactory.provideStanzaEventObservable(), provideHistoryOkEventPublishSubject(), ActionsFactory.provideGetContact(), ConnectionFactory.provideIqRepository()));
    }

    /**
     * Keyed by the interface class but built as the SQLite implementation; the
     * GetConversationDraft and SaveConversationDraft providers both resolve it through this
     * method.
     */
    public static ConversationStateRepository provideConversationStateRepository() {
        return Factory.instance(ConversationStateRepository.class,
                () -> new SQLiteConversationStateRepository());
    }

    /**
     * Every collaborator except the connection comes from MessagesFactory, so this class only
     * chooses how the service is keyed.
     */
    public static ChatStateSmackService provideConversationStateSmackService() {
        return Factory.instance(ChatStateSmackService.class,
                () -> new ChatStateSmackService(ConnectionFactory.provideConnection(), MessagesFactory.provideChatStateProcessor(), MessagesFactory.provideChatStateExtractor(), MessagesFactory.provideChatStatePublishSubject()));
    }

    /**
     * Built fresh per call and receives the sync subject from SyncFactory alongside the
     * conversation subject and repository.
     */
    public static SendConversationUnreadEventWhenSyncFinished provideConversationUnreadEventWhenSyncFinished() {
        return new SendConversationUnreadEventWhenSyncFinished(provideConversationPublishSubject(), provideConversationRepository(), SyncFactory.provideSyncPublishSubject());
    }

    /**
     * Keyed by the interface class and backed by the in-memory implementation; it is the unread
     * repository for both GetTotalUnreadConversations and GenerateConversationsUnreadEvent.
     */
    public static ConversationUnreadRepository provideConversationUnreadRepository() {
        return Factory.instance(ConversationUnreadRepository.class,
                () -> new InMemoryConversationUnreadRepository());
    }

    /**
     * Among the delete actions built here, only this one receives the XMPP conversation service,
     * so building it also runs provideConversationSmackService.
     */
    public static DeleteConversation provideDeleteConversation() {
        return new DeleteConversation(provideConversationRepository(), MessagesFactory.provideMessageRepository(), provideConversationSmackService(), provideConversationPublishSubject());
    }

    /**
     * Gets the conversation and message repositories plus the conversation subject, but no XMPP
     * service.
     */
    public static DeleteConversationIfItHasNotAnyMessage provideDeleteConversationIfItHasNotAnyMessage() {
        return new DeleteConversationIfItHasNotAnyMessage(provideConversationRepository(), MessagesFactory.provideMessageRepository(), provideConversationPublishSubject());
    }

    /**
     * Takes the event subject from EventProvider as its input stream, unlike the other delete
     * actions, which are invoked directly.
     */
    public static DeleteConversationWhenAnEventArrives provideDeleteConversationWhenAnEventArrives() {
        return new DeleteConversationWhenAnEventArrives(EventProvider.provideEventPublishSubject(), provideConversationPublishSubject(), provideConversationRepository(), MessagesFactory.provideMessageRepository());
    }

    /**
     * Wraps provideDeleteConversation, so each call also constructs a new DeleteConversation, and
     * adds the permissions service and Android context from AndroidComponentsFactory.
     */
    public static DeleteConversationWithAttachments provideDeleteConversationWithAttachments() {
        return new DeleteConversationWithAttachments(provideDeleteConversation(), MessagesFactory.provideMessageRepository(), AndroidComponentsFactory.providePermissionsService(), AndroidComponentsFactory.provideContext());
    }

    /**
     * Builds a GenerateConversationsUnreadEvent, not an update object, over the shared unread
     * repository and conversation subject; a new instance on every call.
     */
    public static GenerateConversationsUnreadEvent provideGenerateConversationUpdateEvent() {
        return new GenerateConversationsUnreadEvent(provideConversationUnreadRepository(), provideConversationPublishSubject());
    }

    public static GetConversationDraft provideGetConversationDraft() {
        return new GetConversationDraft(provideConversationStateRepository());
    }

    /**
     * Read-only view of the same static subject that SmackConversationXmppService receives as a
     * PublishSubject.
     */
    public static Observable<HistoryOkEvent> provideHistoryOkEventObservable() {
        return historyOkPublishSubject;
    }

    /**
     * Returns the SQLite participant repository typed as the interface, so it shares the
     * concrete-class key used by createSQLiteConversationRepository.
     */
    public static ParticipantRepository provideParticipantRepository() {
        return provideSqliteParticipantRepository();
    }

    /**
     * Every argument comes from MessagesFactory; nothing conversation-specific is passed in.
     */
    public static SaveOnRepositoryNewMessages providePersistOnRepositoryNewMessages() {
        return new SaveOnRepositoryNewMessages(MessagesFactory.provideMessagesObservable(), MessagesFactory.provideMessageRepository());
    }

    /**
     * Receives the XMPP conversation service next to the repository, so building it also runs the
     * SmackConversationXmppService provider.
     */
    public static RetrieveConversationWhenMessageIsOrphan provideRetrieveConversationWhenMessageIsOrphan() {
        return new RetrieveConversationWhenMessageIsOrphan(MessagesFactory.provideMessagesObservable(), provideConversationRepository(), provideConversationSmackService());
    }

    public static SaveConversationDraft provideSaveConversationDraft() {
        return new SaveConversationDraft(provideConversationStateRepository());
    }

    /**
     * Combines the SQLite conversation repository, a freshly built read-receipt service and the
     * message repository with the conversation subject.
     */
    public static SetConversationAndMessagesAsRead provideSetConversationAnMessagesAsRead() {
        return new SetConversationAndMessagesAsRead(provideConversationRepository(), provideSmackMessageReadService(), provideConversationPublishSubject(), MessagesFactory.provideMessageRepository());
    }

    /**
     * Keyed by the concrete class and built over the SQLite contact repository from
     * ContactFactory.
     */
    public static SQLiteParticipantRepository provideSqliteParticipantRepository() {
        return Factory.instance(SQLiteParticipantRepository.class,
                () -> new SQLiteParticipantRepository(ContactFactory.provideSQLiteContactRepository()));
    }

    /**
     * Listens on the chat-state observable from MessagesFactory and reports through the shared
     * conversation subject.
     */
    public static UpdateConversationFromChatState provideUpdateConversationFromChatState() {
        return new UpdateConversationFromChatState(MessagesFactory.provideChatStateObservable(), provideConversationPublishSubject(), provideConversationRepository());
    }

    /**
     * Its only input is the conversation observable, so it sees just the events other components
     * publish after it subscribes.
     */
    public static GetConversationUpdatesFromComposingState provideUpdateConversationFromComposingState() {
        return new GetConversationUpdatesFromComposingState(provideConversationObservable());
    }

    /**
     * Receives the messages observable as input and the conversation subject as output, plus both
     * repositories.
     */
    public static UpdateConversationLastMessageFromAck provideUpdateConversationFromLastMessage() {
        return new UpdateConversationLastMessageFromAck(MessagesFactory.provideMessageRepository(), provideConversationRepository(), MessagesFactory.provideMessagesObservable(), provideConversationPublishSubject());
    }

    /**
     * Routed through Factory.instance, unlike the similarly wired
     * UpdateConversationUnreadFromNewAck provider, which builds a new object each time.
     */
    public static UpdateConversationWhenMessageArrivesMessage provideUpdateConversationFromMessageService() {
        return Factory.instance(UpdateConversationWhenMessageArrivesMessage.class,
                () -> new UpdateConversationWhenMessageArrivesMessage(provideConversationRepository(), provideConversationPublishSubject(), MessagesFactory.provideMessagesObservable()));
    }

    /**
     * Mirrors the composing-state provider and also depends only on the conversation observable.
     */
    public static GetConversationUpdatesFromPausedState provideUpdateConversationFromPausedState() {
        return new GetConversationUpdatesFromPausedState(provideConversationObservable());
    }

    /**
     * Built fresh per call from the repository, the conversation subject and the messages
     * observable.
     */
    public static UpdateConversationUnreadFromNewAck provideUpdateConversationUnreadFromNewAck() {
        return new UpdateConversationUnreadFromNewAck(provideConversationRepository(), provideConversationPublishSubject(), MessagesFactory.provideMessagesObservable());
    }

    /**
     * Takes the badge subject and the sync subject together, so it is wired to both badge events
     * and sync events.
     */
    public static UpdateConversationWhenBadgeArrives provideUpdateConversationWhenBadgeArrives() {
        return new UpdateConversationWhenBadgeArrives(provideBadgePublishSubject(), provideConversationRepository(), provideConversationPublishSubject(), SyncFactory.provideSyncPublishSubject());
    }

    /**
     * Receives the same conversation subject twice, once as Observable to listen and once as
     * PublishSubject to emit, so events it publishes also reach its own subscription.
     */
    public static FindLastMessageAndSaveInRepositoryWhenNewConversationComes provideUpdateLastMessageWhenConversationIsCreated() {
        return Factory.instance(FindLastMessageAndSaveInRepositoryWhenNewConversationComes.class,
                () -> new FindLastMessageAndSaveInRepositoryWhenNewConversationComes(provideConversationRepository(), provideConversationObservable(), MessagesFactory.provideMessageRepository(), provideConversationPublishSubject(), provideConversationSmackService()));
    }

    /**
     * Both storage collaborators are SQLite-backed: the participant repository from this class and
     * the message repository from MessagesFactory.
     */
    private static ConversationRepository createSQLiteConversationRepository() {
        return Factory.instance(ConversationRepository.class,
                () -> new SQLiteConversationRepository(provideSqliteParticipantRepository(), MessagesFactory.provideSQLiteMessageRepository()));
    }
}
