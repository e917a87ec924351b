/*
 * Fills the profile factory's user repository from the default user repository for an Android
 * context; getInstance_ builds a new factory per call, and rebind swaps the context and fetches
 * the repository anew.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.infrastructure.repositories.DefaultUserRepository_;

public final class GetMyProfileInteractorFactory_ extends GetMyProfileInteractorFactory {
    private Context context_;

    private GetMyProfileInteractorFactory_(Context context) {
        context_ = context;
        initRepositories();
    }

    private void initRepositories() {
        userRepository = DefaultUserRepository_.getInstance_(context_);
    }

    public static GetMyProfileInteractorFactory_ getInstance_(Context context) {
        return new GetMyProfileInteractorFactory_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        initRepositories();
    }

}
