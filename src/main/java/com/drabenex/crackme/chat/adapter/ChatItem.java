package com.drabenex.crackme.chat.adapter;

/**
 * One row of the chat list: a message, or a separator (a day, the first unread message).
 */
public interface ChatItem {

    String getItemId();

    String getType();

    boolean isMediaType();

    /**
     * False for separators, which can't be selected.
     */
    boolean isMessage();

    /**
     * Where the row sorts in the list (milliseconds).
     */
    long getCreatedAt();

    boolean isSelected();

    void selected();

    void unselected();
}
