/*
 * Fills the inherited fields of GiveLivesRemoteInteractorFactory from an Android Context. Those
 * fields are three repositories, a game data source and a context, and each is looked up through
 * its type's getInstance_ method. The constructor and rebind both go through initDependencies, so
 * every field reflects the Context most recently supplied.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource_;
import com.drabenex.kingdoms.infrastructure.repositories.GiveExtraLifeQuestionMixedRepository_;
import com.drabenex.kingdoms.infrastructure.repositories.GiveLifeOnEmptyRemoteRepository_;
import com.drabenex.kingdoms.infrastructure.repositories.LivesRemoteRepository_;

public final class GiveLivesRemoteInteractorFactory_
    extends GiveLivesRemoteInteractorFactory
{

    /**
     * Holds the Context used for all lookups. It is kept apart from the inherited context field,
     * which is only copied from it.
     */
    private Context rootContext;

    private GiveLivesRemoteInteractorFactory_(Context context) {
        rootContext = context;
        initDependencies();
    }

    private void initDependencies() {
        livesRepository = LivesRemoteRepository_.getInstance_(rootContext);
        giveExtraLifeQuestionRepository = GiveExtraLifeQuestionMixedRepository_.getInstance_(rootContext);
        giveLifeOnEmptyRepository = GiveLifeOnEmptyRemoteRepository_.getInstance_(rootContext);
        gameDataSource = GameDataSource_.getInstance_(rootContext);
        // The inherited context is assigned last, from rootContext, so it always matches the
        // Context the repositories were looked up with.
        context = rootContext;
    }

    public static GiveLivesRemoteInteractorFactory_ getInstance_(Context context) {
        // Builds a new object on every call; nothing is cached here.
        return new GiveLivesRemoteInteractorFactory_(context);
    }

    public void rebind(Context context) {
        rootContext = context;
        initDependencies();
    }

}
