/*
 * Holds a user's progress in a channel as two JSON lists: target books and unlocked books.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class ChannelUserProgressDto implements Serializable {

    @SerializedName("target_books")
    protected List<NextBookDto> nextBooks;

    @SerializedName("user_books")
    protected List<BookDto> unlockedBooks;

    /**
     * Returns the first target book. If the list is null or empty, it returns a new EmptyBook
     * whose isEmpty is true, so callers get no null but a new placeholder object on each call.
     */
    public NextBookDto getNextBook() {
        return !CollectionUtils.isEmpty(nextBooks) ? (nextBooks.get(0)) : (new EmptyBook());
    }

    public List<BookDto> getUnlockedBooks() {
        unlockedBooksLazyInitialization();
        return unlockedBooks;
    }

    /**
     * Ensures getUnlockedBooks never returns null; callers receive the live list.
     */
    private void unlockedBooksLazyInitialization() {
        if (unlockedBooks == null) {
            unlockedBooks = new ArrayList<BookDto>();
        }
    }

    private class EmptyBook extends NextBookDto {

        @Override
        public boolean isEmpty() {
            return true;
        }

    }

}
