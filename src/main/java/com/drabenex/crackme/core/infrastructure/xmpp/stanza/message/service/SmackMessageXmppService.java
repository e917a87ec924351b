/*
 * Registers parsers for the custom message extensions, listens for chat and normal message
 * stanzas, and handles each one off the listener thread. Every handled stanza is checked
 * separately for a badge, a server event and a history range, so one stanza can produce several
 * outputs. Only a chat-type stanza without an ack extension becomes a message. All outputs use the
 * local part of the stanza's from address as the conversation id. Outgoing messages go through
 * sendMessage, which writes the new status to the repository before sending.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service;

import android.util.Log;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.ack.Badge;
import com.drabenex.crackme.core.domain.conversation.RemoteConversationPage;
import com.drabenex.crackme.core.domain.event.Event;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageBuilder;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.message.MessageXmppService;
import com.drabenex.crackme.core.domain.message.attachment.AudioAttachment;
import com.drabenex.crackme.core.domain.message.attachment.ImageAttachment;
import com.drabenex.crackme.core.domain.message.attachment.MessageAttachment;
import com.drabenex.crackme.core.domain.message.attachment.VideoAttachment;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.StanzaEvent;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.AckPacketExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.AudioPacketExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.BadgePacketExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.HasMoreExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.ImagePacketExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.SenderPacketExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.VideoPacketExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.event.EventExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.event.EventType;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.event.type.DeleteConversationData;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.event.type.DeleteMessageData;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.mapper.SmackMessageMapper;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.provider.AckExtensionElementProvider;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.provider.BadgeExtensionElementProvider;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.provider.EventExtensionElementProvider;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.provider.HasMoreExtensionElementProvider;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.provider.SenderExtensionProvider;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.stanzaProcessor.MessageStanzaProcessor;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.stanzaProcessor.NormalMessageProcessor;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jxmpp.util.XmppStringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Sends the user's messages and turns the server's messages into chat messages (stored before
 * they are announced), badges, server events and remote history ranges. A conversation's messages come from its bare address, the
 * writer named in the sender extension.
 */
public class SmackMessageXmppService implements MessageXmppService {

    private final AbstractXMPPConnection connection;
    /**
     * Both stanza processors created in start push into this subject, and start's own subscription
     * reads back from it.
     */
    private final PublishSubject<StanzaEvent> stanzaEvents;
    private final PublishSubject<MessageEvent> messageEvents;
    private final PublishSubject<Badge> badges;
    private final PublishSubject<Event> events;
    private final PublishSubject<RemoteConversationPage> remotePages;
    private final MessageRepository messageRepository;

    public SmackMessageXmppService(AbstractXMPPConnection connection, PublishSubject<StanzaEvent> stanzaEvents,
                                   PublishSubject<MessageEvent> messageEvents, PublishSubject<Badge> badges,
                                   PublishSubject<Event> events, PublishSubject<RemoteConversationPage> remotePages,
                                   MessageRepository messageRepository) {
        this.connection = connection;
        this.stanzaEvents = stanzaEvents;
        this.messageEvents = messageEvents;
        this.badges = badges;
        this.events = events;
        this.remotePages = remotePages;
        this.messageRepository = messageRepository;
    }

