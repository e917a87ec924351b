/*
 * Resolves ProfileBadgeInteractorFactory's repository from an Android Context. This happens when
 * the object is built and again whenever rebind receives a new Context.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.infrastructure.repositories.ProfileBadgeLocalRepository_;

public final class ProfileBadgeInteractorFactory_
    extends ProfileBadgeInteractorFactory
{

    private Context context;

    private ProfileBadgeInteractorFactory_(Context context) {
        this.context = context;
        initDependencies();
    }

    private void initDependencies() {
        // Chooses the local repository implementation, so every interactor built after this call
        // wraps that repository.
        profileBadgeRepository = ProfileBadgeLocalRepository_.getInstance_(context);
    }

    public static ProfileBadgeInteractorFactory_ getInstance_(Context context) {
        return new ProfileBadgeInteractorFactory_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        initDependencies();
    }

}
