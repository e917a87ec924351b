/*
 * Turns an adapter view type into an inflated item view and its matching book card holder. Types 0
 * to 4 follow the adapter's status order (locked, unlocking, ready to open, opened, empty), and 5
 * marks a new book.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.kingdoms.R;

public class BookViewHolderFactory {

    public static BookCardViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = inflateView(R.layout.user_books_locked_item, parent);
                return new ClosedBookViewHolder(view);
            case 1:
                view = inflateView(R.layout.user_books_unlocking_item, parent);
                return new UnlockingBookViewHolder(view);
            case 2:
                view = inflateView(R.layout.user_books_open_item, parent);
                return new ReadyToOpenBookViewHolder(view);
            case 3:
                view = inflateView(R.layout.user_books_open_item, parent);
                return new OpenedBookViewHolder(view);
            case 4:
                view = inflateView(R.layout.user_books_empty_item, parent);
                return new EmptyBookViewHolder(view);
            // A new book gets its own layout but reuses the closed-book holder, so it binds and
            // reacts to presses like a locked book.
            case 5:
                view = inflateView(R.layout.user_books_new_item, parent);
                return new ClosedBookViewHolder(view);
            default:
                return null;
        }
    }

    private static View inflateView(int resource, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        return inflater.inflate(resource, parent, false);
    }
}
