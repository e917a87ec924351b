/*
 * Gives a UserProgressFragment.Callbacks in which every method has an empty body. Book, companion,
 * skin, coin and shop popups are never shown, and badge values are dropped. None of the callbacks
 * or listeners passed in is ever invoked. A caller can keep sending events without checking for an
 * attached host.
 */
package com.drabenex.kingdoms.ui.dashboard;

import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.ui.dialog.GetMoreCoinsDialog;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.kingdoms.ui.userbooks.ForceBookOpeningListener;
import com.drabenex.kingdoms.ui.userbooks.popups.opened.BookOpenedPopupFragment;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin.CompanionPurchaseSkinPopupMVP;
import com.drabenex.kingdoms.ui.usercompanions.popups.skingift.CompanionSkinGiftPopupMVP;
import com.drabenex.kingdoms.ui.usercompanions.popups.unlocked.CompanionUnlockedPopupMVP;

/**
 * Callbacks that ignore every event, used while the progress tab is detached.
 */
class UserProgressDummyCallbacks implements UserProgressFragment.Callbacks {

    final UserProgressFragment fragment;

    UserProgressDummyCallbacks(UserProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void closeBookPopup() {
    }

    @Override
    public void onBookHeaderPressed(ChannelDto channelDto) {
    }

    @Override
    public void onBookOpened() {
    }

    @Override
    public void onUserProgressPreTutorialPlayPressed() {
    }

    @Override
    public void openShop(ShopFragment.ShopNavigation shopNavigation) {
    }

    /**
     * The value is dropped; no badge is updated through these callbacks.
     */
    @Override
    public void setProgressBadgeValue(int value) {
    }

    /**
     * The unlocked-companion callback is never invoked, so whatever waits on it gets no answer
     * while these callbacks are in place.
     */
    @Override
    public void showCompanionPopup(Companion companion, CompanionUnlockedPopupMVP.CompanionUnlockedCallback callback) {
    }

    @Override
    public void showGiftPopup(CompanionSkinDto companionSkinDto, CompanionSkinGiftPopupMVP.SkinGiftPopupCallback callback) {
    }

    /**
     * No popup is shown, so the dismiss listener is never called.
     */
    @Override
    public void showOpenedBookPopup(ChannelBookDto channelBookDto, BookOpenedPopupFragment.OpenedBookPopupDismissListener dismissListener) {
    }

    /**
     * The coins callback never runs, since no out-of-coins popup appears.
     */
    @Override
    public void showOutOfCoinsPopup(GetMoreCoinsDialog.GetMoreCoinsDialogCallback callback) {
    }

    @Override
    public void showPurchaseCompanionPopup(CompanionSkinDto companionSkinDto, CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback callback) {
    }

    /**
     * Neither the denial popup nor the force-opening listener runs.
     */
    @Override
    public void showUnlockBookDenialPopup(ChannelBookDto channelBookDto, ForceBookOpeningListener forceOpeningListener) {
    }

    @Override
    public void showUnlockBookPopup(boolean accepted, ChannelBookDto channelBookDto) {
    }

    /**
     * The unlocking popup is not shown and the unlock listener is never called, so the book stays
     * as it was.
     */
    @Override
    public void showUnlockingBookPopup(ChannelBookDto channelBookDto, ForceBookOpeningListener unlockBookListener) {
    }

    /**
     * Asking to see every progress channel does nothing here.
     */
    @Override
    public void viewAllProgressChannels() {
    }
}
