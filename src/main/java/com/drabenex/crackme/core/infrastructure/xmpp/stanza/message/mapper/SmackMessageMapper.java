/*
 * Converts a domain CrackMessage into a Smack chat Message ready to send. map picks one of four
 * shared mapper instances by the message's type string. Each mapper builds its stanza through
 * createMessage, which addresses it to the conversation's JID and copies the message id into the
 * stanza id. The type-specific step then adds either a text body or one packet extension per
 * attachment. The JID's domain is read from XmppConfiguration's endpoint each time a message is
 * mapped.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.mapper;

import com.drabenex.crackme.core.configuration.XmppConfiguration;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.attachment.AudioAttachment;
import com.drabenex.crackme.core.domain.message.attachment.ImageAttachment;
import com.drabenex.crackme.core.domain.message.attachment.MessageAttachment;
import com.drabenex.crackme.core.domain.message.attachment.VideoAttachment;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.AudioPacketExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.ImagePacketExtensionElement;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.VideoPacketExtensionElement;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;

import org.jivesoftware.smack.packet.Message;

public class SmackMessageMapper {

    /**
     * The mappers keep no per-call state, so one static instance of each is reused by every call
     * to map.
     */
    private static final TextMessageMapper textMapper = new TextMessageMapper();
    private static final ImageMessageMapper imageMapper = new ImageMessageMapper();
    private static final AudioMessageMapper audioMapper = new AudioMessageMapper();
    private static final VideoMessageMapper videoMapper = new VideoMessageMapper();

    static String toJid(String jid) {
        return formatJid(jid);
    }

    /**
     * Matching is exact and case-sensitive, so "Text" throws IllegalArgumentException like any
     * unlisted type, and a null type makes the String switch throw NullPointerException.
     */
    private static Function<CrackMessage, Message> selectMapper(String type) {
        switch (type) {
            case "text":
                return textMapper;
            case "image":
                return imageMapper;
            case "audio":
                return audioMapper;
            case "video":
                return videoMapper;
            default:
                throw new IllegalArgumentException("Try to parse unknown message type");
        }
    }

    /**
     * Appends the configured endpoint as the domain; for example jid "42" with endpoint "host"
     * gives "42@host".
     */
    private static String formatJid(String jid) {
        return String.format("%s@%s", jid, XmppConfiguration.getEndpoint());
    }

    /**
     * The domain message's type decides which mapper runs, so the type and the attachment classes
     * must agree for the casts in the mappers to succeed.
     */
    public static Message map(CrackMessage domainMessage) {
        return selectMapper(domainMessage.getType()).apply(domainMessage);
    }

    /**
     * Subclasses supply only the content step; addressing and id assignment live in createMessage
     * so all four types share them.
     */
    private abstract static class AbstractMessageMapper implements Function<CrackMessage, Message> {

        /**
         * Recipient and stanza id are set before the action runs, so the action adds content to an
         * already-addressed chat message and could overwrite those values if it chose to.
         */
        Message createMessage(CrackMessage domainMessage, Consumer<Message> action) {
            Message message = new Message(toJid(domainMessage.getConversationId()), Message.Type.chat);
            message.setStanzaId(domainMessage.getId());
            action.accept(message);
            return message;
        }
    }

    private static class TextMessageMapper extends AbstractMessageMapper {

        @Override
        public Message apply(CrackMessage domainMessage) {
            return createMessage(domainMessage, message -> message.setBody(domainMessage.getBody()));
        }
    }

    private static class ImageMessageMapper extends AbstractMessageMapper {

        /**
         * The cast assumes every attachment of an image message is an ImageAttachment; any other
         * attachment class throws ClassCastException. The format is always sent as "jpg" whatever
         * the remote file is.
         */
        private void addAttachment(Message message, MessageAttachment attachment) {
            ImageAttachment imageAttachment = (ImageAttachment) attachment;
            message.addExtension(new ImagePacketExtensionElement(attachment.getRemotePath(), "jpg",
                                                                 imageAttachment.getOrientation(), imageAttachment.getThumbnail()));
        }

        @Override
        public Message apply(CrackMessage domainMessage) {
            // Each attachment becomes its own extension in list order, and no body is set; an
            // empty attachment list yields a message with neither body nor extensions.
            return createMessage(domainMessage, message -> Stream.of(domainMessage.getAttachments()).forEach(attachment -> this.addAttachment(message, attachment)));
        }
    }

    private static class AudioMessageMapper extends AbstractMessageMapper {

        /**
         * Length is sent as its decimal string form via String.valueOf, and the format is fixed at
         * "m4a".
         */
        private void addAttachment(Message message, MessageAttachment attachment) {
            AudioAttachment audioAttachment = (AudioAttachment) attachment;
            message.addExtension(new AudioPacketExtensionElement(attachment.getRemotePath(), "m4a",
                                                                 String.valueOf(audioAttachment.getLength())));
        }

        @Override
        public Message apply(CrackMessage domainMessage) {
            return createMessage(domainMessage, message -> Stream.of(domainMessage.getAttachments()).forEach(attachment -> this.addAttachment(message, attachment)));
        }
    }


    private static class VideoMessageMapper extends AbstractMessageMapper {

        /**
         * Carries orientation, thumbnail and length for each video, with length converted to a
         * string and the format fixed at "mp4".
         */
        private void addAttachment(Message message, MessageAttachment attachment) {
            VideoAttachment videoAttachment = (VideoAttachment) attachment;
            message.addExtension(new VideoPacketExtensionElement(attachment.getRemotePath(), "mp4", videoAttachment.getOrientation(),
                                                                 videoAttachment.getThumbnail(), String.valueOf(videoAttachment.getLength())));
        }

        @Override
        public Message apply(CrackMessage domainMessage) {
            return createMessage(domainMessage, message -> Stream.of(domainMessage.getAttachments()).forEach(attachment -> this.addAttachment(message, attachment)));
        }
    }
}