    @Override
    public void start() {
        // Smack keys providers by element name plus namespace, so image, audio and video, which
        // share one namespace, are told apart by element name alone. Registration is global and
        // has to be in place before stanzas carrying these elements arrive. Otherwise getExtension
        // in handle() would not return these typed elements.
        ProviderManager.addExtensionProvider(AckPacketExtensionElement.ELEMENT, AckPacketExtensionElement.NAMESPACE, new AckExtensionElementProvider());
        ProviderManager.addExtensionProvider(BadgePacketExtensionElement.ELEMENT, BadgePacketExtensionElement.NAMESPACE, new BadgeExtensionElementProvider());
        ProviderManager.addExtensionProvider(EventExtensionElement.ELEMENT, EventExtensionElement.NAMESPACE, new EventExtensionElementProvider());
        ProviderManager.addExtensionProvider(HasMoreExtensionElement.ELEMENT, HasMoreExtensionElement.NAMESPACE, new HasMoreExtensionElementProvider());
        ProviderManager.addExtensionProvider(SenderPacketExtensionElement.ELEMENT, SenderPacketExtensionElement.NAMESPACE, new SenderExtensionProvider());
        ProviderManager.addExtensionProvider(ImagePacketExtensionElement.ELEMENT, ImagePacketExtensionElement.NAMESPACE, new MediaExtensionProvider.Image());
        ProviderManager.addExtensionProvider(AudioPacketExtensionElement.ELEMENT, AudioPacketExtensionElement.NAMESPACE, new MediaExtensionProvider.Audio());
        ProviderManager.addExtensionProvider(VideoPacketExtensionElement.ELEMENT, VideoPacketExtensionElement.NAMESPACE, new MediaExtensionProvider.Video());
        // Both processors publish into the same stanzaEvents subject, and their filters decide
        // which stanzas reach it.
        MessageStanzaProcessor chatProcessor = new MessageStanzaProcessor(stanzaEvents);
        NormalMessageProcessor normalProcessor = new NormalMessageProcessor(stanzaEvents);
        connection.addAsyncStanzaListener(chatProcessor, chatProcessor.getFilter());
        connection.addAsyncStanzaListener(normalProcessor, normalProcessor.getFilter());
        // Only events flagged as message or normal pass, and their stanza is cast to Message.
        // observeOn moves handle(), including the repository writes, onto the io scheduler. An
        // exception escaping handle() ends this subscription after its stack trace is printed.
        stanzaEvents.filter(event -> event.isMessage() || event.isNormal())
                .map(event -> (Message) event.getStanza())
                .observeOn(Schedulers.io())
                .subscribe(this::handle, Throwable::printStackTrace);
    }

    private void handle(Message stanza) {
        // The local part is what comes before the '@', e.g. a from of "c1@host/u7" gives "c1".
        String conversationId = XmppStringUtils.parseLocalpart(stanza.getFrom());
        BadgePacketExtensionElement badge = stanza.getExtension(BadgePacketExtensionElement.ELEMENT, BadgePacketExtensionElement.NAMESPACE);
        // A badge without an unread attribute publishes nothing. Otherwise the text is parsed as a
        // decimal int, e.g. "3" gives a Badge for this conversation with 3.
        if (badge != null && badge.getUnread() != null) {
            badges.onNext(new Badge(conversationId, Integer.parseInt(badge.getUnread())));
        }
        EventExtensionElement event = stanza.getExtension(EventExtensionElement.ELEMENT, EventExtensionElement.NAMESPACE);
        // handleEvent picks the event kind from the class of the parsed data.
        if (event != null) {
            handleEvent(conversationId, event);
        }
        HasMoreExtensionElement more = stanza.getExtension(HasMoreExtensionElement.ELEMENT, HasMoreExtensionElement.NAMESPACE);
        // Needs both head and tail. Each is parsed as a long, e.g. head "120" and tail "80" become
        // 120 and 80, and the page's last argument is always null here.
        if (more != null && more.getHead() != null && more.getTail() != null) {
            remotePages.onNext(new RemoteConversationPage(conversationId, Long.parseLong(more.getHead()), Long.parseLong(more.getTail()), null));
        }
        // Only chat-type stanzas can become messages, and one carrying an ack is a delivery
        // report, not content, so it is skipped. Normal-type stanzas only feed the badge, event
        // and page outputs above.
        if (stanza.getType() == Message.Type.chat && stanza.getExtension(AckPacketExtensionElement.ELEMENT, AckPacketExtensionElement.NAMESPACE) == null) {
            CrackMessage message = toCrackMessage(conversationId, stanza);
            if (message != null) {
                // put comes before onNext, so a subscriber reacting to the event already finds the
                // message in the repository.
                messageRepository.put(message);
                messageEvents.onNext(MessageEvent.createEventForNewMessage(message));
            }
        }
    }

    /**
     * Data of any other class, including null, publishes nothing. A message deletion adds the
     * message id extra, which a conversation deletion lacks.
     */
    private void handleEvent(String conversationId, EventExtensionElement element) {
        if (element.getData() instanceof DeleteConversationData) {
            Event event = new Event(EventType.DELETE_CONVERSATION);
            event.addExtra(Event.EVENT_CONVERSATION_ID, conversationId);
            event.addExtra(Event.EVENT_DATE, ((DeleteConversationData) element.getData()).getDate());
            events.onNext(event);
        } else if (element.getData() instanceof DeleteMessageData) {
            Event event = new Event(EventType.DELETE_MESSAGE);
            event.addExtra(Event.EVENT_CONVERSATION_ID, conversationId);
            event.addExtra(Event.EVENT_MESSAGE_ID, ((DeleteMessageData) element.getData()).getMessageId());
            event.addExtra(Event.EVENT_DATE, ((DeleteMessageData) element.getData()).getDate());
            events.onNext(event);
        }
    }

