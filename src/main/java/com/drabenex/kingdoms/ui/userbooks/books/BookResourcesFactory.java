/*
 * Resolves a book id to its resource object from the shared mapping. It first pulls ids that are
 * zero or too high onto the highest key, then checks that the key exists.
 */
package com.drabenex.kingdoms.ui.userbooks.books;

import com.drabenex.kingdoms.utils.Preconditions;

public class BookResourcesFactory {

    private BookIdToTypeMapping idToTypeMapping;

    public BookResourcesFactory(BookIdToTypeMapping idToTypeMapping) {
        this.idToTypeMapping = idToTypeMapping;
    }

    // Ids above the known range, or zero, fall back to the last book.
    private int clampId(int id) {
        int size = idToTypeMapping.getMapping().size();
        if (id > size || id == 0) {
            id = size;
        }
        return id;
    }

    public BookResources getById(int id) {
        // With six books, id 9 or 0 becomes 6. Negative ids are not clamped, so id -1 reaches the
        // containsKey check unchanged and fails it.
        id = clampId(id);
        Preconditions.checkArgument(idToTypeMapping.getMapping().containsKey(id));
        try {
            return idToTypeMapping.getMapping().get(id);
        } catch (Exception e) {
            throw new RuntimeException("Something went wrong instantiating the bookImage");
        }
    }
}
