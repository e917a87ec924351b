/*
 * Handles the book row's presses and timer events. It asks the model whether an unlock is
 * available, has the model unlock or open books with handlers bound to this presenter, opens
 * popups through the view's fragment callbacks, and forwards results to the view's widget
 * listener. Most actions also send an analytics event keyed by the book id. The view must already
 * have its callback, listener and activity set, since each path reads them on demand.
 */
package com.drabenex.kingdoms.ui.userbooks;

import com.drabenex.kingdoms.dto.BookDto;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.enums.BookStatus;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.BookAttributes;
import com.drabenex.kingdoms.ui.dashboard.UserProgressFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.List;

public class UserBooksPresenter<T extends UserBooksMVP.View> implements UserBooksMVP.Presenter, BooksAdapter.Listener {

    private final UserBooksMVP.Model model;
    final T view;

    protected UserBooksPresenter(T userBooksView, UserBooksMVP.Model model) {
        this.view = userBooksView;
        this.model = model;
    }

    @Override
    public void onBookHeaderPressed(ChannelBookDto channelBook) {
        UserBooksMVP.Widget.Listener widgetListener = view.getListener();
        widgetListener.onChannelHeaderPressed(channelBook.getChannelDto());
    }

    @Override
    public void onBookReadyToOpen(ChannelBookDto channelBook) {
        BookDto bookDto = channelBook.getBookDto();
        // The status changes before the view is told, so the redrawn card gets the ready-to-open
        // view type and holder.
        bookDto.changeStatus(BookStatus.READY_TO_OPEN);
        view.channelBookWasUpdated(channelBook);
        UserBooksMVP.Widget.Listener widgetListener = view.getListener();
        widgetListener.onBookReadyToOpen(channelBook);
    }

    @Override
    public void onBookReadyToOpenPressed(ChannelBookDto channelBook) {
        // Only records the event; opening happens through onOpenPressed.
        trackEvent(KingdomsUserInfoKeys.PROGRESS_OPEN_NOW, channelBook);
    }

    @Override
    public void onClosedBookPressed(ChannelBookDto channelBook) {
        boolean canUnlock = model.checkUnlockAvailability();
        UserProgressFragment.Callbacks callback = view.getCallback();
        callback.showUnlockBookPopup(canUnlock, channelBook);
    }

    @Override
    public void onOpenPressed(ChannelBookDto channelBook) {
        openChannelBook(channelBook);
        trackEvent(KingdomsUserInfoKeys.PROGRESS_OPEN_NOW, channelBook);
    }

    @Override
    public void onUnlockPressed(ChannelBookDto channelBook) {
        // Availability decides the path: either unlock and record an unlock event, or show the
        // denial popup, whose action forces the book open through the widget listener.
        if (model.checkUnlockAvailability()) {
            unlockChannelBook(channelBook);

            trackEvent(KingdomsUserInfoKeys.PROGRESS_UNLOCK_BOOK, channelBook);
        } else {
            UserProgressFragment.Callbacks callbacks = view.getCallback();
            callbacks.showUnlockBookDenialPopup(channelBook, () -> view.getListener().onForceBookOpened());
            trackEvent(KingdomsUserInfoKeys.NAVIGATION_UNLOCK_BOOK, channelBook);
        }
    }

    @Override
    public void onUnlockingBookPressed(ChannelBookDto channelBook) {
        UserProgressFragment.Callbacks callbacks = view.getCallback();
        // The popup's action reads the widget listener when it fires, not when the popup is shown.
        callbacks.showUnlockingBookPopup(channelBook, () -> view.getListener().onForceBookOpened());
        trackEvent(KingdomsUserInfoKeys.NAVIGATION_OPEN_NOW, channelBook);
    }

    @Override
    public void setBooks(List<ChannelBookDto> channelBooks) {
        model.setBooks(channelBooks);
        // The view gets whatever the model returns after storing, not the argument itself.
        view.setBooksInAdapter(model.getBooks());
    }

    @Override
    public void viewAllProgressChannels() {
        view.getCallback().viewAllProgressChannels();
    }

    private void unlockChannelBook(ChannelBookDto channelBookDto) {
        model.unlockBook(
            channelBookDto.getChannelDto().getId(),
            channelBookDto.getBookDto(),
            view.getParentActivity(), new BookUnlockHandler(this, channelBookDto));
    }

    private void openChannelBook(ChannelBookDto channelBook) {

        model.openBook(channelBook.getChannelDto().getId(),
            channelBook.getBookDto(),
            view.getParentActivity(),
            new BookOpenHandler(this, channelBook));

    }

    /**
     * Each event carries only the book id as attributes, with the parent activity as context.
     */
    private void trackEvent(UserInfoKey eventName, ChannelBookDto channelBook) {
        UserInfoAnalytics.trackCustomEvent(view.getParentActivity(), eventName,
            new BookAttributes(channelBook.getBookDto().getId()).getAttributes());
    }

}
