package com.drabenex.kingdoms.ui.userbooks;

import android.view.View;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.userbooks.books.BookResources;

/**
 * Shares the open layout with ready-to-open books. Card presses and the action button are ignored.
 */
public class OpenedBookViewHolder extends BookCardViewHolder {

    OpenedBookViewHolder(View view) {
        super(view);
    }

    @Override
    void onBookPressed(ChannelBookDto channelBook, BookPressListener listener) {
        //do nothing
    }

    void onActionButtonPressed(ChannelBookDto channelBook, BookPressListener listener) {
        //do nothing
    }

    @Override
    void bind(BooksAdapter booksAdapter, ChannelBookDto item, BookResources bookResources) {
        super.bind(booksAdapter, item, bookResources);
        // Shows the ready-to-open image, and the button click goes to OpenedBookClickListener.
        bookImage.setImageResource(bookResources.getReadyToOpenResourceId());
        actionButton.setOnClickListener(new OpenedBookClickListener(this, item, booksAdapter));
    }
}
