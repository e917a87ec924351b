package com.drabenex.crackme.chat.presenter;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.drabenex.crackme.chat.adapter.ChatItem;
import com.drabenex.crackme.chat.adapter.SeparatorItem;
import com.drabenex.crackme.chat.model.MessageViewModel;
import com.drabenex.crackme.chat.view.ChatView;
import com.drabenex.crackme.core.domain.message.CrackMessage;

import java.util.Calendar;
import java.util.List;

import io.reactivex.functions.Predicate;

/**
 * Puts the conversation's messages on the chat list for ChatPresenter: the pages, arriving and
 * removed messages, a day separator before each day's first message and, when the screen was
 * opened to show new messages (force_unread_separator), a separator before the first unread one.
 */
public class MessagesPresenter {

    private final ChatView view;
    private final boolean forceUnreadSeparator;
    private Optional<ChatItem> unreadSeparator = Optional.empty();

    public MessagesPresenter(ChatView view, boolean forceUnreadSeparator) {
        this.view = view;
        this.forceUnreadSeparator = forceUnreadSeparator;
    }

    /**
     * Arriving messages already listed (from a page loaded meanwhile) are not added again.
     */
    public Predicate<CrackMessage> notYetListed() {
        return message -> !view.findChatItemById(message.getId()).isPresent();
    }

    /**
     * The first (newest) page: listed, then shown from the unread separator or from the bottom.
     */
    public void showFirstPage(List<MessageViewModel> messages) {
        Stream.of(messages).forEach(this::addWithDay);
        if (forceUnreadSeparator && !unreadSeparator.isPresent()) {
            Stream.of(messages).filter(message -> !message.isMine() && !message.isLocalRead()).findFirst()
                    .ifPresent(firstUnread -> {
                        ChatItem separator = new SeparatorItem(SeparatorItem.UNREAD, firstUnread.getCreatedAt());
                        unreadSeparator = Optional.of(separator);
                        view.addChatItem(separator);
                    });
        }
        if (unreadSeparator.isPresent()) {
            view.scrollTo(unreadSeparator.get());
        } else {
            view.scrollToBottom();
        }
    }

    /**
     * An older page, listed above what is shown.
     */
    public void showOlderPage(List<MessageViewModel> messages) {
        Stream.of(messages).forEach(this::addWithDay);
    }

    /**
     * A message sent or received while the chat is open. The list follows it when it is the user's
     * own or when the bottom was in view; a received one also tells when the other was last active.
     */
    public void showNewMessage(MessageViewModel message) {
        boolean atBottom = view.isLastItemVisible();
        addWithDay(message);
        if (message.isMine() || atBottom || view.isMessageNewerThanLastMessage(message)) {
            view.smoothScrollToBottom();
        }
        if (!message.isMine()) {
            view.updateLastActivity(message.getCreatedAt());
        }
    }

    /**
     * A removed message leaves the list, with its day's separator when it was the day's last.
     */
    public void removeMessage(String messageId) {
        view.findChatItemById(messageId).ifPresent(item -> {
            view.removeChatItem(item);
            if (!view.hasMessagesOnDate(item.getCreatedAt())) {
                view.removeChatItemById(new SeparatorItem(SeparatorItem.DAY, startOfDay(item.getCreatedAt())).getItemId());
            }
        });
    }

    /**
     * Once the user writes, the unread separator has been seen.
     */
    public void onMessageSent() {
        unreadSeparator.ifPresent(view::removeChatItem);
        unreadSeparator = Optional.empty();
        view.hideHeaderTooltip();
    }

    private void addWithDay(MessageViewModel message) {
        if (!view.hasMessagesOnDate(message.getCreatedAt())) {
            view.addChatItem(new SeparatorItem(SeparatorItem.DAY, startOfDay(message.getCreatedAt())));
        }
        view.addChatItem(message);
    }

    private static long startOfDay(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
