package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;

import com.drabenex.kingdoms.dto.ChannelUserProgressDto;

/**
 * The user's progress once the channel has no next book: the max level and the books won.
 */
public class ChannelProfileUserProgressItemMaxLevelView extends ChannelProfileUserProgressItemView {

    public ChannelProfileUserProgressItemMaxLevelView(Context context) {
        super(context);
    }

    public ChannelProfileUserProgressItemMaxLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelProfileUserProgressItemMaxLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void completeFields(ChannelUserProgressDto userProgress) {
        completeBooks(userProgress);
    }
}
