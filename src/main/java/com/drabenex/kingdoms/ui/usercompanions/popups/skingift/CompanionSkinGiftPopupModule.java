/*
 * Collects the skin and callback through setters and turns them into a model and presenter.
 * setSkinDto and setCallback must be called before providePresenter, because each model captures
 * the values current at that call.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.skingift;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

public class CompanionSkinGiftPopupModule implements CompanionSkinGiftPopupMVP.Module {

    private CompanionSkinDto skinDto;
    private CompanionSkinGiftPopupMVP.SkinGiftPopupCallback callback;

    @Override
    @NonNull
    public CompanionSkinGiftPopupModel provideModel() {
        return new CompanionSkinGiftPopupModel(skinDto, callback);
    }

    @Override
    public CompanionSkinGiftPopupMVP.Presenter providePresenter(CompanionSkinGiftPopupMVP.View companionSkinGiftPopupMvp) {

        // Each call builds a fresh model, so setter calls made afterwards do not reach a presenter
        // that already exists.
        return new CompanionSkinGiftPopupPresenter(companionSkinGiftPopupMvp, provideModel());
    }

    @Override
    public void setCallback(CompanionSkinGiftPopupMVP.SkinGiftPopupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setSkinDto(CompanionSkinDto skinDto) {
        this.skinDto = skinDto;
    }
}
