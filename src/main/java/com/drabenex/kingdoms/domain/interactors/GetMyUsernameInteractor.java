/*
 * Gives the user's name in two forms: a displayable one and the username.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface GetMyUsernameInteractor {

    String getDisplayableUserName();

    String getUsername();
}
