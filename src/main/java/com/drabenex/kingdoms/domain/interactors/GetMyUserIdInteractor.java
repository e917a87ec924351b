/*
 * Returns the current user's id as a long.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface GetMyUserIdInteractor {

    long execute();
}
