/*
 * Creates the user and opponent interactors: reading the user's id and name, and getting, adding
 * and removing opponents. All five use the same userRepository, which a subclass must set, and
 * each call returns a new interactor.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.domain.interactors.DefaultGetMyUserIdInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetMyUsernameInteractor;
import com.drabenex.kingdoms.domain.interactors.GetMyUserIdInteractor;
import com.drabenex.kingdoms.domain.interactors.GetMyUsernameInteractor;
import com.drabenex.kingdoms.domain.interactors.opponent.AddOpponentInteractor;
import com.drabenex.kingdoms.domain.interactors.opponent.DefaultAddOpponentInteractor;
import com.drabenex.kingdoms.domain.interactors.opponent.DefaultGetOpponentInteractor;
import com.drabenex.kingdoms.domain.interactors.opponent.DefaultRemoveOpponentInteractor;
import com.drabenex.kingdoms.domain.interactors.opponent.GetOpponentInteractor;
import com.drabenex.kingdoms.domain.interactors.opponent.RemoveOpponentInteractor;
import com.drabenex.kingdoms.domain.model.UserCompanionFactory;
import com.drabenex.kingdoms.domain.repositories.UserRepository;

public class UserInteractorFactory {

    /**
     * Left unset here, so any create method called before a subclass assigns it passes null.
     */
    protected UserRepository userRepository;

    /**
     * Created once per factory and shared by every add-opponent interactor that factory builds.
     * Unlike userRepository, it needs no subclass to set it.
     */
    private UserCompanionFactory userCompanionFactory = new UserCompanionFactory();

    public GetMyUserIdInteractor createGetMyUserIdInteractor() {
        return new DefaultGetMyUserIdInteractor(userRepository);
    }

    @NonNull
    public GetMyUsernameInteractor createGetMyUsernameInteractor() {
        return new DefaultGetMyUsernameInteractor(userRepository);
    }

    public GetOpponentInteractor createGetOpponentInteractor() {
        return new DefaultGetOpponentInteractor(userRepository);
    }

    public AddOpponentInteractor createAddOpponentInteractor() {
        // The only interactor here that also needs the companion factory; the others take the
        // repository alone.
        return new DefaultAddOpponentInteractor(userRepository, userCompanionFactory);
    }

    public RemoveOpponentInteractor createRemoveOpponentInteractor() {
        return new DefaultRemoveOpponentInteractor(userRepository);
    }
}
