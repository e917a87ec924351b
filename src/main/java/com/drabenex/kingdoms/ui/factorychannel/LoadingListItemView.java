package com.drabenex.kingdoms.ui.factorychannel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Row view of a LoadingListItem: a progress indicator while the next page loads.
 */
public class LoadingListItemView extends FrameLayout {

    public LoadingListItemView(Context context) {
        super(context);
    }

    public LoadingListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
