/*
 * Decides which sections of the shop info panel are visible. The current campaign name picks a
 * layout strategy that shows or hides crystals, and the user's lives decide whether the
 * endless-lives section appears. afterInject must run before configureLayout to register the
 * strategies and create both interactors, and setView must come before either, because the
 * strategies call the view.
 */
package com.drabenex.kingdoms.ui.shop;

import com.drabenex.kingdoms.domain.dependencyinjection.GetCampaignInteractorFactory;
import com.drabenex.kingdoms.domain.dependencyinjection.GetLivesInteractorFactory;
import com.drabenex.kingdoms.domain.interactors.GetCampaignInteractor;
import com.drabenex.kingdoms.domain.interactors.GetLivesInteractor;

import java.util.HashMap;
import java.util.Map;

public class ShopInfoPresenter implements ShopInfoMVP.Presenter {

    private ShopInfoMVP.View view;

    protected GetCampaignInteractorFactory campaignFactory;

    protected GetLivesInteractorFactory livesFactory;

    private GetLivesInteractor livesInteractor;
    private GetCampaignInteractor campaignInteractor;
    // Layout strategy per campaign name
    private Map<String, LayoutStrategy> strategies = new HashMap<>();

    private void registerStrategies() {
        // Fallback for any campaign name without its own entry, including null, since a HashMap
        // lookup accepts a null key.
        strategies.put( "DEFAULT_LAYOUT_STRATEGY", () -> view.hideCrystals() );
        strategies.put( "AB014-COMPANION", () -> view.showCrystals() );
    }

    public void afterInject( ) {
        registerStrategies();
        campaignInteractor = campaignFactory.createGetCampaignInteractor();
        livesInteractor = livesFactory.createGetLivesInteractor();
    }

    @Override
    public void configureLayout() {
        configureLayoutFor( campaignInteractor.getCampaing( ) );
        // The endless-lives section is hidden when the user already has unlimited lives and shown
        // otherwise.
        livesInteractor.execute( lives -> applyEndlessLives( lives.hasUnlimited() ) );
    }

    @Override
    public void setView(ShopInfoMVP.View view ) {
        this.view = view;
    }


    private void configureLayoutFor(String campaignName) {
        // For example, the registered "AB014-COMPANION" name shows crystals, while any other name
        // falls back to the default entry and hides them.
        LayoutStrategy strategy;
        if ( strategies.containsKey( campaignName ))
            strategy = strategies.get( campaignName );
        else
            strategy = strategies.get( "DEFAULT_LAYOUT_STRATEGY" );
        strategy.configureLayout();
    }

    private void applyEndlessLives(boolean hasEndlessLives) {
        if ( hasEndlessLives )
            view.hideEndlessLives();
        else
            view.showEndlessLives();
    }

    interface LayoutStrategy {
        void configureLayout();
    }
}
