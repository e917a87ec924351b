/*
 * Card for a book that can be opened now: bind adds the ready-to-open image and an action button
 * that opens the book through the adapter.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.view.View;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.userbooks.books.BookResources;

class ReadyToOpenBookViewHolder extends BookCardViewHolder {

    ReadyToOpenBookViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(BooksAdapter adapter, ChannelBookDto channelBookDto, BookResources bookResources) {
        super.bind(adapter, channelBookDto, bookResources);
        bookImage.setImageResource(bookResources.getReadyToOpenResourceId());
        // A new listener per bind keeps the button tied to this bind's book when the holder is
        // recycled.
        actionButton.setOnClickListener(new ReadyBookClickListener(this, channelBookDto, adapter));
    }

    /**
     * Presses on the book image do nothing on this card; only the action button opens the book.
     */
    @Override
    void onBookPressed(ChannelBookDto book, BookPressListener bookPressListener) {
    }

    void onActionButtonPressed(ChannelBookDto book, BookPressListener bookPressListener) {
        bookPressListener.openBook(book);
    }
}
