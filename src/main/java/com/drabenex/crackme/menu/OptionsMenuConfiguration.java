/*
 * The class holds a fixed list of chat menu items built through the nested Builder, and applies
 * them to an Android Menu. addToMenuForChat adds only the items flagged for chat. updateMenu lets
 * every item refresh itself from the conversation info. find maps a clicked menu id back to its
 * item.
 */
package com.drabenex.crackme.menu;

import android.view.Menu;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.drabenex.crackme.chat.menu.ChatOptionsMenuItem;
import com.drabenex.crackme.core.domain.menu.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host app's options-menu items, in the order they were added.
 */
public class OptionsMenuConfiguration {

    private final List<ChatOptionsMenuItem> items;

    private OptionsMenuConfiguration(List<ChatOptionsMenuItem> items) {
        // The builder's list is copied before it is wrapped, so addItem calls made later on the
        // same builder do not change a configuration that is already built.
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    public List<ChatOptionsMenuItem> getItems() {
        return items;
    }

    public void addToMenuForChat(Menu menu) {
        // Positions count only the items actually added. With A shown, B hidden and C shown, A
        // gets 0 and C gets 1.
        int position = 0;
        for (ChatOptionsMenuItem item : items) {
            if (item.showInChat()) {
                item.addToMenu(menu, position++);
            }
        }
    }

    public void updateMenu(Menu menu, ConversationInfo conversationInfo) {
        Stream.of(items).forEach(item -> item.updateMenu(menu, conversationInfo));
    }

    /**
     * Returns the first item whose id matches, or an empty Optional when none does. If two items
     * share an id, the one added earlier wins.
     */
    public Optional<ChatOptionsMenuItem> find(int itemId) {
        return Stream.of(items).filter(item -> item.getId() == itemId).findFirst();
    }

    public static class Builder {

        private final List<ChatOptionsMenuItem> items = new ArrayList<>();

        public Builder addItem(ChatOptionsMenuItem item) {
            items.add(item);
            return this;
        }

        public OptionsMenuConfiguration build() {
            return new OptionsMenuConfiguration(items);
        }
    }
}
