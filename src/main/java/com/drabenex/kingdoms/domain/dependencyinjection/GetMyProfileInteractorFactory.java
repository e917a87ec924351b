/*
 * Creates a profile interactor per call from the protected user repository, which a subclass must
 * assign beforehand.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.DefaultGetMyProfileInteractor;
import com.drabenex.kingdoms.domain.interactors.GetMyProfileInteractor;
import com.drabenex.kingdoms.domain.repositories.UserRepository;

public class GetMyProfileInteractorFactory {

    protected UserRepository userRepository;

    public GetMyProfileInteractor createGetMyProfileInteractor() {
        return new DefaultGetMyProfileInteractor(userRepository);
    }
}
