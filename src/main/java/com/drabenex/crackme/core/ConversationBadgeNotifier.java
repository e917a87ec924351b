/*
 * Fans out conversation events to listeners registered under string keys. Badge events give
 * per-contact unread counts, and total-update events give an overall unread count. Listeners live
 * in concurrent maps, so they can be added or removed from any thread while notifications run.
 * Registering with a key already in use replaces the earlier listener. Nothing is delivered until
 * start subscribes both filtered streams, and each further call to start adds another pair of
 * subscriptions.
 */
package com.drabenex.crackme.core;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.utils.Startable;

import com.annimon.stream.Stream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConversationBadgeNotifier implements Startable{
    private Map<String, BadgeNotifierListener> badgeListeners = new ConcurrentHashMap<>();
    private Map<String, TotalUnreadConversationListener> totalUnreadListeners = new ConcurrentHashMap<>();
    private final Observable<ConversationEvent> conversationEvents;

    public ConversationBadgeNotifier(Observable<ConversationEvent> conversationEvents) {
        this.conversationEvents = conversationEvents;
    }

    private Observable<ConversationEvent> totalUnreadUpdates() {
        return conversationEvents.filter(ConversationEvent::isFromTotalUnreadConversationUpdate);
    }

    private void notifyTotalUnread(ConversationEvent conversationEvent) {
        // The total is read from the event's TOTAL_BADGE_UPDATE_COUNTER extra. A value of "3"
        // reaches every listener as 3, while a non-numeric value makes Integer.valueOf throw.
        Stream.of(totalUnreadListeners.values()).forEach(listener -> listener.onConversationsUnread(Integer.valueOf(conversationEvent.getExtra("TOTAL_BADGE_UPDATE_COUNTER"))));
    }

    public void listenConversationBadgeUpdates(String listenerKey, BadgeNotifierListener listener) {
        badgeListeners.put(listenerKey, listener);
    }

    public void listenTotalConversationUpdates(String listenerKey, TotalUnreadConversationListener listener) {
        totalUnreadListeners.put(listenerKey, listener);
    }

    public void removeConversationBadgeUpdateListener(final String listenerKey) {
        badgeListeners.remove(listenerKey);
    }

    public void removeTotalConversationUpdates(String listenerKey) {
        totalUnreadListeners.remove(listenerKey);
    }

    @Override
    public void start() {
        // subscribeOn moves the upstream work to the io scheduler, and observeOn delivers to
        // listeners on the Android main thread, so callbacks may touch UI.
        badgeUpdateEvents().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::notifyBadgeUpdate);
        totalUnreadUpdates().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::notifyTotalUnread);
    }

    private void notifyBadgeUpdate(ConversationEvent conversationEvent) {
        // Events without a conversation are dropped. The contact id is the interlocutor relative
        // to Configuration.getCurrentUser(), so listeners get the other party's id along with that
        // conversation's unread count.
        conversationEvent.getConversation().ifPresent((conversation) -> Stream.of(badgeListeners.values()).forEach(l -> l.onBadgeUpdateReceived(conversation.getInterlocutor(Configuration.getCurrentUser()).getContactId(), conversation.getUnreadMessages())));
    }

    private Observable<ConversationEvent> badgeUpdateEvents() {
        return conversationEvents.filter(this::isBadgeEvent);
    }

    private boolean isBadgeEvent(ConversationEvent conversationEvent) {
        // Any of the three event kinds counts as a badge change: a new message, a new badge, or a
        // conversation being read.
        return conversationEvent.isFromNewMessage() || conversationEvent.isFromNewBadge() || conversationEvent.isFromConversationRead();
    }

    public interface TotalUnreadConversationListener {
        void onConversationsUnread(int total);
    }

    public interface BadgeNotifierListener {
        void onBadgeUpdateReceived(String contactId, int unreadCount);
    }

}
