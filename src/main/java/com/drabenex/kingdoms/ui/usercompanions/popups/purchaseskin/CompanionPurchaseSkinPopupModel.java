/*
 * Immutable holder for the skin being offered and the callback to notify on confirmation, read by
 * the presenter through the Model interface.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.purchaseskin;

import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.utils.Preconditions;

public class CompanionPurchaseSkinPopupModel implements CompanionPurchaseSkinPopupMVP.Model {

    private final CompanionSkinDto skinDto;
    private final CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback callback;

    public CompanionPurchaseSkinPopupModel(CompanionSkinDto skinDto,
                                           CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback callback) {
        // Both values are checked here, at construction, so a fragment created without a skin
        // argument or without setCallback fails at this point.
        Preconditions.checkNotNull(skinDto);
        Preconditions.checkNotNull(callback);

        this.skinDto = skinDto;
        this.callback = callback;
    }

    @Override
    public CompanionPurchaseSkinPopupMVP.SkinPurchaseCallback getCallback() {
        return callback;
    }

    @Override
    public CompanionSkinDto getSkinDto() {
        return skinDto;
    }
}
