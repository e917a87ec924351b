/*
 * Attributes for unlocking a book: the crystals it requires, sent as crystals, and its id.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class MonetizationUnlockBookAttributes extends BaseAttributes {

    public MonetizationUnlockBookAttributes(int requiredCrystals, int bookId) {
        attributes.add("crystals", requiredCrystals);
        attributes.add("book_id", bookId);
    }
}
