/*
 * Builds the app's use-case objects for connecting, opening and closing the database, messaging
 * and conversation queries, by wiring services, repositories and subjects taken from the sibling
 * factories. Every method is static, and most return a new object on each call; the badge
 * notifier, the SQLite helper and the in-memory closer are instead requested from Factory.instance
 * under a class key. The database path runs createSQLiteRepositories into createSQLiteOpenHelper,
 * which first runs UpdateCredentials so that Configuration holds the current credentials before
 * the helper is obtained. Because provideConnect, provideInitDb and provideCloseDatabase all reach
 * that helper, each of them also performs that credentials write.
 */
package com.drabenex.crackme.core.actions.factory;

import android.content.Context;

import com.drabenex.crackme.core.ConversationBadgeNotifier;
import com.drabenex.crackme.core.actions.CloseDatabase;
import com.drabenex.crackme.core.actions.chatstate.SendChatState;
import com.drabenex.crackme.core.actions.connection.Connect;
import com.drabenex.crackme.core.actions.connection.Disconnect;
import com.drabenex.crackme.core.actions.connection.IsConnected;
import com.drabenex.crackme.core.actions.connection.Start;
import com.drabenex.crackme.core.actions.contact.GetContact;
import com.drabenex.crackme.core.actions.conversation.GetAllConversations;
import com.drabenex.crackme.core.actions.conversation.GetConversation;
import com.drabenex.crackme.core.actions.conversation.GetConversationOrCreateWith;
import com.drabenex.crackme.core.actions.conversation.GetConversationRemoved;
import com.drabenex.crackme.core.actions.conversation.GetNextRemotePage;
import com.drabenex.crackme.core.actions.conversation.GetUpdateConversationFromMessageEvents;
import com.drabenex.crackme.core.actions.conversation.NewConversationObservable;
import com.drabenex.crackme.core.actions.credentials.UpdateCredentials;
import com.drabenex.crackme.core.actions.message.AttachmentValidator;
import com.drabenex.crackme.core.actions.message.GetConversationPage;
import com.drabenex.crackme.core.actions.message.GetMediaMessagesByConversationId;
import com.drabenex.crackme.core.actions.message.GetMessageRemoteIdUpdate;
import com.drabenex.crackme.core.actions.message.GetMessageUpdateFromAck;
import com.drabenex.crackme.core.actions.message.GetMessagesRemovedFromConversation;
import com.drabenex.crackme.core.actions.message.GetNewMessagesObservable;
import com.drabenex.crackme.core.actions.message.SendMessage;
import com.drabenex.crackme.core.domain.contact.ContactFactory;
import com.drabenex.crackme.core.domain.conversation.factory.ConversationFactory;
import com.drabenex.crackme.core.domain.message.factory.MessagesFactory;
import com.drabenex.crackme.core.infrastructure.InitDB;
import com.drabenex.crackme.core.infrastructure.android.factory.AndroidComponentsFactory;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.core.infrastructure.inmemory.CloseInMemoryDB;
import com.drabenex.crackme.core.infrastructure.sqlite.CloseSQLiteDB;
import com.drabenex.crackme.core.infrastructure.sqlite.CrackMeSQLiteOpenHelper;
import com.drabenex.crackme.core.infrastructure.sqlite.InitSQLiteDB;
import com.drabenex.crackme.core.infrastructure.sqlite.SQLiteRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.factory.ConnectionFactory;
import com.drabenex.crackme.core.processor.RetryPendingIQsWhenUserConnects;
import com.drabenex.crackme.core.processor.conversations.RemoveConversationRemotePageWhenHistoryArrives;
import com.drabenex.crackme.core.processor.conversations.RetrieveConversationRemotePageWhenHistoryArrives;

public class ActionsFactory {

    /**
     * Pairs the connection service with a newly built InitDB, so each call rebuilds the repository
     * array and repeats the credentials write in createSQLiteOpenHelper.
     */
    public static Connect provideConnect() {
        return new Connect(ConnectionFactory.provideConnectionService(),
                provideInitDb());
    }

