/*
 * Presenter for the opened-book popup. After the base setup it fills in the book name and the
 * opened-state image from the model's book resources. It reports the reward as the book's points
 * together with its achievement coins.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.opened;

import com.drabenex.kingdoms.dto.BookDto;
import com.drabenex.kingdoms.ui.userbooks.books.BookResources;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupMVP;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupPresenter;

public class BookOpenedPopupPresenter extends BookPopupPresenter<BookOpenedPopupMVP.View>
        implements BookOpenedPopupMVP.Presenter {

    public BookOpenedPopupPresenter(BookOpenedPopupMVP.View view, BookPopupMVP.Model model) {
        super(view, model);
    }

    @Override
    protected void showBookReward(BookDto book) {
        // Achievement coins are what the view receives as the coin value. The opened fragment then
        // hides its plus sign next to that value.
        view.setBookReward(book.getPointsReward(), book.getAchievementCoins());
    }

    @Override
    public void onViewCreated() {
        // The base setup runs first, and the name and image ids set below are then written on top
        // of it.
        super.onViewCreated();
        BookResources bookResources = model.getBookResources();
        view.setBookNameResourceId(bookResources.getNameResId());
        view.setBookImageResourceId(bookResources.getOpenPopupResourceId());
    }


}
