/*
 * Returns the current reward status of the player's companion.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.CompanionRewardStatus;

public interface GetCompanionRewardStatusInteractor {

    CompanionRewardStatus execute();
}
