/*
 * Card for a locked book, also used for new books. It shows the unlock image and the total time
 * needed to open. A card press reports a closed-book press, and the action button asks for an
 * unlock through the adapter.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.view.View;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.ui.userbooks.books.BookResources;
import com.drabenex.kingdoms.utils.TimeUtils;

public class ClosedBookViewHolder extends BookCardViewHolder {

    private TextView neededTimeText;

    ClosedBookViewHolder(View view) {
        super(view);
        neededTimeText = (TextView) view.findViewById(R.id.needed_time_to_unlock);
    }

    @Override
    void onBookPressed(ChannelBookDto channelBook, BookPressListener listener) {
        listener.onClosedBookPressed(channelBook);
    }

    void requestUnlock(ChannelBookDto channelBook, BookPressListener listener) {
        listener.unlockBook(channelBook);
    }

    @Override
    void bind(BooksAdapter booksAdapter, ChannelBookDto item, BookResources bookResources) {
        super.bind(booksAdapter, item, bookResources);
        bookImage.setImageResource(bookResources.getUnlockResourceId());
        neededTimeText.setText(formatRemainingTime(item));
        // The button goes through the adapter's unlockBook, which calls the listener's
        // onUnlockPressed.
        actionButton.setOnClickListener(view -> requestUnlock(item, booksAdapter));
    }

    /**
     * Formats the book's full opening time, not a remaining time.
     */
    private String formatRemainingTime(ChannelBookDto item) {
        return TimeUtils.fromMilliseconds(item.getBookDto().getTotalMillisecondsToOpen());
    }
}
