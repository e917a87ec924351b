/*
 * Fills the companion factory's repository for an Android context with the local companion
 * repository, both at construction and on rebind, so interactors made afterwards use the instance
 * obtained for the current context.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.infrastructure.repositories.CompanionsLocalRepository_;

public final class CompanionsInteractorFactory_ extends CompanionsInteractorFactory {
    private Context context_;

    private CompanionsInteractorFactory_(Context context) {
        context_ = context;
        initRepositories();
    }

    private void initRepositories() {
        companionsRepository = CompanionsLocalRepository_.getInstance_(context_);
    }

    public static CompanionsInteractorFactory_ getInstance_(Context context) {
        return new CompanionsInteractorFactory_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        initRepositories();
    }

}
