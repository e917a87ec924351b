/*
 * Reacts to an unlock request. On success it marks the local book UNLOCKING and forwards the
 * action to the listener. On a denial it shows a popup whose action asks the listener to
 * force-open the book.
 */
package com.drabenex.kingdoms.ui.userbooks;

import com.drabenex.kingdoms.dto.BookActionDto;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.enums.BookStatus;

class BookUnlockHandler implements UserBooksModel.UnlockBookCallback {

    final UserBooksPresenter presenter;
    final ChannelBookDto channelBookDto;

    BookUnlockHandler(UserBooksPresenter usersFragment, ChannelBookDto channelBookDto) {
        this.presenter = usersFragment;
        this.channelBookDto = channelBookDto;
    }

    @Override
    public void onSuccess(BookActionDto action) {
        // Mutates the card's DTO in place before notifying the listener, so anything holding the
        // same object already sees UNLOCKING.
        channelBookDto.getBookDto().changeStatus(BookStatus.UNLOCKING);
        presenter.view.getListener().onBookUnlocked(action);
    }

    @Override
    public void onUnlockDenied() {
        presenter.view.getCallback().showUnlockBookDenialPopup(channelBookDto, () -> presenter.view.getListener().onForceBookOpened());
    }
}
