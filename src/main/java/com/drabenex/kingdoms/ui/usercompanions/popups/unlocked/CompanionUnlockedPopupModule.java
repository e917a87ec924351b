/*
 * Stores a companion and callback set through setters and turns them into a fresh model and
 * presenter on each providePresenter call. Both setters must run first, because the model captures
 * the values current at that call.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.unlocked;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;

public class CompanionUnlockedPopupModule implements CompanionUnlockedPopupMVP.Module {

    private Companion companion;
    private CompanionUnlockedPopupMVP.CompanionUnlockedCallback callback;

    @Override
    @NonNull
    public CompanionUnlockedPopupModel provideModel() {
        return new CompanionUnlockedPopupModel(companion, callback);
    }

    @Override
    public CompanionUnlockedPopupMVP.Presenter providePresenter(CompanionUnlockedPopupMVP.View companionUnlockedPopupMVP) {

        // Each presenter gets its own model, so a skin selected by one presenter is never seen by
        // another.
        return new CompanionUnlockedPopupPresenter(companionUnlockedPopupMVP, provideModel());
    }

    @Override
    public void setCallback(CompanionUnlockedPopupMVP.CompanionUnlockedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setCompanion(Companion companion) {
        this.companion = companion;
    }
}
