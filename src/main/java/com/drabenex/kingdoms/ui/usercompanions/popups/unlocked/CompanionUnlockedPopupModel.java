/*
 * Holds one popup's companion and close callback, both fixed at construction, plus a skin slot
 * that starts empty and is filled after construction.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.unlocked;

import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.drabenex.kingdoms.utils.Preconditions;

public class CompanionUnlockedPopupModel implements CompanionUnlockedPopupMVP.Model {

    private final Companion companion;
    private final CompanionUnlockedPopupMVP.CompanionUnlockedCallback callback;
    /**
     * Stays null until setCompanionSkin is called, so getCompanionSkinDto returns null before
     * then.
     */
    private CompanionSkinDto companionSkin;

    public CompanionUnlockedPopupModel(Companion companion, CompanionUnlockedPopupMVP.CompanionUnlockedCallback callback) {
        // Both values go through Preconditions.checkNotNull, unlike the skin, which can be set or
        // replaced at any time.
        Preconditions.checkNotNull(companion);
        Preconditions.checkNotNull(callback);
        this.companion = companion;
        this.callback = callback;
    }

    @Override
    public CompanionUnlockedPopupMVP.CompanionUnlockedCallback getCallback() {
        return callback;
    }

    @Override
    public Companion getCompanion() {
        return companion;
    }

    @Override
    public CompanionSkinDto getCompanionSkinDto() {
        return companionSkin;
    }

    @Override
    public void setCompanionSkin(CompanionSkinDto companionSkin) {
        this.companionSkin = companionSkin;
    }

}
