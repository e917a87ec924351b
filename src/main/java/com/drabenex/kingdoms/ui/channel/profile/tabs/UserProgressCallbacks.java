/*
 * Receives loaded user progress for the user progress tab. It hides the loading state and removes
 * any earlier progress row, then puts one progress row at the top of the list.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.dto.ChannelUserProgressDto;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileUserProgressItem;
import com.drabenex.kingdoms.ui.channel.profile.tabs.adapter.ChannelProfileUserProgressMaxLevelItem;

class UserProgressCallbacks implements ChannelProfileUserProgressTab.UserProgressListener {
    final ChannelProfileUserProgressTab tab;

    UserProgressCallbacks(ChannelProfileUserProgressTab tab) {
        this.tab = tab;
    }

    @Override
    public void showUserProgress(@NonNull ChannelUserProgressDto userProgressDto) {
        tab.hideLoading();
        tab.removeProgressItem();
        // A non-empty next book selects the normal progress row; an empty next book selects the
        // max-level row. A null next book would throw here.
        tab.mItems.add(0, !userProgressDto.getNextBook().isEmpty() ? new ChannelProfileUserProgressItem(userProgressDto)
                                                              : new ChannelProfileUserProgressMaxLevelItem(userProgressDto));
        // Only position 0 is reported, matching the single insertion at the head of the list.
        tab.mAdapter.notifyItemInserted(0);
    }
}
