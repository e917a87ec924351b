/*
 * Returns the current challenge's information, including the cost that the start interactor
 * checks.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.ChallengeInformation;

public interface GetChallengeInformationInteractor {
    ChallengeInformation execute();
}
