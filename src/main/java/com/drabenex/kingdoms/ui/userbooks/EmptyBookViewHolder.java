/*
 * Placeholder card for slots past the end of the book list; the adapter never binds these slots,
 * and binding or pressing the card does nothing.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.view.View;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.userbooks.books.BookResources;

public class EmptyBookViewHolder extends BookCardViewHolder {

    EmptyBookViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(BooksAdapter booksAdapter, ChannelBookDto item, BookResources bookResources) {

    }

    @Override
    void onBookPressed(ChannelBookDto channelBook, BookPressListener listener) {

    }
}
