/*
 * Connects the conversation domain service to an XMPP connection. Outgoing calls build IQs and
 * hand them to IQSender, while in-progress checks for conversations and history pages go to
 * IQsRepository. start() registers IQ parsers and stanza listeners, then wires two pipelines:
 * received conversation IQs become ConversationEvents once each user is resolved through
 * GetContact, and history-ok stanza events become HistoryOkEvents. Until start() has run, no
 * incoming reply reaches either pipeline.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import android.util.Log;

import com.drabenex.crackme.core.actions.contact.GetContact;
import com.drabenex.crackme.core.configuration.XmppConfiguration;
import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.ConversationBuilder;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.HistoryOkEvent;
import com.drabenex.crackme.core.domain.conversation.Participant;
import com.drabenex.crackme.core.domain.conversation.service.ConversationXmppService;
import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQsRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.StanzaEvent;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.provider.ConversationIQProvider;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.provider.DeleteConversationProvider;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.provider.HistoryProvider;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.message.DeletedMessageIqStanzaProcessor;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.message.provider.DeletedMessageProvider;
import com.drabenex.crackme.core.utils.StringUtils;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;

import io.reactivex.Completable;
import io.reactivex.functions.Predicate;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.provider.ProviderManager;

public class SmackConversationXmppService implements ConversationXmppService {

    private final IQsRepository iqsRepository;
    /**
     * Receives one ConversationEvent for each received conversation IQ whose Conversation builds;
     * this class only pushes to it.
     */
    private final PublishSubject<ConversationEvent> conversationEvents;
    private final Observable<StanzaEvent> stanzaEvents;
    /**
     * Receives one HistoryOkEvent for each history-ok stanza event, holding that stanza's
     * conversation id and stanza id.
     */
    private final PublishSubject<HistoryOkEvent> historyOkEvents;
    private final GetContact contactAction;
    private final AbstractXMPPConnection connection;
    private final IQSender sender;
    private final ConversationIqStanzaProcessor conversationProcessor;
    private final QueryConversationIqStanzaProcessor queryProcessor;
    private final HistoryStanzaProcessor historyProcessor;
    private final DeletedMessageIqStanzaProcessor deletedMessageProcessor;

    /**
     * Only stores collaborators; no parser, listener or subscription exists until start() is
     * called.
     */
    public SmackConversationXmppService(AbstractXMPPConnection connection, IQSender sender,
                                        ConversationIqStanzaProcessor conversationProcessor,
                                        QueryConversationIqStanzaProcessor queryProcessor,
                                        HistoryStanzaProcessor historyProcessor,
                                        DeletedMessageIqStanzaProcessor deletedMessageProcessor,
                                        PublishSubject<ConversationEvent> conversationEvents,
                                        Observable<StanzaEvent> stanzaEvents,
                                        PublishSubject<HistoryOkEvent> historyOkEvents,
                                        GetContact contactAction,
                                        IQsRepository iqsRepository) {
        this.connection = connection;
        this.sender = sender;
        this.conversationProcessor = conversationProcessor;
        this.queryProcessor = queryProcessor;
        this.historyProcessor = historyProcessor;
        this.deletedMessageProcessor = deletedMessageProcessor;
        this.conversationEvents = conversationEvents;
        this.stanzaEvents = stanzaEvents;
        this.historyOkEvents = historyOkEvents;
        this.contactAction = contactAction;
        this.iqsRepository = iqsRepository;

    }

    @Override
    public Completable createConversation(Conversation conversation) {
        // Nothing is sent until the Completable is subscribed, and each subscription queues
        // another IQ. Completion means the IQ was handed to the sender, not that the server
        // replied. An exception from queueAndSend surfaces as onError.
        return Completable.create((CompletableOnSubscribe) emitter -> {
            // Only participant contact ids go on the wire, and the request is always the single
            // type, whatever the conversation holds.
            List<String> users = Stream.of(conversation.getParticipants()).map((Function<Participant, String>) Participant::getContactId).toList();
            sender.queueAndSend(SingleConversationIQ.createForCreation(users));
            emitter.onComplete();
        });
    }

    @Override
    public void retrieveConversation(String conversationId) {
        // The query is built first so it can probe isInProgress. GetConversationIQ equality rests
        // on the remote id alone, not the stanza id.
        ConversationIQ iq = GetConversationIQ.createForQuery(conversationId);
        if (!sender.isInProgress(iq)) {
            Log.d("ConversationXmppService", "retrieving a conversation " + conversationId);
            sender.queueAndSend(iq);
        }

    }

    @Override
    public void deleteConversation(String conversationId) {
        // A fresh UUID serves as stanza id, so each delete call is a separate request.
        DeleteConversationIQ iq = DeleteConversationIQ.createForRequest(toJid(conversationId), StringUtils.nextUUID());
        sender.queueAndSend(iq);
    }

    @Override
    public boolean conversationIqIsInProgressFor(String conversationRemoteId) {
        // This bookkeeping lives in IQsRepository, apart from the IQSender check that
        // retrieveConversation uses.
        return iqsRepository.conversationIqIsInProgressFor(conversationRemoteId);
    }

    @Override
    public void removeConversationIqInProgressFor(String conversationRemoteId) {
        iqsRepository.removeConversationIqInProgressFor(conversationRemoteId);
    }

    @Override
    public boolean conversationRemotePageIqIsInProgressFor(String conversationRemoteId, long tail, long head) {
        return iqsRepository.conversationRemotePageIqIsInProgressFor(conversationRemoteId, tail, head);
    }

    @Override
    public void retrieveHistory(String conversationId, long tail, long head, String stanzaId) {
        Log.d("Page", "retrieveHistory for " + conversationId + " tail " + tail);
        // Tail and head go out as decimal strings, e.g. 100 and 150 become "100" and "150". The
        // caller's stanza id is set so that the reply, which XMPP gives the same id, yields a
        // HistoryOkEvent carrying it.
        HistoryIQ historyIQ = HistoryIQ.forQuery(conversationId, String.valueOf(tail), String.valueOf(head));
        historyIQ.setStanzaId(stanzaId);
        sender.queueAndSend(historyIQ);
    }

    /**
     * Each call adds another subscription to both pipelines, so after a second call every event is
     * emitted twice.
     */
    @Override
    public void start() {
        // ProviderManager is static, so these name-and-namespace registrations apply to every
        // connection in the process. They decide which IQ class an incoming reply is parsed into
        // before any filter sees it.
        ProviderManager.addIQProvider("conversation", "com:drabenex:conversation",
                new ConversationIQProvider());
        ProviderManager.addIQProvider("query", "drabenex:iq:history", new HistoryProvider());
        ProviderManager.addIQProvider("query", "com:drabenex:conversation",
                new DeleteConversationProvider());
        ProviderManager.addIQProvider("deleted", "com:drabenex:message",
                new DeletedMessageProvider());
        // Async listeners run on Smack's executor rather than the reader thread, so the processors
        // and subjects may be fed from several threads at once.
        connection.addAsyncStanzaListener(conversationProcessor, conversationProcessor.getFilter());
        connection.addAsyncStanzaListener(historyProcessor, historyProcessor.getFilter());
        connection.addAsyncStanzaListener(queryProcessor, queryProcessor.getFilter());
        connection.addAsyncStanzaListener(deletedMessageProcessor, deletedMessageProcessor.getFilter());
        // Passes each conversation IQ through buildConversation and
        // ConversationEvent::buildFromNewConversation into conversationEvents; an IQ whose
        // conversation fails to build is logged, and the shared subject goes on.
        conversationProcessor.observe().subscribe(iq -> buildConversation(iq).map(ConversationEvent::buildFromNewConversation)
                .subscribe(conversationEvents::onNext, Throwable::printStackTrace), Throwable::printStackTrace);
        // Only history-ok events pass. The cast relies on such events holding a HistoryIQ as their
        // stanza, and a failed cast would end this pipeline.
        stanzaEvents.filter((Predicate<StanzaEvent>) StanzaEvent::isHistoryOk)
                .map(event -> (HistoryIQ) event.getStanza())
                .map(historyIQ -> new HistoryOkEvent(historyIQ.getConversationId(), historyIQ.getStanzaId()))
                .subscribe((io.reactivex.functions.Consumer<HistoryOkEvent>) historyOkEvents::onNext);
    }

    /**
     * Sets the remote id, then single or group from conversationType; any other type, such as
     * GetConversationIQ's N/A, sets neither.
     */
    private Single<Conversation> buildConversation(ConversationIQ conversationIQ) {
        final ConversationBuilder conversationBuilder = new ConversationBuilder();
        conversationBuilder.conversationId(conversationIQ.getConversationRemoteId());

        if ("SINGLE".equals(conversationIQ.conversationType())) {
            conversationBuilder.single();
        } else if ("GROUP".equals(conversationIQ.conversationType())) {
            conversationBuilder.group();
        }

        // getUsers() must be non-null, as fromIterable rejects null. Each user goes through
        // GetContact: an empty Maybe drops that user, and an error fails the whole Single. reduce
        // folds participants into the one builder and still builds it, with none, when there are
        // no users. Since flatMapMaybe merges lookups as they finish, participant order may differ
        // from the user list.
        return Observable.fromIterable(conversationIQ.getUsers())
                .map(String::valueOf)
                .flatMapMaybe(contactAction::execute)
                .map(Participant::fromSingle)
                .reduce(conversationBuilder, ConversationBuilder::participant)
                .map(ConversationBuilder::build);
    }

    /**
     * Builds a bare JID, e.g. remote id 7 with endpoint host gives 7@host.
     */
    private String toJid(String remoteId) {
        return String.format("%s@%s", remoteId, XmppConfiguration.getEndpoint());
    }

}
