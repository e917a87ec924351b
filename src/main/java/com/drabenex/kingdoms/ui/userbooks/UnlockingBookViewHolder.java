/*
 * Card for a book whose unlock timer is running. bind shows the unlocking image, the remaining
 * time and the crystal price, and marks the book READY_TO_OPEN if its time has already run out.
 * Because hasCountdownTime returns true, updateRemainingTime can be called repeatedly to refresh
 * the time text, and it reports the book ready to the listener once the time is gone. While
 * unlocking, both the book image and the force-unlock button call onUnlockingBookPressed.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.BookDto;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.enums.BookStatus;
import com.drabenex.kingdoms.ui.userbooks.books.BookResources;
import com.drabenex.kingdoms.utils.TimeUtils;

class UnlockingBookViewHolder extends BookCardViewHolder implements UpdatableTime {

    private TextView timeToOpenText;
    private TextView actionButtonText;
    private LinearLayout forceUnlockButton;

    UnlockingBookViewHolder(View itemView) {
        super(itemView);
        timeToOpenText = (TextView) itemView.findViewById(R.id.time_to_open);
        actionButtonText = (TextView) itemView.findViewById(R.id.action_button_text);
        forceUnlockButton = (LinearLayout) itemView.findViewById(R.id.force_unlock_button);
    }

    @Override
    void bind(BooksAdapter adapter, ChannelBookDto channelBookDto, BookResources bookResources) {
        super.bind(adapter, channelBookDto, bookResources);
        BookDto bookDto = channelBookDto.getBookDto();
        // Runs before the status check below, so a book whose time has reached zero becomes
        // READY_TO_OPEN and its force-unlock button gets no listener.
        updateBookStatus(channelBookDto, bookDto);
        bookImage.setImageResource(bookResources.getUnlockingResourceId());
        timeToOpenText.setText(TimeUtils.fromMilliseconds(bookDto.getMillisecondsToOpen()));
        // Shows, as plain digits, the crystal count needed to skip the wait.
        actionButtonText.setText(String.valueOf(bookDto.getNeededCrystalsToUnlock()));
        if (bookDto.getBookStatus().equals(BookStatus.UNLOCKING)) {
            forceUnlockButton.setOnClickListener(view -> adapter.onUnlockingBookPressed(channelBookDto));
        } else {
            // Clearing matters because a recycled holder would otherwise keep the previous book's
            // listener.
            forceUnlockButton.setOnClickListener(null);
        }
    }

    @Override
    public boolean hasCountdownTime() {
        return true;
    }

    @Override
    public void updateRemainingTime(ChannelBookDto channelBookDto, BooksAdapter.Listener listener) {
        long millisecondsToOpen = channelBookDto.getBookDto().getMillisecondsToOpen();

        // For example, 1 ms left still refreshes the text, while 0 or a negative value skips the
        // text and reports the book ready.
        if (isReadyToOpen(millisecondsToOpen)) {
            listener.onBookReadyToOpen(channelBookDto);
        } else {
            showRemainingTime(millisecondsToOpen);
        }
    }

    private void showRemainingTime(long millisecondsToOpen) {
        timeToOpenText.setText(TimeUtils.fromMilliseconds(millisecondsToOpen));
    }

    @Override
    void onBookPressed(ChannelBookDto book, BookPressListener bookPressListener) {
        bookPressListener.onUnlockingBookPressed(book);
    }

    /**
     * Writes the new status through channelBookDto.getBookDto(), the same getter bind used to
     * obtain bookDto.
     */
    private void updateBookStatus(ChannelBookDto channelBookDto, BookDto bookDto) {
        if (isReadyToOpen(bookDto.getMillisecondsToOpen())) {
            channelBookDto.getBookDto().changeStatus(BookStatus.READY_TO_OPEN);
        }
    }

    private boolean isReadyToOpen(long millisecondsToOpen) {
        // Below 1 means zero or negative, so an overdue timer also counts as ready.
        return millisecondsToOpen < 1;
    }
}
