/*
 * Module variant created with a Context. getInstance_ returns a new instance on every call, so
 * popups share no companion or callback state. rebind replaces the stored context and reruns init.
 */
package com.drabenex.kingdoms.ui.usercompanions.popups.unlocked;

import android.content.Context;

public final class CompanionUnlockedPopupModule_ extends CompanionUnlockedPopupModule {

    private Context context;

    private CompanionUnlockedPopupModule_(Context context) {
        this.context = context;
        init();
    }

    public static CompanionUnlockedPopupModule_ getInstance_(Context context) {
        return new CompanionUnlockedPopupModule_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        init();
    }

    private void init() {
    }

}
