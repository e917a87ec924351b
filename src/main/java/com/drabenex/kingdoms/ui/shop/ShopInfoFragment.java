/*
 * Fragment for the shop info panel. It shows or hides the crystals and endless-lives sections as
 * the presenter directs, and passes terms-of-use clicks to the host through its callbacks. The
 * presenter and section fields are assigned from outside: afterInject gives the presenter this
 * view, and afterViews asks it to configure the layout.
 */
package com.drabenex.kingdoms.ui.shop;

import android.widget.LinearLayout;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.tools.navigation.NavigationFragment;

public class ShopInfoFragment extends NavigationFragment<ShopInfoFragment.Callbacks> implements ShopInfoMVP.View {
    protected ShopInfoMVP.Presenter presenter;
    protected GameDataSource dataSource;


    public static ShopInfoFragment newFragment() {
        return ShopInfoFragment_.builder().build();
    }

    @Override
    public ShopInfoFragment.Callbacks getDummyCallbacks() {
        // Callbacks whose showTermsOfUsePage does nothing.
        return () -> {
        };
    }

    protected void afterViews() {
        presenter.configureLayout();
    }

    protected void afterInject () {
        presenter.setView(this);
    }

    protected LinearLayout livesSection;

    protected LinearLayout crystalsSection;

    public void onTermsClicked() {
        callbacks.showTermsOfUsePage( );
    }

    @Override
    public void showCrystals() {
        crystalsSection.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideCrystals() {
        crystalsSection.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showEndlessLives() {
        livesSection.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideEndlessLives(){
        livesSection.setVisibility(android.view.View.GONE);
    }

    public interface Callbacks {
        void showTermsOfUsePage();
    }

}
