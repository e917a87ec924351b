/*
 * Resolves UserInteractorFactory's repository from an Android Context when built and again on each
 * rebind.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.infrastructure.repositories.DefaultUserRepository_;

public final class UserInteractorFactory_
    extends UserInteractorFactory
{

    private Context context;

    private UserInteractorFactory_(Context context) {
        this.context = context;
        initDependencies();
    }

    private void initDependencies() {
        // Interactors created before a rebind were given the previous repository, and later ones
        // get the new one.
        userRepository = DefaultUserRepository_.getInstance_(context);
    }

    public static UserInteractorFactory_ getInstance_(Context context) {
        return new UserInteractorFactory_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        initDependencies();
    }

}
