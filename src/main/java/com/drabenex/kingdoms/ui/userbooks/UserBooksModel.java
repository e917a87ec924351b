/*
 * Holds the user's book list and starts the server calls that act on it. setBooks replaces the
 * contents of one list owned by the model, and getBooks returns that same list.
 * checkUnlockAvailability scans the list and allows a new unlock only when no book is unlocking or
 * ready to open. unlockBook and openBook each launch a task that reads this model's dataSource,
 * and UnlockBookTask calls saveUnlockNotificationFlag back after a success.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.dto.BookActionDto;
import com.drabenex.kingdoms.dto.BookDto;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.enums.BookStatus;

import java.util.ArrayList;
import java.util.List;

class UserBooksModel implements UserBooksMVP.Model {

    /**
     * Created once and never replaced, so a list obtained from getBooks stays current across
     * setBooks calls.
     */
    private List<ChannelBookDto> books;
    CanalesDataSource dataSource;

    public UserBooksModel(CanalesDataSource dataSource) {
        books = new ArrayList<>();
        this.dataSource = dataSource;
    }

    @Override
    public void setBooks(List<ChannelBookDto> books) {
        // Copies the elements rather than keeping the caller's list; a null argument makes addAll
        // throw after the list has already been cleared.
        this.books.clear();
        this.books.addAll(books);
    }

    @Override
    public List<ChannelBookDto> getBooks() {
        return books;
    }

    @Override
    public boolean checkUnlockAvailability() {
        // An empty list returns true. A single UNLOCKING or READY_TO_OPEN book anywhere in the
        // list returns false.
        for (ChannelBookDto channelBookDto : books) {
            if (channelBookDto.getBookDto().hasStatus(BookStatus.UNLOCKING) || channelBookDto.getBookDto().hasStatus(BookStatus.READY_TO_OPEN)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void unlockBook(long channelId, BookDto book, FragmentActivity context, final UnlockBookCallback callback) {
        new UnlockBookTask(this, channelId, book, callback).execute(context);
    }

    @Override
    public void openBook(long channelId, BookDto book, FragmentActivity context, final BookActionCallback callback) {
        new OpenBookTask(this, channelId, book, callback).execute(context);
    }

    /**
     * Stores a single true value, whose key matches the preferences file name, through the
     * application context; apply writes it asynchronously.
     */
    final void saveUnlockNotificationFlag(FragmentActivity context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("SEND_PENDING_BOOKS_TO_UNLOCK_NOTIFICATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("SEND_PENDING_BOOKS_TO_UNLOCK_NOTIFICATION", Boolean.TRUE);
        editor.apply();
    }

    interface BookActionCallback {
        void onSuccess(BookActionDto action);
    }

    /**
     * Adds a denial case to the plain success callback, so one handler covers both outcomes of
     * UnlockBookTask.
     */
    interface UnlockBookCallback extends BookActionCallback {
        void onUnlockDenied();
    }
}
