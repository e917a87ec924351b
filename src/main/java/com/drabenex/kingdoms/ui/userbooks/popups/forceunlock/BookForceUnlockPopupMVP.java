/*
 * Contract between the force-unlock popup fragments and their presenter. The presenter adds
 * nothing to the base contract, while the view gains crystal display, forced-opening notification
 * and the out-of-crystals hand-off.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.forceunlock;

import android.content.Context;

import com.drabenex.kingdoms.ui.userbooks.ForceBookOpeningListener;
import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupMVP;

public interface BookForceUnlockPopupMVP extends BookPopupMVP {

    interface Presenter extends BookPopupMVP.Presenter {
    }

    interface View extends BookPopupMVP.View {
        void onForceBookOpened();

        void setForceBookOpeningListener(ForceBookOpeningListener listener);

        void showCrystalsNeededToUnlock(int neededCrystalsToUnlock);

        void showOutOfCrystalsPopup();

        Context getViewContext();
    }
}
