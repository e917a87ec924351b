package com.drabenex.crackme.chat.adapter;

/**
 * A row between messages: the start of a day (DAY, at the day's first millisecond) or the first
 * unread message (UNREAD, just before it).
 */
public class SeparatorItem implements ChatItem {

    public static final String DAY = "day";
    public static final String UNREAD = "unread";

    private final String type;
    private final long createdAt;

    public SeparatorItem(String type, long createdAt) {
        this.type = type;
        this.createdAt = createdAt;
    }

    @Override
    public String getItemId() {
        return type + ":" + createdAt;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public boolean isMediaType() {
        return false;
    }

    @Override
    public boolean isMessage() {
        return false;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void selected() {
    }

    @Override
    public void unselected() {
    }
}
