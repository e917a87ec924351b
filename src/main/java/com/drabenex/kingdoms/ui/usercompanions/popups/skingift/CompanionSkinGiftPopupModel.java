/*
 * Holds the skin and close callback for a single popup; neither value can be changed after
 * construction.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.skingift;

import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.utils.Preconditions;

public class CompanionSkinGiftPopupModel implements CompanionSkinGiftPopupMVP.Model {

    private final CompanionSkinDto skinDto;
    private final CompanionSkinGiftPopupMVP.SkinGiftPopupCallback callback;

    public CompanionSkinGiftPopupModel(CompanionSkinDto skinDto, CompanionSkinGiftPopupMVP.SkinGiftPopupCallback callback) {
        // Only the skin goes through Preconditions.checkNotNull; the callback is stored as given,
        // including null.
        Preconditions.checkNotNull(skinDto);
        this.skinDto = skinDto;
        this.callback = callback;
    }

    @Override
    public CompanionSkinGiftPopupMVP.SkinGiftPopupCallback getCallback() {
        return callback;
    }

    @Override
    public CompanionSkinDto getSkinDto() {
        return skinDto;
    }
}
