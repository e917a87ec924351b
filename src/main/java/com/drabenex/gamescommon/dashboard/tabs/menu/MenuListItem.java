/*
 * Immutable data for one menu row: label, icon resource, badge count, id, type, new flag and an
 * optional notification key. Instances can come only from ItemBuilder, since the constructor is
 * private; the fragment's adapter reads the id and MenuListItemView reads the rest.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

public class MenuListItem {

    private final String text;
    private final int imageResource;
    /**
     * Badge number; the row view hides the badge when it is zero or less.
     */
    private final int itemCount;
    private final int id;
    private final ItemType type;
    private final boolean newItem;
    /**
     * Null or empty means the row view registers no badge observer.
     */
    private final String notificationKey;

    public int getId() {
        return id;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getNotificationKey() {
        return notificationKey;
    }

    public String getText() {
        return text;
    }

    public ItemType getType() {
        return type;
    }

    public boolean isNew() {
        return newItem;
    }

    private MenuListItem(final int id, final String text,
                         final int imageResource, final int itemCount, final ItemType type,
                         final boolean newItem, final String notificationKey) {
        this.id = id;
        this.text = text;
        this.imageResource = imageResource;
        this.itemCount = itemCount;
        this.type = type;
        this.newItem = newItem;
        this.notificationKey = notificationKey;
    }

    /**
     * The type selects the built-in click action in onDefaultMenuItemClick; only FACEBOOK, TWITTER
     * and PRO have one there.
     */
    public enum ItemType {
        NORMAL,
        FACEBOOK,
        TWITTER,
        PROFILE,
        PRO
    }

    /**
     * Fields that are never set keep the Java defaults: 0 for id, image and count, false for
     * newItem, and null for text and notification key, while type starts as NORMAL. build can be
     * called more than once, and each call makes a new item from the current values.
     */
    public static class ItemBuilder {
        private String text;
        private int imageResource;
        private int itemCount;
        private int id;
        private ItemType type;
        private boolean newItem;
        private String notificationKey;

        public ItemBuilder() {
            type = ItemType.NORMAL;
        }

        public MenuListItem build() {
            return new MenuListItem(id, text, imageResource, itemCount, type,
                    newItem, notificationKey);
        }

        public ItemBuilder id(final int id) {
            this.id = id;
            return this;
        }

        public ItemBuilder imageResource(int imageResource) {
            this.imageResource = imageResource;
            return this;
        }

        public ItemBuilder itemCount(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public ItemBuilder newItem(boolean newItem) {
            this.newItem = newItem;
            return this;
        }

        public ItemBuilder notificationKey(String id) {
            this.notificationKey = id;
            return this;
        }

        public ItemBuilder text(String text) {
            this.text = text;
            return this;
        }

        public ItemBuilder type(ItemType type) {
            this.type = type;
            return this;
        }

    }

}
