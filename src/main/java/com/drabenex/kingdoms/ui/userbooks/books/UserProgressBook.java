/*
 * Holds a book's id and resource ids in protected fields that each subclass constructor assigns,
 * and returns them unchanged through the interface getters. Any field a subclass leaves unassigned
 * reads as zero, which the getters would hand on as a resource id.
 */
package com.drabenex.kingdoms.ui.userbooks.books;

public abstract class UserProgressBook implements BookResources {

    /**
     * The shown subclasses set this to the same number the mapping uses as their key.
     */
    protected int id;

    protected int nameResId;
    protected int libraryResId;
    protected int channelProgressResId;
    /**
     * Unlock and unlocking each have an image and a popup. Ready-to-open has only an image, and
     * open has only a popup.
     */
    protected int unlockResourceId;
    protected int unlockPopupResourceId;
    protected int unlockingResourceId;
    protected int unlockingPopupResourceId;
    protected int readyToOpenResourceId;
    protected int openPopupResourceId;

    @Override
    public int getChannelProgressResId() {
        return channelProgressResId;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getLibraryResId() {
        return libraryResId;
    }

    @Override
    public int getNameResId() {
        return nameResId;
    }

    @Override
    public int getOpenPopupResourceId() {
        return openPopupResourceId;
    }

    @Override
    public int getReadyToOpenResourceId() {
        return readyToOpenResourceId;
    }

    @Override
    public int getUnlockPopupResourceId() {
        return unlockPopupResourceId;
    }

    @Override
    public int getUnlockResourceId() {
        return unlockResourceId;
    }

    @Override
    public int getUnlockingPopupResourceId() {
        return unlockingPopupResourceId;
    }

    @Override
    public int getUnlockingResourceId() {
        return unlockingResourceId;
    }
}
