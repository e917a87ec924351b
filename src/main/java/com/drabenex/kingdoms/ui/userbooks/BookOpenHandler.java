/*
 * Handles a successful open-book response by storing the returned book on the card's
 * ChannelBookDto, reading the achievement coins and showing the opened-book popup. The listener is
 * told about the opened book, credited the coins and the view callback notified only when the
 * popup runs its completion action. Those steps therefore happen after the popup, not when the
 * response arrives.
 */
package com.drabenex.kingdoms.ui.userbooks;

import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.kingdoms.dto.BookActionDto;
import com.drabenex.kingdoms.dto.ChannelBookDto;

class BookOpenHandler implements UserBooksModel.BookActionCallback {

    final UserBooksPresenter presenter;
    final ChannelBookDto channelBookDto;

    BookOpenHandler(UserBooksPresenter presenter, ChannelBookDto channelBookDto) {
        this.presenter = presenter;
        this.channelBookDto = channelBookDto;
    }

    @Override
    public void onSuccess(BookActionDto action) {
        updateBookFromAction(action);
        // If the action has no book, getActionBook throws again here, so coins stay 0 and the
        // popup still shows with increaseCoins(0).
        int coins = 0;
        try {
            coins = action.getActionBook().getAchievementCoins();
        } catch (BookActionDto.EmptyBookActionException ex) {
            // Already recorded in updateBookFromAction; no coins are granted.
        }
        // The lambda needs an effectively final copy of the coin count.
        final int achievementCoins = coins;

        presenter.view.getCallback().showOpenedBookPopup(channelBookDto, () -> {
            presenter.view.getListener().onBookOpened(action);
            presenter.view.getListener().increaseCoins(achievementCoins);
            presenter.view.getCallback().onBookOpened();
        });
    }

    private void updateBookFromAction(BookActionDto action) {
        try {
            channelBookDto.setBookDto(action.getActionBook());
        } catch (BookActionDto.EmptyBookActionException ex) {
            // The book id logged below is the one held before the failed update, because
            // getActionBook threw before setBookDto could run.
            Crashlytics.setLong("user", CredentialsManager_.getInstance_(presenter.view.getParentActivity()).getUserId());
            Crashlytics.setLong("channelId", channelBookDto.getChannelDto().getId().longValue());
            Crashlytics.setInt("bookId", channelBookDto.getBookDto().getId());
            Crashlytics.logException(ex);
        }
    }
}
