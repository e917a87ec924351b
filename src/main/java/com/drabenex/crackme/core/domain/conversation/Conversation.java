/*
 * Models one chat: server id, single or group type, participants, an unread counter and an
 * optional last message. The participant list is copied at construction and then returned as is.
 * Changes made through getParticipants therefore alter this conversation but not the caller's
 * original list. The unread count and the last message are mutable and updated in place.
 */
package com.drabenex.crackme.core.domain.conversation;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.drabenex.crackme.core.domain.message.CrackMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat between participants. Its id is the server's conversation id.
 */
public class Conversation {

    public static final String SINGLE = "single";
    public static final String GROUP = "group";

    private final String id;
    private final String type;
    private final List<Participant> participants;
    private int unreadMessages;
    /**
     * Starts as empty rather than null; setLastMessage replaces the whole Optional.
     */
    private Optional<CrackMessage> lastMessage = Optional.empty();

    public Conversation(String id, String type, List<Participant> participants, int unreadMessages) {
        this.id = id;
        this.type = type;
        this.participants = new ArrayList<>(participants);
        this.unreadMessages = unreadMessages;
    }

    public String getId() {
        return id;
    }

    public String getRemoteId() {
        // The remote id is the same value as getId.
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isGroup() {
        return GROUP.equals(type);
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }

    public void setUnreadMessages(int unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    public void incrementUnread(int count) {
        // Adds to the current count with no bounds check, so a negative count lowers it.
        unreadMessages += count;
    }

    public void clearUnreadMessages() {
        unreadMessages = 0;
    }

    public Optional<CrackMessage> getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Optional<CrackMessage> lastMessage) {
        this.lastMessage = lastMessage;
    }

    public boolean containsUser(String userId) {
        // Compares with each participant's contact id via equals, so those ids must be non-null; a
        // null userId matches no one.
        return Stream.of(participants).anyMatch(participant -> participant.getContactId().equals(userId));
    }

    /**
     * The first participant that is not the given user; the user itself when talking alone.
     */
    public Participant getInterlocutor(String currentUserId) {
        // Example: participants [me, bob] with me given returns bob; [me] alone returns me; an
        // empty list returns null.
        return Stream.of(participants)
                .filter(participant -> !participant.getContactId().equals(currentUserId))
                .findFirst()
                .orElse(participants.isEmpty() ? null : participants.get(0));
    }

    @Override
    public String toString() {
        return "Conversation{id='" + id + "', unread=" + unreadMessages + "}";
    }
}
