/*
 * Fills the inherited book fields with the resources for book 5: its title string, its side and
 * icon drawables, and the drawables and popups for each unlock stage.
 */
package com.drabenex.kingdoms.ui.userbooks.books;

import com.drabenex.kingdoms.R;

public class MagicBook extends UserProgressBook {

    public MagicBook() {
        // Must equal this book's key in the mapping. The state 02 to 05 drawables go to unlock,
        // unlocking, ready-to-open and open in turn.
        id = 5;
        nameResId = R.string.user_progress_book_title_05;
        libraryResId = R.drawable.book_05_side;
        channelProgressResId = R.drawable.book_05_icon;

        unlockResourceId = R.drawable.book_05_state_02;
        unlockPopupResourceId = R.drawable.book_05_state_02_popup;
        unlockingResourceId = R.drawable.book_05_state_03;
        unlockingPopupResourceId = R.drawable.book_05_state_03_popup;
        readyToOpenResourceId = R.drawable.book_05_state_04;
        openPopupResourceId = R.drawable.book_05_state_05_popup;
    }
}