    private CrackMessage toCrackMessage(String conversationId, Message stanza) {
        SenderPacketExtensionElement sender = stanza.getExtension(SenderPacketExtensionElement.ELEMENT, SenderPacketExtensionElement.NAMESPACE);
        // The sender extension wins; without it, the resource part of the from address is used,
        // e.g. "c1@host/u7" gives "u7".
        String senderId = sender != null ? sender.getId() : XmppStringUtils.parseResource(stanza.getFrom());
        // The created, delivered and updated times all take this one local receive time; no time
        // from the stanza is read.
        long now = System.currentTimeMillis();
        // The stanza id becomes the message id. isRead is true only when Configuration.isMe
        // matches the sender, so the user's own messages do not count as unread.
        MessageBuilder builder = new MessageBuilder()
                .id(stanza.getStanzaId())
                .conversationRemoteId(conversationId)
                .setBody(stanza.getBody())
                .createdAt(now)
                .deliveredAt(now)
                .updatedAt(now)
                .sender(senderId)
                .status(CrackMessage.STATUS_RECEIVED)
                .isRead(Configuration.isMe(senderId));
        ImagePacketExtensionElement image = stanza.getExtension(ImagePacketExtensionElement.ELEMENT, ImagePacketExtensionElement.NAMESPACE);
        AudioPacketExtensionElement audio = stanza.getExtension(AudioPacketExtensionElement.ELEMENT, AudioPacketExtensionElement.NAMESPACE);
        VideoPacketExtensionElement video = stanza.getExtension(VideoPacketExtensionElement.ELEMENT, VideoPacketExtensionElement.NAMESPACE);
        // Only one attachment is kept, chosen in the order image, audio, video, and the body is
        // set either way. Attachments start with a null first argument and a pending-download
        // status. A stanza with no media and no body returns null, so handle() stores and
        // publishes nothing.
        if (image != null) {
            builder.setType("image").attachment(new ImageAttachment(null, image.getUrl(), image.getOrientation(), image.getThumbnail(), MessageAttachment.STATUS_PENDING_DOWNLOAD));
        } else if (audio != null) {
            builder.setType("audio").attachment(new AudioAttachment(null, audio.getUrl(), MessageAttachment.STATUS_PENDING_DOWNLOAD, parseLength(audio.getLength())));
        } else if (video != null) {
            builder.setType("video").attachment(new VideoAttachment(null, video.getUrl(), video.getOrientation(), video.getThumbnail(), MessageAttachment.STATUS_PENDING_DOWNLOAD, parseLength(video.getLength())));
        } else if (stanza.getBody() != null) {
            builder.setType("text");
        } else {
            return null;
        }
        return builder.build();
    }

    /**
     * A null or non-numeric length gives 0, e.g. "3500" gives 3500 and "3.5" gives 0.
     */
    private long parseLength(String length) {
        try {
            return length == null ? 0 : Long.parseLong(length);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A message the server cannot be reached for stays pending, to be sent again once the user is
     * signed in.
     */
    @Override
    public void sendMessage(CrackMessage message) {
        try {
            // When not authenticated nothing happens: the status is not changed, nothing is stored
            // and nothing is sent.
            if (connection.isAuthenticated()) {
                // Stored as sent before it goes, so the server's ack, which can come at once, is
                // stored after it.
                message.updateStatus(CrackMessage.STATUS_SENT, System.currentTimeMillis());
                messageRepository.put(message);
                // If sendStanza throws NotConnectedException, the catch block overwrites the SENT
                // status already stored above with PENDING.
                connection.sendStanza(SmackMessageMapper.map(message));
            }
        } catch (SmackException.NotConnectedException e) {
            // The timestamp becomes the failure time, and put stores the pending state.
            message.updateStatus(CrackMessage.STATUS_PENDING, System.currentTimeMillis());
            messageRepository.put(message);
            Log.d("SmackMessageXmppService", "message left pending: not connected");
        }
    }
}