    public static CloseDatabase provideCloseDatabase() {
        // Made on each call, so it closes the helper open then. It reaches createSQLiteOpenHelper
        // through createCloseSQLiteDb and so writes the credentials as well.
        return new CloseDatabase(createCloseSQLiteDb(),
                createCloseInMemoryDb());
    }

    /**
     * Public entry to createInitDb with no caching of its own, so two calls build two InitSQLiteDB
     * objects.
     */
    public static InitDB provideInitDb() {
        return createInitDb();
    }

    private static InitDB createInitDb() {
        // The array is built before the helper is requested, so the repository factories run
        // before the credentials are written.
        SQLiteRepository[] repositories = createSQLiteRepositories();
        // The same array goes to the helper supplier and to InitSQLiteDB, so both work with
        // identical repository objects in the same order.
        return new InitSQLiteDB(createSQLiteOpenHelper(AndroidComponentsFactory.provideContext(), repositories), repositories);
    }

    /**
     * Arguments are positional, so their order must match the Start constructor exactly. Some come
     * from keyed providers elsewhere, while the retry processor and the two remote-page processors
     * are new objects made for this Start alone.
     */
    public static Start provideStart() {
        return new Start(ConversationFactory.provideConversationSmackService(),
                MessagesFactory.provideMessageService(),
                ConversationFactory.provideConversationStateSmackService(),
                SyncFactory.provideSyncSmackService(),
                ConversationFactory.provideUpdateConversationFromMessageService(),
                ConversationFactory.provideUpdateLastMessageWhenConversationIsCreated(),
                ConversationFactory.provideRetrieveConversationWhenMessageIsOrphan(),
                ConversationFactory.providePersistOnRepositoryNewMessages(),
                MessagesFactory.provideUpdateMessageFromAck(),
                ConversationFactory.provideUpdateConversationFromChatState(),
                SyncFactory.provideSendSyncWhenUserIsAuthenticated(),
                ContactFactory.provideUpdateLastActivityFromNewMessages(),
                MessagesFactory.provideSendMessageWhenContentIsUpdated(),
                MediaFactory.createDownloadMediaWhenAttachmentArrives(),
                ConversationFactory.provideUpdateConversationWhenBadgeArrives(),
                ConversationFactory.provideGenerateConversationUpdateEvent(),
                ConversationFactory.provideConversationUnreadEventWhenSyncFinished(),
                provideConversationBadgeNotifier(),
                createRemoveConversationRemotePage(),
                createRetrieveConversationRemotePage(),
                MessagesFactory.provideSendPendingMessagesWhenUserConnects(),
                ConversationFactory.provideDeleteConversationWhenAnEventArrives(),
                MessagesFactory.provideDeleteMessageWhenAnEventArrives(),
                MediaFactory.provideDownloadPendingMediaWhenUserAuthenticates(),
                MessagesFactory.provideDeleteMessageWhenAnEventArrives(),
                createRetryPendingIqs(),
                ConversationFactory.provideUpdateConversationUnreadFromNewAck(),
                ContactFactory.provideContactXmppService(),
                MediaFactory.provideAddMediaToGalleryWhenDownloadCompletes(),
                ContactFactory.provideSaveContactWhenContactArrives(),
                SyncFactory.provideTrackEventWhenSyncFinished(),
                SyncFactory.provideUpdateLastSyncWhenSynOkArrives(),
                ConversationFactory.provideUpdateConversationFromLastMessage());
    }

    /**
     * Requested under the ConversationBadgeNotifier.class key, with a supplier wired to the
     * conversation observable; Start receives its notifier through this same method.
     */
    public static ConversationBadgeNotifier provideConversationBadgeNotifier() {
        return Factory.instance(ConversationBadgeNotifier.class, () -> new ConversationBadgeNotifier(ConversationFactory.provideConversationObservable()));
    }

    // Repositories backed by SQLite tables; each factory result is cast to SQLiteRepository.
    private static SQLiteRepository[] createSQLiteRepositories() {
        // Each cast is checked at run time, so if one of these factories returns a repository of
        // another type, this call throws ClassCastException before any helper is requested.
        return new SQLiteRepository[]{(SQLiteRepository) ConversationFactory.provideConversationRepository(),
                (SQLiteRepository) ConversationFactory.provideConversationStateRepository(),
                (SQLiteRepository) ContactFactory.provideContactRepository(),
                (SQLiteRepository) ConversationFactory.provideParticipantRepository(),
                (SQLiteRepository) MessagesFactory.provideMessageRepository(),
                (SQLiteRepository) ConnectionFactory.provideIqRepository()};
    }

