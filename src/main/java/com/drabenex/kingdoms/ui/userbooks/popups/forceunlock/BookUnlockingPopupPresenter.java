/*
 * Presenter for the force-unlock popups. onViewCreated creates both interactors, starts the
 * crystal-cost lookup and fills in the book name and image. The action button then asks the
 * force-opening interactor to open the book, and its callbacks decide the outcome. Success tracks
 * the purchase, cancels the ready-to-open alarm, notifies the view and dismisses. Failure only
 * dismisses, and too few crystals hands off to the out-of-crystals popup.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import com.drabenex.kingdoms.domain.dependencyinjection.BookInteractorFactory;
import com.drabenex.kingdoms.domain.interactors.ForceBookOpeningInteractor;
import com.drabenex.kingdoms.domain.interactors.GetRequiredCrystalsToUnlockBookInteractor;
import com.drabenex.kingdoms.notification.books.ReadyToOpenBookAlarmReceiver;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.tracking.attribute.MonetizationUnlockBookAttributes;
import com.drabenex.kingdoms.ui.userbooks.books.BookResources;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupMVP;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupPresenter;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class BookUnlockingPopupPresenter extends BookPopupPresenter<BookForceUnlockPopupMVP.View> implements BookForceUnlockPopupMVP.Presenter, ForceBookOpeningInteractor.ForceBookOpeningInteractorListener {

    protected BookInteractorFactory interactorFactory;

    /**
     * Stays 0 until the cost lookup callback runs, and whatever value it holds is what trackUnlock
     * reports.
     */
    private int requiredCrystals;
    private ForceBookOpeningInteractor forceOpeningInteractor;
    private GetRequiredCrystalsToUnlockBookInteractor requiredCrystalsInteractor;

    public BookUnlockingPopupPresenter(BookForceUnlockPopupMVP.View view, BookPopupMVP.Model model, BookInteractorFactory interactorFactory) {
        super(view, model);
        this.interactorFactory = interactorFactory;
    }

    /**
     * Sends the crystal cost and the book id as attributes of the monetization unlock event.
     */
    private void trackUnlock() {
        UserInfoAnalytics.trackCustomEvent(
                view.getViewContext(),
                KingdomsUserInfoKeys.MONETIZATION_UNLOCK_BOOK,
                new MonetizationUnlockBookAttributes(requiredCrystals, model.getChannelBookDto().getBookDto().getId()).getAttributes()
        );
    }

    @Override
    public void onActionButtonPressed() {
        // Depends on onViewCreated having created the interactor; a press before that would reach
        // a null field.
        forceOpeningInteractor.execute(model.getChannelBookDto(),this);
    }

    @Override
    public void onForceBookOpened() {
        trackUnlock();
        // The book is now open, so its scheduled ready-to-open notification is cancelled.
        ReadyToOpenBookAlarmReceiver.cancelAlarm(view.getViewContext(), model.getChannelBookDto().getBookDto());
        view.onForceBookOpened();
        view.dismiss();
    }

    @Override
    public void onForceBookOpeningFailed() {
        view.dismiss();
    }

    @Override
    public void onNotEnoughCrystals() {
        view.showOutOfCrystalsPopup();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        forceOpeningInteractor = interactorFactory.createForceBookOpeningInteractor();
        requiredCrystalsInteractor = interactorFactory.createGetRequiredCrystalsToUnlockBookInteractor();
        requiredCrystalsInteractor.execute(model.getChannelBookDto(), requiredCrystals -> {
            this.requiredCrystals = requiredCrystals;
            // Goes through showRequiredCrystals because the callback may arrive after the view is
            // detached.
            showRequiredCrystals(requiredCrystals);
        });
        updateBookInfo();
    }

    private void updateBookInfo() {
        BookResources bookResources = model.getBookResources();
        // The name and image come from the model's book resources; the image is the
        // unlocking-popup variant.
        view.setBookNameResourceId(bookResources.getNameResId());
        view.setBookImageResourceId(bookResources.getUnlockingPopupResourceId());
    }

    private void showRequiredCrystals(int requiredCrystals) {
        if (view.isAttached()) {
            view.showCrystalsNeededToUnlock(requiredCrystals);
        }
    }
}
