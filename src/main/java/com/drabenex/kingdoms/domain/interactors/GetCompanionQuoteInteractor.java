/*
 * Returns the string resource id of a companion quote, not the text itself. It also declares a
 * listener type for receiving a companion skin.
 */
package com.drabenex.kingdoms.domain.interactors;

import androidx.annotation.StringRes;

import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

public interface GetCompanionQuoteInteractor {

    @StringRes
    int execute();

    interface GetMyCompanionSkinInteractorListener {
        void onCompanionSkinRetrieved(CompanionSkinDto companionSkinDto);
    }
}