    /**
     * Disconnect, IsConnected and Connect all take their service from
     * ConnectionFactory.provideConnectionService.
     */
    public static Disconnect provideDisconnect() {
        return new Disconnect(ConnectionFactory.provideConnectionService());
    }

    public static IsConnected provideIsConnected() {
        return new IsConnected(ConnectionFactory.provideConnectionService());
    }

    /**
     * SendMessage gets the messages publish subject from the same provider that MediaFactory hands
     * to downloads, uploads and progress listeners.
     */
    public static SendMessage provideSendMessage() {
        return new SendMessage(MessagesFactory.provideMessageService(),
                MessagesFactory.provideMessageRepository(),
                MessagesFactory.provideMessagesPublishSubject());
    }

    /**
     * GetContact combines the contact subject, the current credentials, the local contact
     * repository and the contact XMPP service; provideGetConversationWith builds a new one through
     * this method.
     */
    public static GetContact provideGetContact() {
        return new GetContact(ContactFactory.provideContactPublishSubject(),
                ContactFactory.provideCredentials(),
                ContactFactory.provideContactRepository(),
                ContactFactory.provideContactXmppService());
    }

    /**
     * GetConversation and GetAllConversations take the same two dependencies: the conversation
     * repository and the contact XMPP service.
     */
    public static GetConversation provideGetConversation() {
        return new GetConversation(
                ConversationFactory.provideConversationRepository(),
                ContactFactory.provideContactXmppService());
    }

    public static GetAllConversations provideGetAllConversations() {
        return new GetAllConversations(
                ConversationFactory.provideConversationRepository(),
                ContactFactory.provideContactXmppService());
    }

    /**
     * This getter and the two conversation getters near the end wrap
     * ConversationFactory.provideConversationObservable and differ only in the action class built
     * around it.
     */
    public static GetConversationRemoved provideGetConversationRemoved() {
        return new GetConversationRemoved(
                ConversationFactory.provideConversationObservable());
    }

    /**
     * The next four getters each wrap MessagesFactory.provideMessagesObservable and differ only in
     * the action class built around it.
     */
    public static GetMessageRemoteIdUpdate provideGetMessageRemoteIdUpdate() {
        return new GetMessageRemoteIdUpdate(
                MessagesFactory.provideMessagesObservable());
    }

    public static GetMessageUpdateFromAck provideGetUpdateMessageFromAck() {
        return new GetMessageUpdateFromAck(
                MessagesFactory.provideMessagesObservable());
    }

    public static GetMessagesRemovedFromConversation provideMessageRemoved() {
        return new GetMessagesRemovedFromConversation(MessagesFactory.provideMessagesObservable());
    }

    public static GetNewMessagesObservable provideSubscribeToNewMessages() {
        return new GetNewMessagesObservable(
                MessagesFactory.provideMessagesObservable());
    }

    /**
     * Wraps ContactFactory's credentials as they are at call time; createSQLiteOpenHelper builds
     * one here and executes it at once.
     */
    public static UpdateCredentials provideUpdateCredentials() {
        return new UpdateCredentials(ContactFactory.provideCredentials());
    }

    /**
     * Takes the conversation repository, observable and Smack service together with a new
     * GetContact and the contact repository and XMPP service.
     */
    public static GetConversationOrCreateWith provideGetConversationWith() {
        return new GetConversationOrCreateWith(ConversationFactory.provideConversationRepository(),
                ConversationFactory.provideConversationObservable(),
                ConversationFactory.provideConversationSmackService(),
                provideGetContact(),
                ContactFactory.provideContactRepository(),
                ContactFactory.provideContactXmppService());
    }

    /**
     * Uses the conversation state Smack service, the same provider whose result Start receives.
     */
    public static SendChatState provideSendChatState() {
        return new SendChatState(ConversationFactory.provideConversationStateSmackService());
    }

