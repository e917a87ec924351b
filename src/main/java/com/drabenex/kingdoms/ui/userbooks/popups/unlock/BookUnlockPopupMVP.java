/*
 * Contracts for the unlock popup. The View adds setUnlockTime to the shared popup view, and the
 * Presenter adds nothing.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.unlock;

import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupMVP;

public interface BookUnlockPopupMVP extends BookPopupMVP {

    interface View extends BookPopupMVP.View {

        void setUnlockTime(String unlockTime);

    }

    interface Presenter extends BookPopupMVP.Presenter {

    }

}
