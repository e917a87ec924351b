/*
 * Fills the game status factory's repository from the local game status repository for an Android
 * context, at construction and again on rebind; getInstance_ returns a new factory on each call.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.infrastructure.repositories.LocalGameStatusRepository_;

public final class GameStatusInteractorFactory_ extends GameStatusInteractorFactory {
    private Context context_;

    private GameStatusInteractorFactory_(Context context) {
        context_ = context;
        initRepositories();
    }

    private void initRepositories() {
        gameStatusRepository = LocalGameStatusRepository_.getInstance_(context_);
    }

    public static GameStatusInteractorFactory_ getInstance_(Context context) {
        return new GameStatusInteractorFactory_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        initRepositories();
    }

}