    public static GetConversationPage provideGetConversationPage() {
        // Each call gets its own GetNextRemotePage and AttachmentValidator, both reading the
        // message repository or the conversation state repository.
        return new GetConversationPage(MessagesFactory.provideMessageRepository(), createGetNextRemotePage(), provideAttachmentValidator());
    }

    public static GetMediaMessagesByConversationId provideGetMediaMessagesByConversationId() {
        return new GetMediaMessagesByConversationId(MessagesFactory.provideMessageRepository());
    }

    public static GetUpdateConversationFromMessageEvents provideUpdateConversationFromMessage() {
        return new GetUpdateConversationFromMessageEvents(ConversationFactory.provideConversationObservable());
    }

    public static NewConversationObservable provideSubscribeToConversationUpdates() {
        return new NewConversationObservable(ConversationFactory.provideConversationObservable());
    }

    /**
     * Rebuilt on every call from the conversation Smack service and the conversation state
     * repository; createRetrieveConversationRemotePage gets a separate instance.
     */
    private static GetNextRemotePage createGetNextRemotePage() {
        return new GetNextRemotePage(ConversationFactory.provideConversationSmackService(), ConversationFactory.provideConversationStateRepository());
    }

    private static CloseSQLiteDB createCloseSQLiteDb() {
        // This builds its own repository array, separate from the one createInitDb passes.
        // Both helpers are requested under the CrackMeSQLiteOpenHelper.class key.
        return new CloseSQLiteDB(createSQLiteOpenHelper(AndroidComponentsFactory.provideContext(), createSQLiteRepositories()));
    }

    private static CloseInMemoryDB createCloseInMemoryDb() {
        // Unlike the SQLite closer, this one is requested under the CloseInMemoryDB.class key, so
        // provideCloseDatabase pairs a newly built CloseSQLiteDB with one obtained by key.
        return Factory.instance(CloseInMemoryDB.class, () -> new CloseInMemoryDB(ConversationFactory.provideConversationUnreadRepository()));
    }

    private static RetryPendingIQsWhenUserConnects createRetryPendingIqs() {
        // Receives SyncFactory's sync subject, the same one given to SmackSyncIqXmppService and
        // TrackEventWhenSyncFinished, plus ConnectionFactory's sender.
        return new RetryPendingIQsWhenUserConnects(ConnectionFactory.provideSender(), SyncFactory.provideSyncPublishSubject());
    }

    // Stores the current credentials before the helper is obtained.
    private static CrackMeSQLiteOpenHelper createSQLiteOpenHelper(Context context, SQLiteRepository[] repositories) {
        // Runs on every call regardless of what Factory.instance returns; when hasCredentials is
        // false, nothing is written.
        provideUpdateCredentials().execute();
        // The context and repositories reach the helper only through this supplier.
        return Factory.instance(CrackMeSQLiteOpenHelper.class, () -> new CrackMeSQLiteOpenHelper(context, repositories));
    }

    private static RemoveConversationRemotePageWhenHistoryArrives createRemoveConversationRemotePage() {
        // Both history processors take the conversation state repository; this one also gets the
        // history-ok event observable.
        return new RemoveConversationRemotePageWhenHistoryArrives(ConversationFactory.provideConversationStateRepository(), ConversationFactory.provideHistoryOkEventObservable());
    }

    private static RetrieveConversationRemotePageWhenHistoryArrives createRetrieveConversationRemotePage() {
        // Gets its own GetNextRemotePage as well as the message repository, the has-more
        // observable and the conversation Smack service.
        return new RetrieveConversationRemotePageWhenHistoryArrives(MessagesFactory.provideMessageRepository(), MessagesFactory.provideHasMoreObservable(), createGetNextRemotePage(), ConversationFactory.provideConversationStateRepository(), ConversationFactory.provideConversationSmackService());
    }

    public static AttachmentValidator provideAttachmentValidator() {
        // Each call makes a new validator over the message repository that GetConversationPage
        // also reads.
        return new AttachmentValidator(MessagesFactory.provideMessageRepository());
    }
}
