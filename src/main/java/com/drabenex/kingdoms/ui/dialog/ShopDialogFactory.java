package com.drabenex.kingdoms.ui.dialog;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.dependencyinjection.HasStarterPackAvailableInteractorFactory_;

/**
 * Picks the out-of-lives dialog: the one offering the starter pack while the user can still buy
 * it, the plain one otherwise. Each dialog reads its lives from its own game data source.
 */
public class ShopDialogFactory {

    public static LivesDialog getLivesDialog(Context context, GameDataSource gameDataSource) {
        boolean starterPackAvailable = HasStarterPackAvailableInteractorFactory_.getInstance_(context)
                .getHasStarterPackAvailableInteractor().execute();
        return starterPackAvailable ? GetMoreLivesDialogStarter.newFragment() : GetMoreLivesDialog.newFragment();
    }
}
