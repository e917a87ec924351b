/*
 * Exposes a book's id and its Android resource ids for the title, the side and icon images, and
 * the image or popup for each unlock stage.
 */
package com.drabenex.kingdoms.ui.userbooks.books;

public interface BookResources {

    int getChannelProgressResId();

    int getId();

    int getLibraryResId();

    int getNameResId();

    int getOpenPopupResourceId();

    int getReadyToOpenResourceId();

    int getUnlockPopupResourceId();

    int getUnlockResourceId();

    int getUnlockingPopupResourceId();

    int getUnlockingResourceId();
}
