/*
 * Builds the companions model and presenter from three data sources held in package-private
 * fields. CompanionsModule_ fills these fields, and they must be set before either provide method
 * is called.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.SocialDatasource;
import com.drabenex.kingdoms.domain.repositories.CompanionsRepository;

public class CompanionsModule implements CompanionsMVP.Module {

    SocialDatasource socialDatasource;

    GameDataSource gameDataSource;

    CompanionsRepository companionsRepository;

    @Override
    public CompanionsMVP.Model provideModel() {
        return new CompanionsModel(socialDatasource, gameDataSource, companionsRepository);
    }

    @Override
    public CompanionsMVP.Presenter providePresenter(CompanionsMVP.CompanionView view) {
        // provideModel creates a new model on every call, so each presenter gets its own model.
        return new CompanionsPresenter<>(view, provideModel());
    }
}
