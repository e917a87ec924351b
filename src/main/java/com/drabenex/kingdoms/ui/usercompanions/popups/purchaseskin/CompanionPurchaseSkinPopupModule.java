/*
 * Collects the skin DTO and purchase callback through setters, then assembles a model and
 * presenter from them on demand.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

public class CompanionPurchaseSkinPopupModule implements CompanionPurchaseSkinPopupMVP.Module {

    private CompanionSkinDto skinDto;
    private CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback callback;

    @Override
    @NonNull
    public CompanionPurchaseSkinPopupModel provideModel() {
        // Each call builds a new model from the current field values; nothing is cached.
        return new CompanionPurchaseSkinPopupModel(skinDto, callback);
    }

    @Override
    public CompanionPurchaseSkinPopupMVP.Presenter providePresenter(CompanionPurchaseSkinPopupMVP.View view) {
        // The presenter gets a fresh model, so calling the setters before this point is required
        // for them to take effect.
        return new CompanionPurchaseSkinPopupPresenter(view, provideModel());
    }

    @Override
    public void setCallback(CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setSkinDto(CompanionSkinDto skinDto) {
        this.skinDto = skinDto;
    }
}
