/*
 * Fills a progress bar, a remaining-questions text and a books-won count from a
 * ChannelUserProgressDto. Unlock taps go to a ChannelRankingItemView.Listener, the same interface
 * that ranking rows use. completeBooks is split out so a subclass can show only the count. The
 * fields are set by a subclass that binds a layout, and they are null before that.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelUserProgressDto;
import com.drabenex.kingdoms.dto.NextBookDto;

/**
 * The user's progress in a channel: the correct answers toward the next book, the books won, and
 * a button that goes to unlock them.
 */
public class ChannelProfileUserProgressItemView extends LinearLayout {

    protected ProgressBar progressBar;
    protected TextView progressText;
    protected TextView booksText;
    protected Button unlockButton;

    /**
     * Of the three callbacks in this shared type, only onGoToUnlockBook is used here.
     */
    protected ChannelRankingItemView.Listener listener;

    public ChannelProfileUserProgressItemView(Context context) {
        super(context);
    }

    public ChannelProfileUserProgressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelProfileUserProgressItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(ChannelRankingItemView.Listener listener) {
        this.listener = listener;
    }

    public void completeFields(ChannelUserProgressDto userProgress) {
        // Needs getNextBook() to return a book, because it is dereferenced straight away.
        NextBookDto nextBook = userProgress.getNextBook();
        // The maximum is answered plus remaining, so the progress equals the answered count. For
        // example, 3 answered and 7 remaining gives a bar at 3 of 10, with 7 shown in the text.
        progressBar.setMax(nextBook.getAnsweredQuestions() + nextBook.getRemainingQuestions());
        progressBar.setProgress(nextBook.getAnsweredQuestions());
        progressText.setText(getContext().getString(R.string.profile_tab_next_book_questions, nextBook.getRemainingQuestions()));
        completeBooks(userProgress);
    }

    protected void completeBooks(ChannelUserProgressDto userProgress) {
        // The count shown is the size of the unlocked books list.
        booksText.setText(getContext().getString(R.string.profile_tab_books_won, userProgress.getUnlockedBooks().size()));
    }

    void onUnlockButtonClick() {
        // While no listener is set, a tap is ignored.
        if (listener != null) {
            listener.onGoToUnlockBook();
        }
    }
}
