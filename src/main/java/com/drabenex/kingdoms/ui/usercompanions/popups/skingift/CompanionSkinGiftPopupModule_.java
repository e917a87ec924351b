/*
 * Module variant created with a Context. getInstance_ returns a new instance on every call, so
 * popups share no skin or callback state. rebind replaces the stored context and reruns init.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.skingift;

import android.content.Context;

public final class CompanionSkinGiftPopupModule_ extends CompanionSkinGiftPopupModule {

    private Context context;

    private CompanionSkinGiftPopupModule_(Context context) {
        this.context = context;
        init();
    }

    public static CompanionSkinGiftPopupModule_ getInstance_(Context context) {
        return new CompanionSkinGiftPopupModule_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        init();
    }

    private void init() {
    }

}
