/*
 * Presenter for the unlock popup. After the base setup it sets the book name and the unlock-state
 * image from the model's book resources. It also sets the time to open, which it reads from the
 * book as milliseconds and turns into text with TimeUtils.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.unlock;

import com.drabenex.kingdoms.ui.userbooks.books.BookResources;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupMVP;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupPresenter;
import com.drabenex.kingdoms.utils.TimeUtils;

public class BookUnlockPopupPresenter extends BookPopupPresenter<BookUnlockPopupMVP.View>
        implements BookUnlockPopupMVP.Presenter {

    public BookUnlockPopupPresenter(BookUnlockPopupMVP.View view, BookPopupMVP.Model model) {
        super(view, model);
    }

    /**
     * Walks from the model to the channel book and then to the book. A null at any of these steps
     * throws a NullPointerException here.
     */
    private String formatUnlockTime() {
        return TimeUtils.fromMilliseconds(model
                .getChannelBookDto()
                .getBookDto()
                .getTotalMillisecondsToOpen());
    }

    @Override
    public void onViewCreated() {
        // The base setup runs first, and the ids and time set below are written afterwards.
        super.onViewCreated();
        BookResources bookResources = model.getBookResources();
        view.setBookNameResourceId(bookResources.getNameResId());
        view.setBookImageResourceId(bookResources.getUnlockPopupResourceId());
        // The text is built from the book's total milliseconds to open, each time the view is
        // created.
        view.setUnlockTime(formatUnlockTime());
    }

}
