package com.drabenex.kingdoms.ui.dialog;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.dependencyinjection.ConfigurationInteractorFactory_;
import com.drabenex.kingdoms.domain.dependencyinjection.HasStarterPackAvailableInteractorFactory_;

/**
 * Picks the out-of-lives dialog: the free temporary unlimited lives while the server offers them,
 * else the one offering the starter pack while the user can still buy it, the plain one otherwise.
 * Each dialog reads its lives from its own game data source. The get-more-coins popup is picked
 * the same way between its starter and plain forms.
 */
public class ShopDialogFactory {

    public static LivesDialog getLivesDialog(Context context, GameDataSource gameDataSource) {
        if (ConfigurationInteractorFactory_.getInstance_(context).createGetFreeTemporaryUnlimitedLivesInteractor().execute()) {
            return FreeTemporaryUnlimitedLivesDialog.newFragment();
        }
        return isStarterPackAvailable(context) ? GetMoreLivesDialogStarter.newFragment() : GetMoreLivesDialog.newFragment();
    }

    public static GetMoreCoinsDialog getCoinsDialog(Context context) {
        return isStarterPackAvailable(context) ? GetMoreCoinsDialogStarter.newFragment() : GetMoreCoinsDialog.newFragment();
    }

    private static boolean isStarterPackAvailable(Context context) {
        return HasStarterPackAvailableInteractorFactory_.getInstance_(context)
                .getHasStarterPackAvailableInteractor().execute();
    }
}
