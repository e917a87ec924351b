/*
 * Contract for an object that holds an account state, read with getState and changed with
 * setState.
 */
package com.drabenex.gamescommon.analyticsevent;

public interface IAccountStateKnower {
	public enum AccountState {ACCOUNT_NOT_CREATED, LINK_CANCELLED, JUST_LINKED};

	public AccountState getState();
	public void setState(AccountState state);
}
