/*
 * Builds a fixed table from book ids 1 to 6 to one book resource object each. The factory reads
 * this table and relies on its keys running from 1 up to its size.
 */
package com.drabenex.kingdoms.ui.userbooks.books;

import java.util.HashMap;
import java.util.Map;

public class BookIdToTypeMapping {

    private Map<Integer, BookResources> mapping = new HashMap<>();

    public BookIdToTypeMapping() {
        mapping.put(1, new StoryBook());
        mapping.put(2, new RiddleBook());
        mapping.put(3, new SpellBook());
        mapping.put(4, new MysticBook());
        mapping.put(5, new MagicBook());
        mapping.put(6, new GoldenBook());
    }

    public Map<Integer, BookResources> getMapping() {
        return mapping;
    }
}
