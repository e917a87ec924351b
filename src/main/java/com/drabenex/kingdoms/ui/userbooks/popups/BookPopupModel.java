/*
 * Pairs the channel book data with the book's resource object. It checks both arguments for null
 * at construction, so its getters return the values given then.
 */
package com.drabenex.kingdoms.ui.userbooks.popups;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.userbooks.books.BookResources;
import com.drabenex.kingdoms.utils.Preconditions;

public class BookPopupModel implements BookPopupMVP.Model {

    /**
     * Unlike bookResources this field is not final, so a subclass may reassign it after
     * construction.
     */
    protected ChannelBookDto channelBookDto;

    protected final BookResources bookResources;

    public BookPopupModel(@NonNull ChannelBookDto channelBookDto, BookResources bookResources) {
        Preconditions.checkNotNull(channelBookDto);
        Preconditions.checkNotNull(bookResources);

        this.channelBookDto = channelBookDto;
        this.bookResources = bookResources;
    }

    @Override
    @NonNull
    public BookResources getBookResources() {
        return bookResources;
    }

    @Override
    @NonNull
    public ChannelBookDto getChannelBookDto() {
        return channelBookDto;
    }
}
