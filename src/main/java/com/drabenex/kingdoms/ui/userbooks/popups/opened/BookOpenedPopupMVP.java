/*
 * Contracts for the opened-book popup. The View, Module and Presenter declare nothing beyond the
 * shared popup contracts and serve as distinct types for this screen.
 */
package com.drabenex.kingdoms.ui.userbooks.popups.opened;

import com.drabenex.kingdoms.ui.userbooks.popups.BookPopupMVP;

public interface BookOpenedPopupMVP {


    interface View extends BookPopupMVP.View {


    }

    interface Module extends BookPopupMVP.Module<Presenter, View>   {


    }

    interface Presenter extends BookPopupMVP.Presenter {


    }

}
