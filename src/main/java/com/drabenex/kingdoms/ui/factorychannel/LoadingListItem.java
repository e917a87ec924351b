package com.drabenex.kingdoms.ui.factorychannel;

/**
 * The row at the end of a question list while more pages exist.
 */
public class LoadingListItem extends BaseQuestionListItem {

    public LoadingListItem() {
        super(ItemType.LOADING);
    }
}
