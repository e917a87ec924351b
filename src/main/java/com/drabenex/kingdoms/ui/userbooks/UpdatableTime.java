/*
 * Lets the view's per-second timer refresh a card's countdown, passing in the book and the
 * presenter as listener.
 */
package com.drabenex.kingdoms.ui.userbooks;

import com.drabenex.kingdoms.dto.ChannelBookDto;

public interface UpdatableTime {
    void updateRemainingTime(ChannelBookDto channelBook, BooksAdapter.Listener listener);
}
