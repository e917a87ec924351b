/*
 * Use case that deletes the stored notification token through its repository.
 */
package com.drabenex.gamescommon.notification.core;

public class ClearNotificationToken {
	
	private TokenRepository repository;

	public ClearNotificationToken(TokenRepository repository) {
		this.repository = repository;
	}

	public void execute() {
		this.repository.removeToken();
	}

}
