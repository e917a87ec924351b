package com.drabenex;

/**
 * Layouts of the shared chat list items, as constants of their own.
 */
public final class LayoutResources {

    public static final int list_item_image = R.layout.list_item_image;

    private LayoutResources() {
    }
}
