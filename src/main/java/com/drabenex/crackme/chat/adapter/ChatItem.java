package com.drabenex.crackme.chat.adapter;

/**
 * One row of the chat list.
 */
public interface ChatItem {

    String getItemId();

    String getType();

    boolean isMediaType();
}
