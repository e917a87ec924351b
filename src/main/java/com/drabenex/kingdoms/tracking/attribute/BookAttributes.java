/*
 * Event attributes naming one book by its id, under book_id.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class BookAttributes extends BaseAttributes {

    public BookAttributes(int bookId) {
        attributes.add("book_id", bookId);
    }
}
