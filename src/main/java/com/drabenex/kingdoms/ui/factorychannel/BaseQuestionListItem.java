/*
 * Row model for the question list, tagged as a question or a loading row; fromOrdinal maps an
 * ordinal back to its constant and returns null past the end.
 */
package com.drabenex.kingdoms.ui.factorychannel;

public class BaseQuestionListItem {

    public enum ItemType {
        QUESTION,
        LOADING;

        public static ItemType fromOrdinal(int ordinal){
            final ItemType[] types = values();
            if(ordinal < types.length) {
                return types[ordinal];
            }
            return null;
        }
    }

    private ItemType itemType;



    public BaseQuestionListItem(ItemType itemType) {
        this.itemType = itemType;
    }

    public ItemType getItemType() {
        return itemType;
    }
}
