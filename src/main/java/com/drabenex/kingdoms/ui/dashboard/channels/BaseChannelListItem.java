/*
 * A list row that records which of four row types it is. ItemType.fromOrdinal maps a stored
 * ordinal back to its type.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

public class BaseChannelListItem {

    private ItemType itemType;

    public BaseChannelListItem(ItemType itemType) {
        this.itemType = itemType;
    }

    public ItemType getItemType() {
        return this.itemType;
    }

    public enum ItemType {
        SECTION, CHANNEL_FULL, CHANNEL_HALF, FOLLOWED_CHANNELS_BUTTON;

        /**
         * Returns null for an ordinal at or past the number of types, for example 4. A negative
         * ordinal throws ArrayIndexOutOfBoundsException.
         */
        public static ItemType fromOrdinal(int ordinal) {
            ItemType[] itemTypes = ItemType.values();
            if (ordinal < itemTypes.length) {
                return itemTypes[ordinal];
            }

            return null;
        }
    }
}
