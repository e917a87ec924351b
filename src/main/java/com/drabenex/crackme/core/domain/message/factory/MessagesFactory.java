/*
 * Builds the message side by hand around four process-wide subjects. The XMPP service is given the
 * stanza, message, event and page subjects together with the badge subject. The processors built
 * here get the same subjects plus the repository or the service, so everything shares one set of
 * streams. The repository, the XMPP service and ChatStateProcessor are cached in Factory, while
 * the processors and ChatStateExtractor are built new on each call. PublishSubject does not replay
 * past items, so subscribers only see what arrives after they subscribe.
 */
package com.drabenex.crackme.core.domain.message.factory;

import com.drabenex.crackme.core.domain.conversation.RemoteConversationPage;
import com.drabenex.crackme.core.domain.conversation.factory.ConversationFactory;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.message.MessageXmppService;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.core.infrastructure.message.SQLiteMessageRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.factory.ConnectionFactory;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.StanzaEvent;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.chatstate.ChatStateProcessor;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service.ChatStateExtractor;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service.SmackMessageXmppService;
import com.drabenex.crackme.core.processor.SendMultimediaMessageWhenContentIsUploaded;
import com.drabenex.crackme.core.processor.messages.DeleteMessageWhenAnEventArrives;
import com.drabenex.crackme.core.processor.messages.SendPendingMessagesWhenUserConnects;
import com.drabenex.crackme.core.processor.messages.UpdateMessageWhenAckArrives;

import org.jivesoftware.smack.packet.Message;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Static wiring of the message side: the stored messages, the message streams and the services
 * that send and receive them.
 */
public class MessagesFactory {

    /**
     * Shared by the XMPP service, the ack, upload and delete processors and every caller of
     * provideMessagesObservable, so all of them see one stream.
     */
    private static final PublishSubject<MessageEvent> messagesPublishSubject = PublishSubject.create();
    private static final PublishSubject<StanzaEvent> stanzaEventPublishSubject = PublishSubject.create();
    /**
     * No service or processor here receives this subject; it is reached only through the two
     * chat-state providers.
     */
    private static final PublishSubject<Message> chatStatePublishSubject = PublishSubject.create();
    /**
     * Inside this class the subject goes only to the XMPP service; everyone else gets it typed as
     * an Observable.
     */
    private static final PublishSubject<RemoteConversationPage> hasMorePublishSubject = PublishSubject.create();

    public static SQLiteMessageRepository provideSQLiteMessageRepository() {
        // Cached under the concrete class, so provideMessageRepository returns this same object
        // typed as the interface.
        return Factory.instance(SQLiteMessageRepository.class, SQLiteMessageRepository::new);
    }

    public static MessageRepository provideMessageRepository() {
        return provideSQLiteMessageRepository();
    }

    public static MessageXmppService provideMessageService() {
        // The lambda, and with it provideConnection and the other providers it calls, runs only on
        // the first call; later calls return the cached service.
        return Factory.instance(SmackMessageXmppService.class, () -> new SmackMessageXmppService(ConnectionFactory.provideConnection(),
                stanzaEventPublishSubject, messagesPublishSubject, ConversationFactory.provideBadgePublishSubject(),
                EventProvider.provideEventPublishSubject(), hasMorePublishSubject, provideMessageRepository()));
    }

    public static PublishSubject<MessageEvent> provideMessagesPublishSubject() {
        return messagesPublishSubject;
    }

    public static Observable<MessageEvent> provideMessagesObservable() {
        // The same subject as provideMessagesPublishSubject, typed as an Observable for callers
        // that only subscribe.
        return messagesPublishSubject;
    }

    public static PublishSubject<StanzaEvent> provideStanzaEventPublishSubject() {
        return stanzaEventPublishSubject;
    }

    public static Observable<StanzaEvent> provideStanzaEventObservable() {
        return stanzaEventPublishSubject;
    }

    public static ChatStateProcessor provideChatStateProcessor() {
        // Cached once, unlike ChatStateExtractor, which is created fresh on every call.
        return Factory.instance(ChatStateProcessor.class, ChatStateProcessor::new);
    }

    public static ChatStateExtractor provideChatStateExtractor() {
        return new ChatStateExtractor();
    }

    public static PublishSubject<Message> provideChatStatePublishSubject() {
        return chatStatePublishSubject;
    }

    public static Observable<Message> provideChatStateObservable() {
        return chatStatePublishSubject;
    }

    public static Observable<RemoteConversationPage> provideHasMoreObservable() {
        return hasMorePublishSubject;
    }

    public static UpdateMessageWhenAckArrives provideUpdateMessageFromAck() {
        // Each call builds another processor over the same subjects and repository.
        return new UpdateMessageWhenAckArrives(stanzaEventPublishSubject, provideMessageRepository(), messagesPublishSubject);
    }

    public static SendMultimediaMessageWhenContentIsUploaded provideSendMessageWhenContentIsUpdated() {
        return new SendMultimediaMessageWhenContentIsUploaded(messagesPublishSubject, provideMessageService(), provideMessageRepository());
    }

    public static SendPendingMessagesWhenUserConnects provideSendPendingMessagesWhenUserConnects() {
        return new SendPendingMessagesWhenUserConnects(ConnectionFactory.provideConnectionObservable(), provideMessageRepository(), provideMessageService());
    }

    public static DeleteMessageWhenAnEventArrives provideDeleteMessageWhenAnEventArrives() {
        return new DeleteMessageWhenAnEventArrives(EventProvider.provideEventPublishSubject(), provideMessageRepository(), messagesPublishSubject);
    }
}
