/*
 * Shows a user's books as a row of cards with a minimum number of slots, filling positions past
 * the end of the list with empty slots. Each position's view type comes from the book's new flag
 * or its status. The holder factory builds the card, and bind hands each holder this adapter as
 * its press listener. Presses come back through the BookPressListener methods and are forwarded
 * unchanged to the single Listener, which must be set before any card is pressed.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.enums.BookStatus;
import com.drabenex.kingdoms.ui.userbooks.books.BookIdToTypeMapping;
import com.drabenex.kingdoms.ui.userbooks.books.BookResources;
import com.drabenex.kingdoms.ui.userbooks.books.BookResourcesFactory;

import java.util.ArrayList;
import java.util.List;

class BooksAdapter extends RecyclerView.Adapter<BookCardViewHolder> implements BookCardViewHolder.BookPressListener {

    /**
     * Keys 0 to 4 are inserted in ascending order, so indexOfValue returns the same number as the
     * key, which is the view type the factory expects.
     */
    private static final SparseArray<BookStatus> bookStatusByType = new SparseArray<>();
    private List<ChannelBookDto> books = new ArrayList<>();
    private final BookResourcesFactory resourcesFactory = new BookResourcesFactory(new BookIdToTypeMapping());
    private Listener listener;

    static {
        bookStatusByType.put(0, BookStatus.LOCKED);
        bookStatusByType.put(1, BookStatus.UNLOCKING);
        bookStatusByType.put(2, BookStatus.READY_TO_OPEN);
        bookStatusByType.put(3, BookStatus.OPENED);
        bookStatusByType.put(4, BookStatus.EMPTY);
    }

    /**
     * Positions at or beyond the list size are padding slots with no book behind them.
     */
    private boolean isEmptySlot(int position) {
        return position >= books.size();
    }

    public ChannelBookDto getItemAt(int position) {
        return books.get(position);
    }

    @Override
    public int getItemCount() {
        // With more than five books, one extra empty slot trails the list; otherwise the row is
        // five long. For example, 3 books give 5 items (positions 3 and 4 empty) and 7 books give
        // 8 (position 7 empty). Exactly five books give five items and no empty slot.
        if (books.size() > 5) {
            return books.size() + 1;
        }
        return 5;
    }

    /**
     * Hace un mapping para determinar el tipo de libro en una posicion particular.
     * Si el indice se pasa de la lista de libros, se entiende que es un libro vacio,
     * entonces se busca en el mapping un "spot" vacio. Si en cambio es un libro nuevo, tiene su propio tipo;
     * si no, se usa el estado del libro para determinar el tipo. El mapping dara en cada caso, el apropiado.
     */
    @Override
    public int getItemViewType(int position) {
        if (isEmptySlot(position)) {
            return bookStatusByType.indexOfValue(BookStatus.EMPTY);
        }

        ChannelBookDto channelBookDto = books.get(position);

        // The new flag wins over status: a new book is type 5 whatever its status.
        if (channelBookDto.isNew()) {
            return 5;
        }

        return bookStatusByType.indexOfValue(channelBookDto.getBookDto().getBookStatus());
    }

    @Override
    public void onBindViewHolder(BookCardViewHolder holder, int position) {
        // Empty slots are left unbound, so their holder shows only its layout.
        if (!isEmptySlot(position)) {
            ChannelBookDto channelBookDto = books.get(position);
            BookResources bookResources = resourcesFactory.getById(channelBookDto.getBookDto().getId());
            holder.bind(this, channelBookDto, bookResources);
        }
    }

    @Override
    public BookCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BookViewHolderFactory.getViewHolder(parent, viewType);
    }

    public void onBookReadyToOpenPressed(ChannelBookDto channelBook) {
        listener.onBookReadyToOpenPressed(channelBook);
    }

    @Override
    public void onClosedBookPressed(ChannelBookDto channelBook) {
        listener.onClosedBookPressed(channelBook);
    }

    public void onHeaderPressed(ChannelBookDto channelBook) {
        listener.onBookHeaderPressed(channelBook);
    }

    @Override
    public void onUnlockingBookPressed(ChannelBookDto channelBook) {
        listener.onUnlockingBookPressed(channelBook);
    }

    @Override
    public void openBook(ChannelBookDto channelBookDto) {
        listener.onOpenPressed(channelBookDto);
    }

    /**
     * Copies the books into the adapter's own list, so later changes to the caller's list do not
     * show until the next call; then redraws every item.
     */
    public void setBookList(List<ChannelBookDto> books) {
        this.books.clear();
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void unlockBook(ChannelBookDto channelBook) {
        listener.onUnlockPressed(channelBook);
    }

    /**
     * Finds the book by equals in the current list and redraws only that card; a book that is not
     * shown is ignored.
     */
    public void updateItemIfExists(ChannelBookDto channelBook) {
        int position = books.indexOf(channelBook);

        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public interface Listener {
        void onBookHeaderPressed(ChannelBookDto item);

        void onBookReadyToOpen(ChannelBookDto channelBookDto);

        void onBookReadyToOpenPressed(ChannelBookDto item);

        void onClosedBookPressed(ChannelBookDto channelBook);

        void onOpenPressed(ChannelBookDto item);

        void onUnlockPressed(ChannelBookDto channelBook);

        void onUnlockingBookPressed(ChannelBookDto channelBook);

    }

}
