/*
 * Contract for the shop info screen: the presenter shows or hides the crystals and endless-lives
 * sections through the view.
 */
package com.drabenex.kingdoms.ui.shop;

public interface ShopInfoMVP {
    interface View {

        void showCrystals();

        void hideCrystals();

        void showEndlessLives();

        void hideEndlessLives();
    }

    interface Presenter {

        void setView( View view );

        void configureLayout();
    }
}
